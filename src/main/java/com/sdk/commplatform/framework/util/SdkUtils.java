/*
 * Keeps one SDK archive installed in the app's private plugin/sdk directory and decides, on the
 * first init call, whether to replace it with the copy shipped as the raw gamesdk resource or with
 * one placed in plugin/download. init copies the raw resource into plugin/cache. It installs that
 * copy directly when nothing is installed; otherwise it reads the encrypted config.properties
 * inside each archive and compares their dynamic and static versions. The cache comparison runs
 * before the download comparison and stores the cache's dynamic version in a shared static field
 * that the download rules read. Outcomes are exposed through static flags, version strings and
 * getSDKFilePath.
 */
package com.sdk.commplatform.framework.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.sdk.commplatform.framework.aes.AES;
import com.sdk.commplatform.framework.aes.AESKEY;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Properties;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

/**
 * All members are static, so the state below is shared by every caller, and init must run before
 * getSDKFilePath can return a path.
 */
public final class SdkUtils {

	private final static String TAG = SdkUtils.class.getSimpleName();
	/**
	 * Set by the first init call and never reset, so it is both the guard that makes later init
	 * calls return at once and the base of every archive file name.
	 */
	private volatile static String sdkName = null;
	
	/**
	 * Installed archive chosen by init; it is null until init assigns it, and getSDKFilePath
	 * returns an empty string while it is null.
	 */
	private volatile static File sdkFile = null;
	
	/**
	 * Entry inside each archive that holds the AES-encrypted properties read by readConfig and
	 * readConfigGA.
	 */
	private static String configPath = "res/raw/config.properties";

	/**
	 * 用于记录使用新下载到的动态库更新的本地动态库所升级到的版本
	 */
	public static StringBuffer installPkgBuffer = null;
	/**
	 * 用于指示是否使用新下载到的动态库成功更新到本地动态库
	 */
	public static Boolean isUpdateFromInstallPkgSuccess = false;
	/**
	 * 用于记录有线调试新下载到的动态库更新的本地动态库所升级到的版本
	 */
	public static StringBuffer downloadBuffer = null;
	/**
	 * 用于指示是否使用有线调试新下载到的动态库成功更新到本地动态库
	 */
	public static Boolean isUpdateFromDownloadSuccess = false;
	/**
	 * SdkVersion of the cache archive, written by the cache comparisons and by init's
	 * first-install branch; the download rules compare against it, so it must be set before they
	 * run.
	 */
	public static String cacheFileDynamicVersion = "";

	/**
	 * Root of the plugin tree, a private directory from getDir; the other directories are created
	 * beneath it on demand.
	 */
	private static File getPluginDir(Context context) {
		File dir = context.getDir("plugin", Context.MODE_PRIVATE);
		if (! dir.exists())
			dir.mkdirs();
		return dir;
	}

	/**
	 * Holds the installed archive that sdkFile points to.
	 */
	private static File getSdkDir(Context context) {
		File dir = new File(getPluginDir(context), "sdk");
		if (! dir.exists())
			dir.mkdirs();
		return dir;
	}
	
