/*
 * Context wrapper that pairs a base Context with the plugin's SdkClassLoader and SdkResources, so
 * code running under it reads plugin assets and resources. It does not override getClassLoader, so
 * the plugin loader is reachable only through getLoader.
 */
package com.sdk.commplatform.framework.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

public class SdkContextWrapper extends ContextWrapper {
	
	private SdkClassLoader classLoader;
	private SdkResources resources;

	public SdkContextWrapper(Context base, SdkClassLoader classLoader, SdkResources resources) {
		super(base);
		this.classLoader = classLoader;		
		this.resources = resources;
	}
	
	public ClassLoader getLoader(){
		return classLoader;
	}
	
	@Override
	public AssetManager getAssets() {
		// A null SdkResources leaves asset and resource lookups to the base Context.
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

		return resources.getResources();
	}
}
