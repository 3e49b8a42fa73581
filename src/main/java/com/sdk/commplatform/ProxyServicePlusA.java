/*
 * Forwards Android Service lifecycle callbacks to a target Service class that is loaded at run
 * time through the static class loader. The first onStartCommand, onBind or onRebind reads the
 * class name from the intent and builds the target with its no-argument constructor. It then
 * passes the target this proxy, the SDK file path and a wrapped context, and replays onCreate into
 * it. Later callbacks reach the target by reflection, and each Method found is kept in a
 * per-instance cache. Reflective failures are caught and printed, and some are also submitted
 * through gaUtils when it is set.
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

public class ProxyServicePlusA extends Service {
    private static final String TAG = "ProxyServicePlusA";
    public static final String FROM = "extra.from";
    public static final int FROM_INTERNAL = 0;
    public static final int FROM_EXTERNAL = 1;
    public static final String EXTRA_DEX_PATH = "extra.dex.path";
    /**
     * Intent extra key holding the fully qualified name of the target Service class; read only
     * while no target is loaded.
     */
    public static final String EXTRA_CLASS = "extra.class";
    public static final String EXTRA_BUNDLE = "extra.bundle";

    private String targetClassName;
    private String dexPath;

    private Bundle extraBundle;
    /**
     * Static, so every instance of this class shares them; nothing in this class assigns them, and
     * initFromIntent only calls startCotext when mClassLoader is still null.
     */
    public static Resources mResource = null;
    public static ClassLoader mClassLoader = null;
    public static GAUtilsInterface gaUtils;
    private Context pluginContext;

    /**
     * The target cast to Service; cached Methods are invoked on this field and first-time lookups
     * on remoteInstance, and both hold the same object whenever the cast in setRemoteService
     * succeeded.
     */
    private Service remoteService;
    /**
     * Maps a callback name to its Method; cacheMethod never stores null, so a null from
     * getCachedMethod means that callback has not been found yet.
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
     * Needs mClassLoader set and a public no-argument constructor on the target. Each reflective
     * step has its own try, so a missing setService still lets setDynamicContext and the
     * onStartCommand lookup run. getDeclaredMethod sees only methods the target class declares
     * itself, not inherited ones.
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
                // Gives the target this proxy as its host Service, together with the SDK file path
                // that initFromIntent read.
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
            // onStartCommand is only looked up here, not invoked, so the caller finds it cached
            // straight after loading; a failed lookup leaves null, which cacheMethod ignores, and
            // then no start is forwarded.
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
            // On ClassCastException remoteService keeps its previous value, which is null for a
            // fresh proxy.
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
        // Returned when no onStartCommand was cached or the forwarded call throws, and the
        // target's own result replaces it otherwise.
        int result = START_NOT_STICKY;
        // Example: an intent whose extra.class names a target loads it and forwards onCreate. It
        // then runs the target's onStartCommand with the same intent, flags and startId and
        // returns that int. A second start finds the guard closed and only forwards.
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
            // The Method is cached only after invoke returns normally, so a failing call is looked
            // up again on the next rebind. With no target loaded, the null remoteClass throws
            // here, and that is printed but not reported.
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
        // The base Service result is kept when forwarding fails. onUnbind does not call
        // initFromIntent, so it forwards only when an earlier callback has loaded the target.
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
        // Runs after the proxy's own super.onDestroy; if no target was ever loaded, the lookup
        // below fails on the null remoteClass and is only printed.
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
        // On the system's first call remoteClass is still null, so the lookup below throws and
        // nothing is cached. initFromIntent calls this method again once the target exists, and
        // that call finds, invokes and caches the target's onCreate.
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
        // Stays open while either field is null, for example after a failed load or an intent
        // without extra.class, so the next onStartCommand, onBind or onRebind tries again.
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
            // Rebuilt each time the guard is open, from whatever the static resources and class
            // loader hold at that moment, even when no class name arrived.
            pluginContext = PluginContextWrapper.constructContextWrapper(ProxyServicePlusA.this, mResource, mClassLoader, "");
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
        // Submits only once gaUtils is set; without it, the callers' own printStackTrace is the
        // only trace.
        if(gaUtils!=null){
            gaUtils.SubmitCaughtException(appCtx, e, true);
            e.printStackTrace();
        }
    }

    private void cacheMethod(String methodName, Method method){
        // The first Method stored under a name wins and null is ignored, so a failed lookup leaves
        // the name absent and a later callback retries it.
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