	/**
	 * Public so other code can place an archive here; init installs from it under the download
	 * rules and deletes it after a successful install.
	 */
	public static File getDownloadSdkDir(final Context context) {
		File dir = new File(getPluginDir(context), "download");
		if (! dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * Receives a fresh copy of the raw gamesdk resource on the first init; the archive here is
	 * deleted once it has been installed.
	 */
	private static File getCacheDir(Context context) {
		File dir = new File(getPluginDir(context), "cache");
		if (! dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * Only builds the path; the file may not exist yet.
	 */
	private static File getSdkFile(Context context, String name) {

		return new File(getSdkDir(context), name);
	}
	
	public static File getDownloadSdkFile(final Context context, String name) {

		return new File(getDownloadSdkDir(context), name);
	}
	
	private static File getCacheFile(Context context, String name) {
		return new File(getCacheDir(context), name);
	}
	
	/**
	 * Deletes the cache file named by the sdkName argument, then copies the raw gamesdk resource
	 * into the cache under a name built from the static sdkName field, so both names match only
	 * when the two strings are equal. An IOException is printed and swallowed, which can leave the
	 * cache file missing or partial.
	 */
	private static void copySdkToCache(Context context, String sdkName, String staticVer) {
		File dest = getCacheFile(context, sdkName);
		if (dest.exists()) {
			dest.delete();
		}
		try {
			InputStream open = null;
			FileOutputStream write = null;
			try {
				// 从res/raw目录下拷贝到cache
				String filename = getApkName(SdkUtils.sdkName, staticVer);
				Resources res = context.getResources();
				String packageName = context.getPackageName();
				// getIdentifier returns 0 when no such raw resource exists; openRawResource then
				// throws Resources.NotFoundException, which is unchecked and escapes the
				// IOException catch.
				int gamesdk = res.getIdentifier("gamesdk", "raw",
						packageName);
				open = res.openRawResource(gamesdk);
				dest = new File(getCacheDir(context),
						filename);
				write = new FileOutputStream(dest);
				copyStream(open, write);
			} finally {
				FileUtil.closeStream(open);
				FileUtil.closeStream(write);
			}

			Log.d(TAG, "copyCacheSdkFromRaw");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resolves the archive to load. It copies the raw archive into the cache, then either installs
	 * it when none is installed or compares the installed archive first with the cache and then
	 * with the download directory. staticVersion only reaches getApkName, which ignores it.
	 */
	public static void init(Context context, String name, String staticVersion) {
		// sdkName is assigned right after this check, so even an init that later throws leaves
		// every following call returning here.
		if (SdkUtils.sdkName != null) {
			return;
		}
		SdkUtils.sdkName = name;

		// 把cache目录下的文件删掉
		File cacheDest = getCacheFile(context, name);
		if (cacheDest.exists()) {
			cacheDest.delete();
		}
		try {
			InputStream open = null;
			FileOutputStream write = null;
			try {
				// 从res/raw目录下拷贝到cache
				String filename = getApkName(SdkUtils.sdkName, staticVersion);
				Resources res = context.getResources();
				String packageName = context.getPackageName();
				int gamesdk = res.getIdentifier("gamesdk", "raw", packageName);
				open = res.openRawResource(gamesdk);
				cacheDest = new File(getCacheDir(context), filename);
				write = new FileOutputStream(cacheDest);
				copyStream(open, write);
			} finally {
				FileUtil.closeStream(open);
				FileUtil.closeStream(write);
			}
			Log.d(TAG, "copyCacheSdkFromRaw");
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Whether the installed archive exists chooses between the first-install branch and the
		// comparison branch.
		File dest = getSdkFile(context, getApkName(name, staticVersion));
		// 判断动态库是否存在， 如果不存在直接拷贝res/raw的动态库文件到插件目录
		if (!dest.exists()) {
			Log.d(TAG, "sdk file is not exists, copySdkFromRaw");
			InputStream open = null;
			FileOutputStream write = null;
			try {
				// 从res/raw目录下拷贝
				String filename = getApkName(SdkUtils.sdkName, staticVersion);
				Resources res = context.getResources();
				String packageName = context.getPackageName();
				int gamesdk = res.getIdentifier("gamesdk", "raw", packageName);
				open = res.openRawResource(gamesdk);
				dest = new File(getSdkDir(context), filename);
				write = new FileOutputStream(dest);
				copyStream(open, write);
			} catch (IOException e) {
				// Unlike the cache copy, a failed install copy escapes init unchanged as the
				// original IOException.
				throw sneakyThrow(e);
			} finally {
				FileUtil.closeStream(open);
				FileUtil.closeStream(write);
			}
			// After a first install the cache holds the same raw archive, so its SdkVersion is
			// recorded in cacheFileDynamicVersion.
			sdkFile = getSdkFile(context, getApkName(name, staticVersion));
			File cacheFile = getCacheFile(context,
					getApkName(name, staticVersion));
			if (cacheFile.exists()) {
				ArrayList<String> cacheVersion = readConfig(cacheFile
						.getAbsolutePath());
				cacheFileDynamicVersion = cacheVersion.get(0);
			}
		} else {
			sdkFile = dest;
			Log.d(TAG, "sdk file is exists");
			File cacheFile = getCacheFile(context,
					getApkName(name, staticVersion));
			// readChannelConfig returns either no entry or one entry, so exactly one of the two
			// branches below runs; one entry selects the channel-aware rules.
			ArrayList<String> staticVersionInfo = readChannelConfig(context);
			// 如果插件目录动态库存在，则判断cache目录动态库是否存在
			if (cacheFile.exists()) {
				Log.d(TAG, "cache sdk file is exists");
				Log.d(TAG, "check cache sdk file with sdk file");
				boolean isUpdate = false;
				// 如果不存在渠道静态库版本文件
				if(staticVersionInfo.size() == 0){
					// The cache comparison must come before the download check because it sets
					// cacheFileDynamicVersion, which the download rules compare against.
					isUpdate = isUpdate | replaceSdkWithCache(
							context, cacheFile, dest);
					Log.d(TAG, "static old verion");
					//如果存在渠道静态库版本文件
				}else if(staticVersionInfo.size() == 1){
					isUpdate = isUpdate | replaceSdkWithCacheChannel(
							context, cacheFile, dest, staticVersionInfo.get(0));
					Log.d(TAG, "static channel verion");
				}
				// A successful cache install ends init here, so the download directory is not
				// examined and the closing log line is skipped.
				if (isUpdate) {
					sdkFile = getSdkFile(context, getApkName(name, staticVersion));
					return;
				}
			} else {
				Log.d(TAG, "cache sdk file is not exists");
			}
			// Reached when the cache archive did not qualify or its install failed; the download
			// archive is then judged against the installed one.
			File downloadFile = getDownloadSdkFile(context, getApkName(name, staticVersion));
			// 判断有线调试文件目录下是否存在动态库文件
			if (downloadFile.exists()) {
				Log.d(TAG, "download sdk file is exists");
				Log.d(TAG, "check download sdk file with sdk file");
				boolean isUpdate = false;
				if(staticVersionInfo.size() == 0){
				isUpdate = isUpdate
						| replaceSdkWithDownload(context,
								downloadFile, dest);
				} else if(staticVersionInfo.size() == 1){
				isUpdate = isUpdate
						| replaceSdkWithDownloadChannel(context,
								downloadFile, dest, staticVersionInfo.get(0));
				}
				// sdkFile already equals dest from the assignment above, so this keeps the same
				// path.
				if (isUpdate) {
					sdkFile = getSdkFile(context, getApkName(name, staticVersion));
				}
			} else {
				Log.d(TAG, "download sdk file is not exists");
			}
		}
		// Both branches have assigned sdkFile by this point, so it is non-null here.
		Log.i(TAG, "SDK: " + SdkUtils.sdkName + ", file: " + sdkFile.getAbsolutePath());
	}
	
	/**
	 * 比较客户端动态库和更新目录下动态库更换静态版本
	 * @param context
	 * @param cacheFile
	 * @param cacheDest
	 * @return
	 */
	private static boolean replaceSdkWithCache(Context context,File cacheFile, File cacheDest) {
		// Returns true only when the cache archive has been copied over the installed one. The
		// rule is that the cache static version is higher, or the static versions are equal and
		// the cache dynamic version is higher. Example: installed static 2.0 / dynamic 2.0.1
		// against cache 2.0 / 2.0.3 passes through the second clause; a cache static 2.1 passes
		// whatever the dynamic versions are.
		boolean result = false;
		ArrayList<String> version = readConfig(cacheFile
				.getAbsolutePath());
		ArrayList<String> currVersion = readConfig(cacheDest
				.getAbsolutePath());
		// Both lists need SdkVersion and SdkStaticVersion; readConfig returns fewer entries when
		// an archive cannot be read, and then nothing is changed.
		if (version.size() > 1 && currVersion.size() > 1) {
			// 当缓存中的动态版本比客户端中的动态版本高时
			boolean cacheDynamicVersionHigher = SdkUtils
					.compareVersion(version.get(0), currVersion
							.get(0));
			// Recorded whether or not an update follows, because the download rules need the
			// cache's dynamic version either way.
			cacheFileDynamicVersion = version.get(0);
			// 当缓存中的静态版本比客户端中的静态版本高 或者 动态版本比客户端中的动态版本高且静态版本相同
			if (SdkUtils.compareVersion(version.get(1), currVersion.get(1))
					|| 
					(version.get(1).equals(currVersion.get(1)) && cacheDynamicVersionHigher)
					) {
				result = true;
				Log.d(TAG, "cacheFileVersion Higher");

				FileOutputStream write = null;
				InputStream open = null;
				// Same path as cacheDest, because getApkName ignores its second argument; this
				// local variable hides the static sdkFile field.
				File sdkFile = new File(getSdkDir(context),
						getApkName(SdkUtils.sdkName,""));
				// copied beside the installed file, which is replaced only once the copy is whole
				File newFile = new File(sdkFile.getPath() + ".new");
				// The format is installed static|dynamic; new static|dynamic, for example
				// "2.0|2.0.1; 2.0|2.0.3". It is filled before the copy, so it holds the pair even
				// when the copy then fails.
				installPkgBuffer = new StringBuffer();
				installPkgBuffer.append(currVersion.get(1)).append("|").append(currVersion.get(0)).append("; ");
				installPkgBuffer.append(version.get(1)).append("|").append(version.get(0));
				try {
					write = new FileOutputStream(newFile);
					open = new FileInputStream(cacheFile);
					copyStream(open, write);
					// Deleting the installed archive frees its name so that renameTo can move the
					// .new file into place.
					cacheDest.delete(); 
					Log.d(TAG, "delete sdkFile");
					if (!newFile.renameTo(sdkFile)) {
						throw new IOException("cannot rename " + newFile);
					}
					Log.d(TAG, "copyStream cacheFile to sdkFile");
					// The cache copy is removed only after the rename has succeeded; on any
					// earlier failure it stays in place.
					cacheFile.delete();
					Log.d(TAG, "delete cacheFile");
					isUpdateFromInstallPkgSuccess = true;
				} catch (Exception e) {
					// Any failure, including a failed rename, reports no update and drops the
					// partial .new file.
					result = false;
					newFile.delete();
					isUpdateFromInstallPkgSuccess = false;
					e.printStackTrace();
				} finally {
					if (write != null) {
						try {
							write.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (open != null) {
						try {
							open.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * 比较客户端动态库和更新目录下动态库使用渠道静态库版本
	 * @param context
	 * @param cacheFile
	 * @param cacheDest
	 * @param channelVersion
	 * @return
	 */
	private static boolean replaceSdkWithCacheChannel(Context context,File cacheFile, File cacheDest, String channelVersion) {
		// Works like replaceSdkWithCache, except that the cache archive may list, in
		// SdkStaticVersionExt, the static versions it accepts. channelVersion is the app's
		// CurrentSdkStaticVersion.
		boolean result = false;
		ArrayList<String> version = readConfig(cacheFile
				.getAbsolutePath());
		ArrayList<String> currVersion = readConfig(cacheDest
				.getAbsolutePath());
		if (version.size() > 1 && currVersion.size() > 1) {
			// 当缓存中的动态版本比客户端中的动态版本高时
			boolean cacheDynamicVersionHigher = SdkUtils
					.compareVersion(version.get(0), currVersion
							.get(0));
			cacheFileDynamicVersion = version.get(0);
			boolean containsChannelVersion = false;
			boolean cacheStaticVersionChannelHigher = false;
			// When the cache archive has an ext list, the static-higher rule is off and a match on
			// the channel version decides; without a list, the plain static comparison applies.
			if(version.size() > 2){
				//如果存在增量包的渠道静态库版本
				String cacheStaticVersionExt = version.get(2);
				Log.d(TAG, "cacheStaticVersionExt = " + cacheStaticVersionExt);
				if(cacheStaticVersionExt != null && channelVersion != null){
					// This is a plain substring test. For example, ext "3.1,3.2" with channel
					// "3.2" matches, and a higher dynamic version alone is then enough even when
					// SdkStaticVersion differs from the installed one.
					containsChannelVersion = cacheStaticVersionExt.contains(channelVersion);
					Log.d(TAG, "cacheStaticVersionExt.contains() = " + containsChannelVersion);
				}
			}else{
				// 当缓存中的静态版本比客户端中的静态版本高的时候，不遍历静态库版本文件，直接更新到最新静态库版本
				String cacheStatic = version.get(1);
				String currStatic = currVersion.get(1);
				cacheStaticVersionChannelHigher = SdkUtils.compareVersion(cacheStatic, currStatic);
			}
			// 当缓存中的静态版本比客户端中的静态版本高 或者 动态版本比客户端中的动态版本高且静态版本相同  或者（存在渠道静态库版本并且动态库版本大于客户端动态库版本）
			if (cacheStaticVersionChannelHigher
					|| 
					(!containsChannelVersion && (version.get(1).equals(currVersion.get(1)) && cacheDynamicVersionHigher))
					||
					(containsChannelVersion && cacheDynamicVersionHigher)
					) {
				result = true;
				Log.d(TAG, "cacheFileVersion Higher");

				FileOutputStream write = null;
				InputStream open = null;
				File sdkFile = new File(getSdkDir(context),
						getApkName(SdkUtils.sdkName,""));
				// copied beside the installed file, which is replaced only once the copy is whole
				File newFile = new File(sdkFile.getPath() + ".new");
				installPkgBuffer = new StringBuffer();
				installPkgBuffer.append(currVersion.get(1)).append("|").append(currVersion.get(0)).append("; ");
				// init passes the non-null channel entry here; only a null channelVersion falls
				// back to the archive's own SdkStaticVersion.
				if(channelVersion == null){
					installPkgBuffer.append(version.get(1));
				} else {
					installPkgBuffer.append(channelVersion);
				}
				installPkgBuffer.append("|").append(version.get(0));
				
				try {
					write = new FileOutputStream(newFile);
					open = new FileInputStream(cacheFile);
					copyStream(open, write);
					cacheDest.delete(); 
					Log.d(TAG, "delete sdkFile");
					if (!newFile.renameTo(sdkFile)) {
						throw new IOException("cannot rename " + newFile);
					}
					Log.d(TAG, "copyStream cacheFile to sdkFile");
					cacheFile.delete();
					Log.d(TAG, "delete cacheFile");
					isUpdateFromInstallPkgSuccess = true;
				} catch (Exception e) {
					result = false;
					newFile.delete();
					isUpdateFromInstallPkgSuccess = false;
					e.printStackTrace();
				} finally {
					if (write != null) {
						try {
							write.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (open != null) {
						try {
							open.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return result;
	}
	
	
	/**
	 * 比较客户端动态版本和有线调试环境的动态库更换静态版本
	 * @param context
	 * @param downloadFile
	 * @param oldFile
	 * @return
	 */
	private static boolean replaceSdkWithDownload(Context context,final File downloadFile,final File oldFile){
		// The rule is that the download static version equals the installed one and the cache
		// dynamic version is not higher than the download's; the installed dynamic version is not
		// compared. Example: cache 2.0.3 against download 2.0.2 blocks the update, while download
		// 2.0.3 passes because equal does not count as higher.
		boolean result = false;
		ArrayList<String> downloadVersion = readConfig(downloadFile.getAbsolutePath());
		ArrayList<String> currVersion = readConfig(oldFile.getAbsolutePath());
		
		if (downloadVersion.size() > 1 && currVersion.size() > 1) {
			boolean cacheDynamicVersionHigherThanDownload = SdkUtils.compareVersion(cacheFileDynamicVersion,downloadVersion.get(0));
			if(
					(downloadVersion.get(1).equals(currVersion.get(1)) && !cacheDynamicVersionHigherThanDownload)
					) {
				result = true;
				Log.d(TAG, "downloadFileVersion Higher");

				FileOutputStream write = null;
				InputStream open = null;
				File sdkFile = new File(getSdkDir(context),
						getApkName(SdkUtils.sdkName,""));
				// copied beside the installed file, which is replaced only once the copy is whole
				File newFile = new File(sdkFile.getPath() + ".new");
				// Same "static|dynamic; static|dynamic" format as installPkgBuffer, kept
				// separately for download installs.
				downloadBuffer = new StringBuffer();
				downloadBuffer.append(currVersion.get(1)).append("|").append(currVersion.get(0)).append("; ");
				downloadBuffer.append(downloadVersion.get(1)).append("|").append(downloadVersion.get(0));
				
				try {
					write = new FileOutputStream(newFile);
					open = new FileInputStream(downloadFile);
					copyStream(open, write);
					oldFile.delete(); 
					Log.d(TAG, "delete sdkFile");
					if (!newFile.renameTo(sdkFile)) {
						throw new IOException("cannot rename " + newFile);
					}
					Log.d(TAG, "copyStream downloadFile to sdkFile");
					downloadFile.delete();
					Log.d(TAG, "delete downloadFile");
					// Success is reported through the download flag, so a cache install and a
					// download install are told apart.
					isUpdateFromDownloadSuccess = true;
				} catch (Exception e) {
					result = false;
					newFile.delete();
					isUpdateFromDownloadSuccess = false;
					e.printStackTrace();
				} finally {
					if (write != null) {
						try {
							write.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (open != null) {
						try {
							open.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * 比较客户端动态版本和有线调试环境的动态库更换渠道静态版本
	 * @param context
	 * @param downloadFile
	 * @param oldFile
	 * @param channelVersion
	 * @return
	 */
	private static boolean replaceSdkWithDownloadChannel(Context context,final File downloadFile,final File oldFile,String channelVersion){
		// This is the channel-aware download rule. The cache dynamic version must not exceed the
		// download's; then either SdkStaticVersionExt contains channelVersion or the two static
		// versions are equal.
		boolean result = false;
		ArrayList<String> downloadVersion = readConfig(downloadFile.getAbsolutePath());
		ArrayList<String> currVersion = readConfig(oldFile.getAbsolutePath());
		boolean cacheDynamicVersionHigherThanDownload = false;
		// Guarded because an unreadable download archive yields an empty list; the size test below
		// then rejects that archive anyway.
		if(downloadVersion.size() > 0){
			cacheDynamicVersionHigherThanDownload = SdkUtils.compareVersion(cacheFileDynamicVersion,downloadVersion.get(0));
		}
		if (downloadVersion.size() > 1 && currVersion.size() > 1 && !cacheDynamicVersionHigherThanDownload) {
			boolean containsChannelVersion = false;
			if(downloadVersion.size() > 2){
				String downloadStaticVersionExt = downloadVersion.get(2);
				Log.d(TAG, "downloadStaticVersionExt = " + downloadStaticVersionExt);
				if(downloadStaticVersionExt != null && channelVersion != null){
					containsChannelVersion = downloadStaticVersionExt.contains(channelVersion);
					Log.d(TAG, "downloadStaticVersionExt.contains() = " + containsChannelVersion);
				}
			}
			// This reduces to a channel match or equal static versions; unlike the cache rule, the
			// installed dynamic version plays no part.
			if(
					(containsChannelVersion || (!containsChannelVersion && downloadVersion.get(1).equals(currVersion.get(1))) )
					) {
				result = true;
				Log.d(TAG, "downloadFileVersion Higher");

				FileOutputStream write = null;
				InputStream open = null;
				File sdkFile = new File(getSdkDir(context),
						getApkName(SdkUtils.sdkName,""));
				// copied beside the installed file, which is replaced only once the copy is whole
				File newFile = new File(sdkFile.getPath() + ".new");
				downloadBuffer = new StringBuffer();
				downloadBuffer.append(currVersion.get(1)).append("|").append(currVersion.get(0)).append("; ");
				if(channelVersion == null){
					downloadBuffer.append(downloadVersion.get(1));
				} else {
					downloadBuffer.append(channelVersion);
				}
				downloadBuffer.append("|").append(downloadVersion.get(0));
				
				try {
					write = new FileOutputStream(newFile);
					open = new FileInputStream(downloadFile);
					copyStream(open, write);
					oldFile.delete(); 
					Log.d(TAG, "delete sdkFile");
					if (!newFile.renameTo(sdkFile)) {
						throw new IOException("cannot rename " + newFile);
					}
					Log.d(TAG, "copyStream downloadFile to sdkFile");
					downloadFile.delete();
					Log.d(TAG, "delete downloadFile");
					isUpdateFromDownloadSuccess = true;
				} catch (Exception e) {
					result = false;
					newFile.delete();
					isUpdateFromDownloadSuccess = false;
					e.printStackTrace();
				} finally {
					if (write != null) {
						try {
							write.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (open != null) {
						try {
							open.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		
		return result;
	}

	private static boolean isVersionHigher(String version1, String version2) {

		return compareVersion(version1, version2);
	}

	/**
	 * Returns true only when both strings have the same number of segments and the first differing
	 * segment of version1 is numerically greater. Example: "1.2.10" against "1.2.9" gives true
	 * because 10 > 9 as integers; "1.3" against "1.2.9" gives false because the counts differ;
	 * equal strings and null inputs give false.
	 */
	private static boolean compareVersion(String version1, String version2) {
		String[] version1List = new String[0];
		String[] version2List = new String[0];
		if (version1 != null) {
			// The character class splits on '.', '|' or the ideographic full stop, so "1|2" and
			// "1.2" give the same segments.
			version1List = version1.split("[.|。]");
		}
		if (version2 != null) {
			version2List = version2.split("[.|。]");
		}
		Log.i(TAG, "version1List = "+ version1List.toString());
		Log.i(TAG, "version2List = "+ version2List.toString());
		Log.i(TAG, "version1List.length = "+ version1List.length);
		Log.i(TAG, "version2List.length = "+ version2List.length);
		if (version1List.length == version2List.length
				&& version1List.length > 0) {
			for (int i = 0; i < version1List.length; ++i) {
				// Integer.valueOf throws NumberFormatException for a non-numeric or empty segment,
				// and nothing in this class catches it.
				if (Integer.valueOf(version1List[i]) > Integer
						.valueOf(version2List[i])) {
					Log.i(TAG, "compareVersion version1 higher version2");
					return true;
				} else if (Integer.valueOf(version1List[i]) < Integer
						.valueOf(version2List[i])) {
					// A lower segment ends the loop and falls through to false.
					break;
				}
			}
		}
		Log.i(TAG, "compareVersion version1 belower version2");
		return false;
	}

	/**
	 * Opens the archive as a jar, reads the configPath entry in full, decrypts it, and returns
	 * SdkVersion and SdkStaticVersion, plus SdkStaticVersionExt when present. An absent key adds
	 * null. Any exception is printed and the list built so far is returned, usually empty, which
	 * is why callers check its size.
	 */
	private static ArrayList<String> readConfig(String file) {
		Log.d(TAG, "readConfig filePath = " + file);
		ArrayList<String> list = new ArrayList<String>();
		JarFile jarFile = null;
		InputStream in = null;
		ByteArrayOutputStream output = null;
		Properties properties = new Properties();
		try {
			byte[] buf = new byte[1024];
			int len = -1;
			jarFile = new JarFile(file);
			// getEntry returns null for a missing entry; the next line then throws, the catch
			// takes it, and the result is an empty list.
			ZipEntry entry = jarFile.getEntry(configPath);
			in = jarFile.getInputStream(entry);
			output = new ByteArrayOutputStream();
			// A read into a non-empty buffer returns at least one byte or -1, so the loop stops
			// only at end of entry.
			while ((len = in.read(buf)) > 0) {
				output.write(buf, 0, len);
			}
			// The whole entry is decrypted in one call, so the full ciphertext is gathered in
			// memory first.
			byte[] decrypted = AES.aes128decrypt(output.toByteArray(),AESKEY.getKey2());
			properties.load(new ByteArrayInputStream(decrypted));
			String sdkVersion = properties.getProperty("SdkVersion");
			Log.d(TAG, "readConfig SdkVersion = " + sdkVersion);
			list.add(sdkVersion);
			String sdkStaticVersion = properties.getProperty("SdkStaticVersion");
			Log.d(TAG, "readConfig SdkStaticVersion = " + sdkStaticVersion);
			list.add(sdkStaticVersion);
			String sdkStaticVersionExt = properties.getProperty("SdkStaticVersionExt");
			Log.d(TAG, "readConfig SdkStaticVersionExt = " + sdkStaticVersionExt);
			// Only when present: the channel rules test size() > 2 for it
			if (sdkStaticVersionExt != null) {
				list.add(sdkStaticVersionExt);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (jarFile != null) {
				try {
					jarFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}
	
	//读取渠道配置文件号
	public static ArrayList<String> readChannelConfig(Context context){
        // Returns an empty list when the channel resource is absent, cannot be decrypted or lacks
        // CurrentSdkStaticVersion, because every exception is logged and swallowed; otherwise it
        // returns one entry, and init uses that size to pick the plain or channel rules.
        InputStream inputStream = null;
        String channelContent = null;
        Properties properties = new Properties();
        ArrayList<String> list = new ArrayList<String>();
        try {
			Resources res = context.getResources();
			String packageName = context.getPackageName();
			int channelId = res.getIdentifier("channel", "raw", packageName);
			inputStream = res.openRawResource(channelId);
			byte[] readBytes = readStreamBytes(inputStream);
			// Unlike readConfig, decryption here yields a String, which is turned back into UTF-8
			// bytes for Properties.load.
			channelContent = AES.aes128decryptString(readBytes,AESKEY.getKey3());
			properties.load(new ByteArrayInputStream(channelContent.getBytes("UTF-8")));
			String sdkStaticVersion = properties.getProperty("CurrentSdkStaticVersion");
			if (sdkStaticVersion != null) {
				list.add(sdkStaticVersion);
			}
			Log.i(TAG, "CurrentSdkStaticVersion = " +sdkStaticVersion);
		} catch (Exception e) {
			Log.e(TAG, "readChannelConfig exception ", e);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					Log.e(TAG, "e = ", e);
				}
			}
		}
        
		return list;
	}

	/**
	 * Reads one byte per call until end of stream; closing the stream is left to the caller.
	 */
	private static byte[] readStreamBytes(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
        int len = 0;
        while ((len = in.read()) != -1) {
            out.write(len);
        }
        return out.toByteArray();
	}

	
	/**
	 * Follows the same archive and decryption path as readConfig but returns GATrackId and
	 * GAAccount, with null for an absent key; on any failure the list comes back empty or shorter.
	 */
	public static ArrayList<String> readConfigGA(String file) {
		Log.d(TAG, "readConfigGA filePath = " + file);
		ArrayList<String> list = new ArrayList<String>();
		JarFile jarFile = null;
		InputStream in = null;
		ByteArrayOutputStream output = null;
		Properties properties = new Properties();
		try {
			byte[] buf = new byte[1024];
			int len = -1;
			jarFile = new JarFile(file);
			ZipEntry entry = jarFile.getEntry(configPath);
			in = jarFile.getInputStream(entry);
			output = new ByteArrayOutputStream();
			while ((len = in.read(buf)) > 0) {
				output.write(buf, 0, len);
			}
			
			byte[] decrypted = AES.aes128decrypt(output.toByteArray(),AESKEY.getKey2());
			properties.load(new ByteArrayInputStream(decrypted));
			
			String gaTrackId = properties.getProperty("GATrackId");
			Log.d(TAG, "readConfig GATrackId = " + gaTrackId);
			list.add(gaTrackId);
			String gaAccount = properties.getProperty("GAAccount");
			Log.d(TAG, "readConfig GAAccount = " + gaAccount);
			list.add(gaAccount);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (jarFile != null) {
				try {
					jarFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}
	
	/**
	 * Returns the empty string until init has set sdkFile.
	 */
	public static String getSDKFilePath(){
		String path = "";
		if(sdkFile != null){
			path = sdkFile.getAbsolutePath();
		}
		return path;
	}
	
    /**
     * Copies the raw gamesdk resource into plugin/sdk as getApkName(name, ...) and overwrites any
     * existing file; an IOException escapes undeclared.
     */
    private static void copyGameSdkToSdkDir(Context context,String name,String staticVersion) {
        InputStream open = null;
        FileOutputStream write = null;
        try {
        	// 从res/raw目录下拷贝
        	String filename = getApkName(name,staticVersion);
			Resources res = context.getResources();
			String packageName = context.getPackageName();
			int gamesdk = res.getIdentifier("gamesdk", "raw",
					packageName);
        	open = res.openRawResource(gamesdk);
            File dest = new File(getSdkDir(context), filename);
            write = new FileOutputStream(dest);
            copyStream(open, write);
        } catch (IOException e) {
            throw sneakyThrow(e);
        } finally {
            FileUtil.closeStream(open);
            FileUtil.closeStream(write);
        }
    }
    
    /**
     * Same copy as copyGameSdkToSdkDir, but it targets the cache directory.
     */
    private static void copyGameSdkToCacheDir(Context context,String name,String staticVersion) {
        InputStream open = null;
        FileOutputStream write = null;
        try {
           	// 从res/raw目录下拷贝
        	String filename = getApkName(name,staticVersion);
			Resources res = context.getResources();
			String packageName = context.getPackageName();
			int gamesdk = res.getIdentifier("gamesdk", "raw",
					packageName);
        	open = res.openRawResource(gamesdk);
                File dest = new File(getCacheDir(context), filename);
                write = new FileOutputStream(dest);
            copyStream(open, write);
        } catch (IOException e) {
            throw sneakyThrow(e);
        } finally {
            FileUtil.closeStream(open);
            FileUtil.closeStream(write);
        }
    }
    
    
    /**
     * Only name shapes the result, so every version maps to the same file and each directory holds
     * at most one archive per name.
     */
    private static String getApkName(String name,String staticVersion) {
        return name + ".apk";
    }
    
    /**
     * Copies in 1 KB chunks until end of stream; neither stream is closed here, so callers must
     * close both.
     */
    private static void copyStream(InputStream inputStream, OutputStream output) throws IOException {
        byte[] buf = new byte[1024];
        int len;
        while( (len = inputStream.read(buf)) != -1) {
            output.write(buf, 0, len);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception is thrown unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(e), and the
        // method never returns normally.
        throw (T) thrown;
    }

}
