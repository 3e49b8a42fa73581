/*
 * Runs a service class loaded at run time through the shared static class loader and passes each
 * Android lifecycle callback to it by reflection. onStartCommand, onBind and onRebind first call
 * prepareTarget, which takes the class name from the EXTRA_CLASS extra, builds a wrapped context,
 * instantiates the target, gives it this service, the SDK file path and that context, and replays
 * onCreate. Hook methods are resolved on first use and cached by name in mMethodMap. Errors are
 * logged and, when gaUtils is set, reported; the hooks catch them instead of passing them to the
 * system.
 */
package com.sdk.commplatform;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.sdk.commplatform.framework.util.GAUtilsInterface;
import com.sdk.commplatform.framework.util.PluginContextWrapper;
import com.sdk.commplatform.framework.util.SdkUtils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class ProxyService extends Service{
    private static final String TAG = "ProxyService";

    /**
     * Only EXTRA_CLASS among these keys is read in this class; it holds the fully qualified target
     * class name.
     */
    public static final String FROM = "extra.from";
    public static final int FROM_INTERNAL = 0;
    public static final int FROM_EXTERNAL = 1;
    public static final String EXTRA_DEX_PATH = "extra.dex.path";
    public static final String EXTRA_CLASS = "extra.class";
    public static final String EXTRA_BUNDLE = "extra.bundle";
    /**
     * Refreshed from SdkUtils.getSDKFilePath whenever prepareTarget runs with no loaded target; it
     * is handed to the target's setService.
     */
    private String dexPath;
    private String className;
    private Bundle extras;
    /**
     * Shared by all instances because it is static; with mClassLoader it builds the wrapped
     * context for the target. This class never assigns either field.
     */
    public static Resources mResource;
    /**
     * Loads the target class; if it is null, prepareTarget calls Commplatform.startCotext first.
     */
    public static ClassLoader mClassLoader;
    /**
     * If null, reportException does nothing and the callers only print the error.
     */
    public static GAUtilsInterface gaUtils;
    /**
     * This service wrapped with mResource and mClassLoader; it must exist before the target is
     * created so setDynamicContext has it.
     */
    private Context dynamicContext;
    /**
     * The target viewed as a Service; cached hook methods run on it, while first calls run on
     * mInstance.
     */
    private Service mRemoteService;
    /**
     * Per-instance map from hook name to the target Method, filled on first successful use.
     */
    private HashMap<String, Method> mMethodMap = new HashMap<String, Method>();
    /**
     * A null value here or in mInstance makes prepareTarget try loading again on the next start or
     * bind.
     */
    private Class<?> mClass;
    private Object mInstance;

    //加载目标服务 为外部service
    private void instantiateTarget(String className) {
        try {
            this.mClass = mClassLoader.loadClass(className);
            this.mInstance = this.mClass.getConstructor(new Class[]{}).newInstance();
            this.setRemoteService(this.mInstance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //为外部service加载相应参数
    protected void launchTargetService(String className) {
        // Performs the setup steps in a fixed order: create the instance, call setService with
        // this service and dexPath, call setDynamicContext, then look up onStartCommand. Separate
        // try blocks mean a missing setter does not block the rest. prepareTarget must have set
        // dexPath and dynamicContext beforehand.
        Log.d(TAG, "launchTargetService");
        try {
            try {

                // Requires a public no-argument constructor; on failure, the lookups below also
                // fail and are caught individually.
                mClass = mClassLoader.loadClass(className);
                mInstance = mClass.getConstructor(new Class[] {}).newInstance();
                setRemoteService(mInstance);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d(TAG, "instance = " + mInstance);
            try {
                // getDeclaredMethod sees only methods the target class declares itself, not
                // inherited ones; setAccessible allows private ones.
                Method attach = mClass.getDeclaredMethod("setService", Service.class, String.class);
                attach.setAccessible(true);
                attach.invoke(mInstance, this, dexPath);
            } catch (Exception e) {
                reportException(getApplicationContext(), e, true);
                e.printStackTrace();
            }
            try {
                Method attach = mClass.getDeclaredMethod("setDynamicContext", Context.class);
                attach.setAccessible(true);
                attach.invoke(mInstance, dynamicContext);
            } catch (Exception e) {
                reportException(getApplicationContext(), e, true);
                e.printStackTrace();
            }
            // This is the only place onStartCommand is cached; if the lookup fails, the null is
            // not stored and the proxy answers START_NOT_STICKY without forwarding.
            Method onStartCommand=null;
            try {
                onStartCommand = mClass.getDeclaredMethod("onStartCommand", Intent.class, int.class, int.class);
                onStartCommand.setAccessible(true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            cacheMethod("onStartCommand", onStartCommand);
        } catch (Exception e) {
            reportException(getApplicationContext(), e, true);
            e.printStackTrace();
        }
    }

    /**
     * A non-Service obj makes the cast throw; the error is reported and mRemoteService is left
     * unchanged.
     */
    protected void setRemoteService(Object obj) {
        Log.d(TAG, "setRemoteService");
        try {
            this.mRemoteService = (Service) obj;
        } catch (ClassCastException e) {
            reportException(ProxyService.this.getApplicationContext(),e,true);
            e.printStackTrace();
        }

    }

    /**
     * The first start loads the target; later starts find mClass and mInstance set and skip
     * loading.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Log.d(TAG, "onStartCommand");

        prepareTarget(intent);

        // Returned when no target onStartCommand is cached or its call throws.
        int result = START_NOT_STICKY;

        Method onStartCommand = getCachedMethod("onStartCommand");
        if (onStartCommand != null) {
            try {
                Log.d(TAG, "mRemoteService:" + mRemoteService);
                // The target's return value, such as START_STICKY, is passed through, so the
                // target sets this service's restart policy.
                result = (Integer) onStartCommand.invoke(mRemoteService, intent,flags,startId);
            } catch (Exception e) {
                reportException(getApplicationContext(), e, true);
                e.printStackTrace();
            }
        }

        return result;
    }

    private static Context createContextWrapper(Context c) {
        return PluginContextWrapper.constructContextWrapper(c, mResource, mClassLoader, "");
    }
    /**
     * Like the other hooks: a cached method runs on mRemoteService; otherwise the method is looked
     * up on mClass, invoked on mInstance, and cached only after the call succeeds, so a failed
     * call is retried with a fresh lookup.
     */
    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);

        prepareTarget(intent);

        Method method = getCachedMethod("onRebind");
        if (method != null) {
            try {
                method.invoke(mRemoteService, intent);
            } catch (Exception e) {
                reportException(getApplicationContext(), e, true);
                e.printStackTrace();
            }
            return;
        }

        try {
            Method onRebind = mClass.getDeclaredMethod("onRebind", Intent.class);
            onRebind.setAccessible(true);
            onRebind.invoke(mInstance, intent);

            cacheMethod("onRebind", onRebind);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Begins with the base Service result, false by default, which stays if the target has no
        // onUnbind or its call fails.
        boolean result = super.onUnbind(intent);
        Log.d(TAG, "onUnbind");

        // This hook does not run prepareTarget, so with no target loaded the lookup below throws
        // on the null mClass and is caught.
        Method onUnbind = getCachedMethod("onUnbind");
        if (onUnbind != null) {
            try {
                result = (Boolean) onUnbind.invoke(mRemoteService, intent);
            } catch (Exception e) {
                reportException(getApplicationContext(), e, true);
                e.printStackTrace();
            }
            return result;
        }

        try {
            onUnbind = mClass.getDeclaredMethod("onUnbind", Intent.class);
            onUnbind.setAccessible(true);
            result = (Boolean) onUnbind.invoke(mInstance, intent);

            cacheMethod("onUnbind", onUnbind);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * With no target loaded, mClass is null; the lookup throws, the exception is caught, and
     * nothing is forwarded.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        Method method = getCachedMethod("onDestroy");
        if (method != null) {
            try {
                method.invoke(mRemoteService);
            } catch (Exception e) {
                reportException(getApplicationContext(), e, true);
                e.printStackTrace();
            }
            return;
        }

        try {
            method = mClass.getDeclaredMethod("onDestroy");
            method.setAccessible(true);
            method.invoke(mInstance);
            cacheMethod("onDestroy", method);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The system calls this before any intent arrives and mClass is still null, so this first
     * attempt fails quietly; prepareTarget calls it again after loading the target.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        Method method = getCachedMethod("onCreate");
        if (method != null) {
            try {
                method.invoke(mRemoteService);
            } catch (Exception e) {
                reportException(getApplicationContext(), e, true);
                e.printStackTrace();
            }
            return;
        }

        try {
            method = mClass.getDeclaredMethod("onCreate");
            method.setAccessible(true);
            method.invoke(mInstance);
            cacheMethod("onCreate", method);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //目标服务尚未加载时，按intent中的类名加载
    private void prepareTarget(Intent intent) {
        // Loads only while no target exists, so later starts and binds reuse the same instance.
        if (mClass == null || mInstance == null) {
            className = intent == null ? null : intent.getStringExtra(EXTRA_CLASS); // a sticky restart has no intent
            // Attempted only when the static loader is missing; a failure is reported and loading
            // goes on with the current state.
            if(mClassLoader == null) {
                try {
                    Commplatform.getInstance().startCotext(
                            ProxyService.this.getApplicationContext());
                } catch (Exception e) {
                    reportException(getApplicationContext(), e, true);
                    e.printStackTrace();
                }
            }
            // read after startCotext, which installs the SDK file when nothing is loaded yet
            dexPath = SdkUtils.getSDKFilePath();
            Log.d(TAG, "mClass=" + className + " mDexPath=" + dexPath);
            // Created before launchTargetService because that method passes it to
            // setDynamicContext.
            dynamicContext = PluginContextWrapper.constructContextWrapper(this, mResource, mClassLoader, "");
            // With no class name, no target is made and the hooks have nothing to forward to.
            if (className != null) {
                launchTargetService(className);
                // the system called onCreate before the target was loaded: forward it now
                onCreate();
            }
        }
    }

    /**
     * Binding may be the first call this service receives, so it also runs prepareTarget.
     */
    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind");
        IBinder binder = null;

        prepareTarget(intent);

        Method method = getCachedMethod("onBind");
        if (method != null) {
            try {
                binder = (IBinder) method.invoke(mRemoteService, intent);
                Log.d(TAG, "onBind != null");
            } catch (Exception e) {
                reportException(getApplicationContext(), e, true);
                e.printStackTrace();
            }
            return binder;
        }

        try {
            method = mClass.getDeclaredMethod("onBind", Intent.class);
            method.setAccessible(true);
            Object ret = method.invoke(mInstance, intent);
            // If the target returns null, binder stays null and null is returned.
            if (ret != null) {
                binder = (IBinder) ret;
            }
            cacheMethod("onBind", method);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binder;
    }

    /**
     * Forwards only when gaUtils is set; callers print the stack trace too, so in that case it
     * appears twice.
     */
    private static void reportException(Context context, Exception e,
                                        boolean upload) {
        if (gaUtils != null) {
            gaUtils.SubmitCaughtException(context, e,
                    upload);
            e.printStackTrace();
        }

    }
    // 缓存Method
    private void cacheMethod(String methodName, Method method) {
        // Nulls are never stored and existing entries are never overwritten, so the first resolved
        // Method for a name stays for the life of the instance.
        if (mMethodMap == null || method == null) {
            return;
        }

        if (!mMethodMap.containsKey(methodName)) {
            mMethodMap.put(methodName, method);
        }
    }

    /**
     * Returns null for names not cached yet, which makes callers look the method up again.
     */
    private Method getCachedMethod(String methodName) {
        if (mMethodMap != null && mMethodMap.containsKey(methodName)) {
            return mMethodMap.get(methodName);
        }
        return null;
    }
}
