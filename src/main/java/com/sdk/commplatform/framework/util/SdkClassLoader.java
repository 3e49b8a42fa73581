/*
 * DexClassLoader for a plugin dex or apk, kept as one process-wide instance built from the first
 * context and path passed in. Its loadClass asks the parent first and only then searches its own
 * dex.
 */
package com.sdk.commplatform.framework.util;

import android.content.Context;
import android.util.Log;

import dalvik.system.DexClassLoader;

/**
 * 自定义的插件ClassLoader, 用来加载插件中类定义
 */
public class SdkClassLoader extends DexClassLoader {
	
	private static final String TAG = "SdkClassLoader";
	/**
	 * Set once by getClassLoader; later calls return it even when they pass a different dexPath.
	 */
	private static SdkClassLoader instance = null;
	
	private SdkClassLoader(String dexPath, String optimizedDirectory,
			ClassLoader parent) {
		super(dexPath, optimizedDirectory, null, parent);	
	}

	@Override
	protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
		Class<?> clazz = findLoadedClass(className);

		if(clazz != null)
		{
			return clazz;
		}
		
		// Parent-first lookup means a class present in both host and plugin always comes from the
		// host. A ClassNotFoundException from the parent is swallowed so the plugin dex is
		// searched next, and findClass throws if neither side has the class.
		try { 					
			ClassLoader parent = getParent(); 
			clazz = parent.loadClass(className);
		} catch (ClassNotFoundException e) {
			// Do nothing...
		}

		if(clazz != null)
		{
			return clazz;
		}
		else 
		{
			clazz = findClass(className);
		}
		
		return clazz;
    }	
	
	public static synchronized SdkClassLoader getClassLoader(Context context, String dexPath){
				
		// Synchronized on the class, so concurrent first calls still create only one loader.
		if(instance == null){							
			instance = new SdkClassLoader(dexPath, FileUtil.getFilePath(dexPath), context.getClassLoader());
			Log.i(TAG, "loader == null");
		}else
			Log.i(TAG, "loader != null");
		
		return instance;
	}
}
