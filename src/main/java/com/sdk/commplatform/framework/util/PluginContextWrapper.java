/*
 * Builds a Context that serves a plugin's Resources, assets and ClassLoader in place of the
 * host's. constructContextWrapper unwraps the caller's Context to its innermost base and creates a
 * fresh android.app.ContextImpl by reflection. It then plants the given Resources in that impl's
 * mResources field, wraps the impl in this class and registers the wrapper as the impl's outer
 * context. Each override falls back to the base Context while its field is null, so a wrapper
 * without resources or a loader behaves like its base.
 */
package com.sdk.commplatform.framework.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 插件化技术，修改其上下文环境
 *
 */
public class PluginContextWrapper extends ContextWrapper {
	private Resources resources;

	private ClassLoader classLoader;

	public PluginContextWrapper(Context base, Resources res) {
		super(base);
		this.resources = res;
	}

	public PluginContextWrapper(Context base, Resources res, ClassLoader classLoader) {
		super(base);
		this.resources = res;
		this.classLoader = classLoader;
	}

	@Override
	public AssetManager getAssets() {
		if (resources == null) {
			return super.getAssets();
		}

		return resources.getAssets();
	}

	@Override
	public Resources getResources() {
		if (resources == null) {
			return super.getResources();
		}

		return resources;
	}

	@Override
	public ClassLoader getClassLoader() {
		if (classLoader != null) {
			return classLoader;
		}

		return super.getClassLoader();
	}

	public void setClassLoader(ClassLoader classLoader) {
		this.classLoader = classLoader;
	}

	private static Context unwrapContext(Context context) {
		// Follows getBaseContext links until it reaches a non-wrapper or a wrapper whose base is
		// null, and returns the innermost Context reached. A non-wrapper comes back unchanged, and
		// null stays null.
		while (context instanceof ContextWrapper) {
			Context temp = ((ContextWrapper) context).getBaseContext();
			if (temp != null) {
				context = temp;
			} else {
				break;
			}
		}

		return context;
	}

    public static Context constructContextWrapper(Context localContext, Resources aRes, ClassLoader cl, String packageName) {
        PluginContextWrapper wrapper = null;
        try {
            Class contextImplClass = Class.forName("android.app.ContextImpl");
            Field resourcesField = contextImplClass.getDeclaredField("mResources");
            resourcesField.setAccessible(true);
            Object contextImpl = null;
            Context baseContext = unwrapContext(localContext);
            try {
                // The ContextImpl copy constructor is tried first. Where it does not exist, the
                // NoSuchMethodException switches to the createAppContext factory, which is fed the
                // base context's own mMainThread and mPackageInfo values. That path needs
                // baseContext to be a ContextImpl, or the field reads fail.
                Constructor constructor = contextImplClass.getConstructor(contextImplClass);
                contextImpl = constructor.newInstance(new Object[]{baseContext});
            } catch (NoSuchMethodException e) {
                Method createAppContext = contextImplClass.getDeclaredMethod("createAppContext", Class.forName("android.app.ActivityThread"), Class.forName("android.app.LoadedApk"));
                Field mPackageInfoField = contextImplClass.getDeclaredField("mPackageInfo");
                Field mMainThreadField = contextImplClass.getDeclaredField("mMainThread");
                mPackageInfoField.setAccessible(true);
                mMainThreadField.setAccessible(true);
                createAppContext.setAccessible(true);
                contextImpl = createAppContext.invoke(contextImplClass, mMainThreadField.get(baseContext), mPackageInfoField.get(baseContext));
            }
            // The resources are replaced before wrapping, so lookups made through the impl itself
            // also resolve to the plugin's Resources.
            resourcesField.set(contextImpl, aRes);

            wrapper = new PluginContextWrapper((Context) contextImpl, aRes);

            // An explicit loader wins; otherwise the caller's own ClassLoader is copied in.
            if (cl != null) {
                wrapper.setClassLoader(cl);
            } else {
                if (localContext != null) {
                    wrapper.setClassLoader(localContext.getClassLoader());
                }
            }
            // Points the impl's outer-context reference back to the wrapper, so the impl and the
            // wrapper refer to each other.
            Method setOuterContext = contextImplClass.getDeclaredMethod("setOuterContext", Context.class);
            setOuterContext.setAccessible(true);
            setOuterContext.invoke(contextImpl, wrapper);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return wrapper;
    }
}
