/*
 * Hosts a target Service class loaded by reflection through a static class loader and passes each
 * lifecycle callback on to it. Loading happens lazily on the first onStartCommand, onBind or
 * onRebind whose intent carries the class name. The target receives this proxy with the SDK file
 * path and a context wrapped around the static resources, and then its onCreate is replayed. Later
 * callbacks look up the target's own method once and reuse it from a per-instance map. Errors from
 * reflection are caught and printed, and some are also submitted through gaUtils when it is set.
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

public class ProxyServicePlusB extends Service {
    private static final String TAG = "ProxyServicePlusB";
    public static final String FROM = "extra.from";
    public static final int FROM_INTERNAL = 0;
    public static final int FROM_EXTERNAL = 1;
    public static final String EXTRA_DEX_PATH = "extra.dex.path";
    /**
     * Key of the intent extra naming the target class; consulted only while no target has been
     * loaded into this proxy.
     */
    public static final String EXTRA_CLASS = "extra.class";
    public static final String EXTRA_BUNDLE = "extra.bundle";

    private String targetClassName;
    private String dexPath;

    private Bundle extraBundle;
    /**
     * Shared by all instances of this class because they are static; this class never assigns them
     * and only triggers startCotext when mClassLoader is null.
     */
    public static Resources mResource = null;
    public static ClassLoader mClassLoader = null;
    public static GAUtilsInterface gaUtils;
    private Context pluginContext;

    /**
     * Cached Methods run on this field, while first-time lookups run on remoteInstance; after a
     * successful cast in setRemoteService they are the same object.
     */
    private Service remoteService;
    /**
     * Holds one Method per callback name; since null is never put in, getCachedMethod returning
     * null means the method is still unknown.
     */
    private HashMap<String,Method> methodCache = new HashMap<String,Method>();

    private Class<?> remoteClass;
    private Object remoteInstance;
    private static Context wrapContext(Context ctx) {
        return PluginContextWrapper.constructContextWrapper(ctx, mResource,
                mClassLoader, "");
    }

    private void loadRemoteInstance(String className){
        try {
            remoteClass = mClassLoader.loadClass(className);
            remoteInstance = remoteClass.getConstructor().newInstance();
            setRemoteService(remoteInstance);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assumes mClassLoader is set and the target has a public constructor without arguments.
     * Separate try blocks keep the steps independent, so a failed setService call does not stop
     * setDynamicContext or the onStartCommand lookup. Inherited methods are invisible to
     * getDeclaredMethod.
     */
    protected void launchTargetService(String className){
        Log.d(TAG, "launchTargetService");
        try {
            try {
                remoteClass = mClassLoader.loadClass(className);
                remoteInstance = remoteClass.getConstructor().newInstance();
                setRemoteService(remoteInstance);

            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d(TAG, "instance = "+ remoteInstance);
            Method declaredMethod = null;
            try {
                declaredMethod = remoteClass
                        .getDeclaredMethod("setService", Service.class, String.class);
                declaredMethod.setAccessible(true);
                // The target gets this proxy as its hosting Service plus the SDK file path from
                // initFromIntent.
                declaredMethod.invoke(remoteInstance, this, dexPath);
            } catch (Exception e) {
                reportException(getApplicationContext(), e);
                e.printStackTrace();
            }
            try {
                declaredMethod = remoteClass
                        .getDeclaredMethod("setDynamicContext", Context.class);
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(remoteInstance,pluginContext);
            } catch (Exception e) {
                reportException(getApplicationContext(), e);
                e.printStackTrace();
            }
            // Here onStartCommand is found and cached but not called, leaving it ready for the
            // caller's forward; a null from a failed lookup is dropped by cacheMethod, so starts
            // are not forwarded.
            declaredMethod = null;
            try {
                declaredMethod = remoteClass
                        .getDeclaredMethod("onStartCommand", Intent.class,int.class,int.class);
                declaredMethod.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cacheMethod("onStartCommand",declaredMethod);
        }catch (Exception e) {
            reportException(getApplicationContext(), e);
            e.printStackTrace();
        }
    }

    protected void setRemoteService(Object remoteInstance){
        Log.d(TAG, "setRemoteService");
        try {
            // A failed cast leaves remoteService unchanged, null for a new proxy.
            remoteService = (Service)remoteInstance;
        }catch (ClassCastException ce){
            reportException(getApplicationContext(), ce);
            ce.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        Log.d(TAG, "onStartCommand");
        // The fallback when no onStartCommand is cached or invoking it throws.
        int result = START_NOT_STICKY;
        // Example: the first start with extra.class set loads the target and replays onCreate,
        // then invokes its onStartCommand with the same three arguments and returns its int. Later
        // starts skip loading because the guard is closed.
        initFromIntent(intent);
        Method method = getCachedMethod("onStartCommand");
        if(method != null){
            try {
                Log.d(TAG, "mRemoteService:" + remoteService);

                result = (Integer)method.invoke(remoteService, intent,flags,startId);
            } catch (Exception e) {
                reportException(getApplicationContext(), e);
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        initFromIntent(intent);
        Method method = getCachedMethod("onRebind");
        if(method!= null){
            try {
                method.invoke(remoteService,intent);
            } catch (Exception e) {
                reportException(getApplicationContext(), e);
                e.printStackTrace();
            }
        }else {
            // Caching happens only after a successful invoke, so an exception causes a fresh
            // lookup on the next rebind. A null remoteClass throws here and is printed, not
            // reported.
            try {
                method = remoteClass
                        .getDeclaredMethod("onRebind", Intent.class);
                method.setAccessible(true);
                method.invoke(remoteInstance,intent);
                cacheMethod("onRebind",method);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Whatever the base Service returns stays the result when forwarding fails. No
        // initFromIntent call happens here, so a target must already be loaded by an earlier
        // callback.
        boolean result = super.onUnbind(intent);
        Log.d(TAG, "onUnbind");

        Method method = getCachedMethod("onUnbind");
        if(method!= null){
            try{
                result = (Boolean)method.invoke(remoteService,intent);
            }catch (Exception e){
                reportException(getApplicationContext(), e);
                e.printStackTrace();
            }
        }else{
            try {
                method = remoteClass
                        .getDeclaredMethod("onUnbind", Intent.class);
                method.setAccessible(true);
                result =(Boolean) method.invoke(remoteInstance,intent);
                cacheMethod("onUnbind",method);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // Called after super.onDestroy; with no target loaded, the lookup below hits a null
        // remoteClass, which is only printed.
        Method method = getCachedMethod("onDestroy");
        if(method!= null){
            try{
                method.invoke(remoteService);
            }catch (Exception e){
                reportException(getApplicationContext(), e);
                e.printStackTrace();
            }
        }else{
            try {
                method = remoteClass
                        .getDeclaredMethod("onDestroy");
                method.setAccessible(true);
                method.invoke(remoteInstance);
                cacheMethod("onDestroy",method);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {

        super.onCreate();
        Log.d(TAG, "onCreate");
        // The system's first call arrives while remoteClass is null, so the lookup throws and
        // nothing is cached. The repeat call from initFromIntent, made once the target exists,
        // finds, invokes and caches the target's onCreate.
        Method method = getCachedMethod("onCreate");
        if(method!= null){
            try{
                method.invoke(remoteService);
            }catch (Exception e){
                reportException(getApplicationContext(), e);
                e.printStackTrace();
            }
        }else{
            try {
                method = remoteClass
                        .getDeclaredMethod("onCreate");
                method.setAccessible(true);
                method.invoke(remoteInstance);
                cacheMethod("onCreate",method);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initFromIntent(Intent intent){
        // Open whenever either field is null, such as after a failed load or an intent lacking
        // extra.class, so a later onStartCommand, onBind or onRebind retries.
        if(remoteClass == null||remoteInstance==null) { // 如果成员变量为空则先加载class及类装载器,如果已经加载的话可以直接用
            targetClassName = intent == null ? null : intent.getStringExtra(EXTRA_CLASS); // a sticky restart has no intent
            if(mClassLoader == null) {
                try {
                    Commplatform.getInstance().startCotext(getApplicationContext());
                } catch (Exception e) {
                    reportException(getApplicationContext(), e);
                    e.printStackTrace();
                }
            }
            // read after startCotext, which installs the SDK file when nothing is loaded yet
            dexPath = SdkUtils.getSDKFilePath();
            Log.d(TAG, "mClass=" + targetClassName + " mDexPath=" + dexPath);
            // Recreated on every pass through the open guard, from the static resources and class
            // loader as they are then, even without a class name.
            pluginContext = PluginContextWrapper.constructContextWrapper(ProxyServicePlusB.this, mResource, mClassLoader, "");
            if (targetClassName != null) {
                launchTargetService(targetClassName);// 通过反射加载目标Service
                // the system called onCreate before the target was loaded: forward it now
                onCreate();
            }
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind");
        initFromIntent(intent);
        IBinder result = null;
        Method method = getCachedMethod("onBind");
        if(method!= null) {
            try {
                result = (IBinder)method.invoke(remoteService,intent);
                Log.d(TAG, "onBind != null");
            } catch (Exception e) {
                reportException(getApplicationContext(), e);
                e.printStackTrace();
            }
        }else{
            try {
                method = remoteClass
                        .getDeclaredMethod("onBind", Intent.class);
                method.setAccessible(true);
                Object object = method.invoke(remoteInstance,intent);
                if(object!=null) {
                    result= (IBinder) object;
                }
                cacheMethod("onBind",method);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private static void reportException(Context appCtx, Exception e){
        // Does nothing beyond the callers' printStackTrace until gaUtils is set.
        if(gaUtils!=null){
            gaUtils.SubmitCaughtException(appCtx, e, true);
            e.printStackTrace();
        }
    }

    private void cacheMethod(String methodName, Method method){
        // Keeps the first Method per name and skips null, so a name stays absent after a failed
        // lookup and a later callback tries again.
        if(methodCache!=null && method !=null && !methodCache.containsKey(methodName))
            methodCache.put(methodName,method);
    }

    private Method getCachedMethod(String methodName){
        if(methodCache!=null&&methodCache.containsKey(methodName)){
            return methodCache.get(methodName);
        }else{
            return  null;
        }
    }
}
