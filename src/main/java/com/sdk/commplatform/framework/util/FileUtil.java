/*
 * Static helpers for closing a stream quietly and for taking the directory part of a path.
 * SdkClassLoader uses the path helper to place optimized dex output beside the dex file.
 */
package com.sdk.commplatform.framework.util;

import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public final class FileUtil {
	
	private static final String	TAG	= FileUtil.class.getSimpleName();
	
	public static boolean closeStream( Closeable closeable ) {
		// A null argument counts as success. An IOException from close is logged and returned as
		// false rather than thrown.
		if ( null!=closeable ) {
			try {
				closeable.close();
			} catch ( IOException e ) {
				Log.e( TAG, "close stream error", e );
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 获取文件所在目录路径
	 */
	public static String getFilePath( String filePath ) {
		String result = null;
		// Splits at the last platform separator, so "/data/x/plugin.apk" gives "/data/x". A path
		// with no separator yields null, and a null path throws NullPointerException.
		int index = filePath.lastIndexOf( File.separator );
		if ( index!=-1 ) {
			result = filePath.substring( 0, index );
		}
		return result;
	}
}
