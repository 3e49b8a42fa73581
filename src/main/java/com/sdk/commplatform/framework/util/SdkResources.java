/*
 * Loads an external apk's resources. getResources creates a new AssetManager by reflection, adds
 * the apk path with addAssetPath, and reads the package attribute from the apk's
 * AndroidManifest.xml. It then builds a Resources object over those assets using the host's
 * display metrics and configuration. The result keeps the package name, Resources and AssetManager
 * together.
 */
package com.sdk.commplatform.framework.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Method;

public class SdkResources {
	
	private String packageName;
	private Resources resources;
	private AssetManager assets;
	
	private SdkResources(String packageName, Resources resources, AssetManager assets){
		this.packageName = packageName;
		this.resources = resources;
		this.assets = assets;
	}
	
	public Resources getResources(){
		return resources;
	}
	
	public AssetManager getAssets(){
		return assets;
	}
	
	public static SdkResources getResources(Context context, String dexPath) {
		try {
		    /*加载外部资源*/
		    AssetManager assetManager = AssetManager.class.newInstance();
		    Method addAssetPath = assetManager.getClass().getMethod("addAssetPath",
		            String.class);
		    addAssetPath.invoke(assetManager, dexPath);
		
		    /*获取assetManager中的包名*/
		    String packageName = null;
		    XmlResourceParser xml = assetManager.openXmlResourceParser("AndroidManifest.xml");
		    // Walks tokens until the first manifest start tag and takes its package attribute. The
		    // labeled break ends the scan there, while reaching END_DOCUMENT first leaves
		    // packageName null.
		    int eventType = xml.getEventType();
		    //循环整个xml
			loop:
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					//获取当前的标签名，比较XmlResourceParser已给出常量
					if ("manifest".equals(xml.getName())) {
						//获取属性
						packageName = xml.getAttributeValue(null, "package");
						//查找到packageName后，不应该在继续循环了。
						break loop;
					}
					break;
				}
				eventType = xml.nextToken();
			}
			xml.close();

		    // A manifest with no package attribute, or no manifest tag, is reported with the apk
		    // path in the message.
		    if (packageName == null) {
		        throw new RuntimeException("package not found in AndroidManifest.xml [" + dexPath +"]");
		    }

		    //获取宿主resources属性的信息
		    Resources r = context.getResources();
		    /*插入外部资源*/
		    Resources hotFixResource = new Resources(assetManager, r.getDisplayMetrics(), r.getConfiguration());
		
		    return new SdkResources(packageName, hotFixResource, assetManager);
		} catch (Exception e) {
			// RuntimeExceptions, including the package-not-found one, pass through unchanged.
			// Checked reflective or parser exceptions are wrapped, so callers see only unchecked
			// failures.
			if(e instanceof RuntimeException){
				throw (RuntimeException)e;
			}
		    throw  new RuntimeException(e);
		}
	}
}
