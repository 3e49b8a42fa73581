/*
 * Hosts an Activity class that is loaded at run time. onCreate reads a class name from the intent,
 * loads it through the shared static class loader and builds it with its no-argument constructor.
 * It then hands the target this Activity, the SDK file path and a context over the shared
 * resources, and forwards onCreate, onResume, onPause and onDestroy to it by reflection. Failures
 * are reported and swallowed, so the proxy keeps running with no target.
 */
package com.sdk.commplatform;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.sdk.commplatform.framework.util.GAUtilsInterface;
import com.sdk.commplatform.framework.util.PluginContextWrapper;
import com.sdk.commplatform.framework.util.SdkUtils;

import java.lang.reflect.Method;

public class ProxyActivity extends Activity {
    private static final String TAG = "ProxyActivity";

    public static final String EXTRA_CLASS = "extra.class";
    private String dexPath;
    /**
     * Static and read but never assigned in this class, so every proxy shares one set of
     * resources, loader and reporter.
     */
    public static Resources mResource;
    public static ClassLoader mClassLoader;
    public static GAUtilsInterface gaUtils;
    private Context dynamicContext;
    /**
     * Both stay null until launchTargetActivity succeeds; a non-null mClass with a null mInstance
     * means the constructor failed.
     */
    private Class<?> mClass;
    private Object mInstance;

    //为外部activity加载相应参数
    protected void launchTargetActivity(String className) {
        Log.d(TAG, "launchTargetActivity");
        try {
            // A null class loader or an unknown name throws here, leaving mClass null, so every
            // later invokeTarget returns at once.
            mClass = mClassLoader.loadClass(className);
            mInstance = mClass.getConstructor(new Class[] {}).newInstance();
        } catch (Exception e) {
            reportException(getApplicationContext(), e, true);
            e.printStackTrace();
            return;
        }
        Log.d(TAG, "instance = " + mInstance);
        invokeTarget("setActivity", new Class[] {Activity.class, String.class}, this, dexPath);
        invokeTarget("setDynamicContext", new Class[] {Context.class}, dynamicContext);
    }

    //目标界面尚未加载时，按intent中的类名加载
    private void prepareTarget() {
        if (mClass == null || mInstance == null) {
            String className = getIntent().getStringExtra(EXTRA_CLASS);
            if (mClassLoader == null) {
                try {
                    Commplatform.getInstance().startCotext(getApplicationContext());
                } catch (Exception e) {
                    reportException(getApplicationContext(), e, true);
                    e.printStackTrace();
                }
            }
            // read after startCotext, which installs the SDK file when nothing is loaded yet
            dexPath = SdkUtils.getSDKFilePath();
            Log.d(TAG, "mClass=" + className + " mDexPath=" + dexPath);
            dynamicContext = PluginContextWrapper.constructContextWrapper(this, mResource, mClassLoader, "");
            // Without a class name nothing is launched, and the lifecycle calls become no-ops.
            if (className != null) {
                launchTargetActivity(className);
            }
        }
    }

    private void invokeTarget(String methodName, Class<?>[] paramsClasses, Object... args) {
        if (mClass == null) {
            return;
        }
        try {
            // getDeclaredMethod sees only methods declared on the target class itself, so an
            // inherited or absent method throws and is reported instead of called.
            Method method = mClass.getDeclaredMethod(methodName, paramsClasses);
            method.setAccessible(true);
            method.invoke(mInstance, args);
        } catch (Exception e) {
            reportException(getApplicationContext(), e, true);
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // The target is loaded before onCreate is forwarded; otherwise invokeTarget would find
        // mClass null and do nothing.
        prepareTarget();
        invokeTarget("onCreate", new Class[] {Bundle.class}, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        invokeTarget("onResume", new Class[] {});
    }

    @Override
    protected void onPause() {
        super.onPause();
        invokeTarget("onPause", new Class[] {});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        invokeTarget("onDestroy", new Class[] {});
    }

    private static void reportException(Context context, Exception e,
                                        boolean upload) {
        // With no reporter set, the exception is not submitted and is only printed by the caller.
        if (gaUtils != null) {
            gaUtils.SubmitCaughtException(context, e,
                    upload);
            e.printStackTrace();
        }
    }
}
