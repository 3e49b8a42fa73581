/*
 * Forwards a game platform's public API to an implementation that is loaded at run time from an
 * SDK file through a custom class loader. startCotext first prepares the SDK directory and loads
 * the GameSDK native library. It then builds the class loader, creates the dynamic platform and GA
 * objects by class name, and reports SDK update results. Last, it hands the class loader,
 * resources and GA object to the proxy activity and service classes through their static fields.
 * All of this state is static, so every instance of the class shares it. Init, init, InitGameShell
 * and the action methods call startCotext lazily when no implementation is loaded, then delegate;
 * destroy, getters and the listener and mode setters forward only once it is loaded, and otherwise
 * do nothing or return a fixed default.
 */
package com.sdk.commplatform;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.sdk.commplatform.entry.AppInfo;
import com.sdk.commplatform.entry.BundleInfo;
import com.sdk.commplatform.entry.BundleList;
import com.sdk.commplatform.entry.BuyInfo;
import com.sdk.commplatform.entry.LoginStatus;
import com.sdk.commplatform.entry.MyBundleInfo;
import com.sdk.commplatform.entry.MyBundleList;
import com.sdk.commplatform.entry.MyGiftInfo;
import com.sdk.commplatform.entry.MyGiftList;
import com.sdk.commplatform.entry.PayResult;
import com.sdk.commplatform.entry.PayResultInfo;
import com.sdk.commplatform.entry.Payment;
import com.sdk.commplatform.entry.PaymentState;
import com.sdk.commplatform.entry.QueryPayment;
import com.sdk.commplatform.entry.SetEnum;
import com.sdk.commplatform.entry.SkuDetail;
import com.sdk.commplatform.framework.util.GAUtilsInterface;
import com.sdk.commplatform.framework.util.SdkClassLoader;
import com.sdk.commplatform.framework.util.SdkResources;
import com.sdk.commplatform.framework.util.SdkUtils;

import java.io.IOException;
import java.util.List;

public class Commplatform implements CommplatformInterface {

	private static String logTag = "Commplatform";
	/**
	 * Stays null until startCotext creates the dynamic class; every forwarding method checks it
	 * before delegating.
	 */
	private static CommplatformInterface commplatformImpl = null;
	/**
	 * Loaded next to commplatformImpl and may stay null on its own; submitEvent,
	 * submitCaughtException and initGA all skip their work while it is null.
	 */
	private static GAUtilsInterface gaUtilsImpl = null;
	/**
	 * Created eagerly when the class initialises. The implicit constructor is still public, so
	 * other instances can exist, but they share all the static state above.
	 */
	private static Commplatform instance = new Commplatform();
	/**
	 * Built by SdkClassLoader over the SDK file path, and copied into the static mClassLoader
	 * field of each proxy class.
	 */
	private static ClassLoader classLoader = null;
	/**
	 * Loaded through classLoader rather than this class's own loader, so it must exist in the SDK
	 * file found at SdkUtils.getSDKFilePath().
	 */
	private static final String dynamicCommplatformClassName = "com.sdk.commplatform.dynamic.android.Commplatform";
	private static final String dynamicGAUtilsClassName = "com.sdk.commplatform.dynamic.android.utils.GAUtils";
	/**
	 * Passed as the directory name to SdkUtils.init, together with an empty third argument.
	 */
	private static String sdkDirName = "gamesdk";
	/**
	 * Starts true and is set false only when System.loadLibrary throws an Exception or fails to link
	 * the library in this class.
	 */
	public static boolean isLoad = true;

	public static Commplatform getInstance() {
		return instance;
	}

	/**
	 * Makes the same SdkUtils.init call as the start of startCotext, with the same arguments.
	 */
	private static void initSdk(Context context)  {
		SdkUtils.init(context, sdkDirName, "");

	}

	/**
	 * Runs the whole start-up in a fixed order: SDK init, native library, class loader, dynamic
	 * objects, update events, then resources. It is called only while commplatformImpl is null, so
	 * a successful run happens once per process. Exceptions from SdkClassLoader, SdkResources or
	 * the calls on commplatformImpl are not caught here but propagate to the caller.
	 */
	public void startCotext(Context context) {
		Log.i(logTag, "startCotext");
		try {
			// SdkUtils.init declares no IOException; this keeps the handler below legal
			if (false) {
				throw (IOException) null;
			}
			// Runs before getSDKFilePath is read below, and before the update buffers are checked
			// further down.
			SdkUtils.init(context, sdkDirName, "");
		} catch (IOException e) {
			Log.d(logTag, "exception" + e.getMessage());
		}
		// getDir creates the private "dex" directory if it is absent; the path is only logged here
		// and is not passed to the class loader.
		String optimizeDir = context.getDir("dex", 0).getAbsolutePath();
		String dexPath = SdkUtils.getSDKFilePath();
		
		//Load native library
		try {
			Log.i(logTag, "System.loadLibrary(GameSDK)");
			// A failure is recorded in isLoad and logged, and start-up goes on without the native
			// library.
			System.loadLibrary("GameSDK");
		}
		catch (Exception | UnsatisfiedLinkError e) {
			isLoad = false;
			Log.i(logTag, "Load so file failed.");
		}
		
		Log.d(logTag, dexPath);
		Log.d(logTag, optimizeDir);

		// Every proxy class receives this loader before any dynamic class is created, so the
		// proxies can resolve SDK classes once they are started.
		classLoader = SdkClassLoader.getClassLoader(context, dexPath);
		Log.d(logTag, "mClassLoader = " + classLoader);
		
		// 初始化静态classLoader
		ProxyActivity.mClassLoader = classLoader;
		ProxyService.mClassLoader = classLoader;
		ProxyCheckPayService.mClassLoader = classLoader;
		ProxyUSSDService.mClassLoader = classLoader;
		ProxyServicePlusA.mClassLoader = classLoader;
		ProxyServicePlusB.mClassLoader = classLoader;
		ProxyServicePlusC.mClassLoader = classLoader;

		try {
			// The class is instantiated through newInstance, so it needs an accessible no-argument
			// constructor. On any failure the message is logged and commplatformImpl keeps its
			// previous value.
			Class<?> implClass = classLoader
					.loadClass(dynamicCommplatformClassName);
			commplatformImpl = (CommplatformInterface) implClass
					.newInstance();
		} catch (Exception e) {
			Log.d(logTag, "exception:" + e.getMessage());
		}
		try {
			// Loaded separately from the platform class, so a missing GA class does not stop the
			// platform from loading; gaUtilsImpl then stays null.
			Class<?> gaUtilsClass = classLoader
					.loadClass(dynamicGAUtilsClassName);
			gaUtilsImpl = (GAUtilsInterface) gaUtilsClass.newInstance();
		} catch (Exception e) {
			Log.d(logTag, "exception:" + e.getMessage());
		}

		// 处理SDK更新的结果
		if (SdkUtils.installPkgBuffer != null
				&& SdkUtils.installPkgBuffer.length() != 0) {
			// Must come after the GA object is loaded, because submitEvent does nothing while
			// gaUtilsImpl is null. The buffer text becomes the action, and the success flag picks
			// the label "success" or "failed".
			Commplatform.submitEvent("sdkupdate_loadfrominstallpkg_result",
					SdkUtils.installPkgBuffer.toString(),
					SdkUtils.isUpdateFromInstallPkgSuccess ? "success"
							: "failed");
		}

		if (SdkUtils.downloadBuffer != null
				&& SdkUtils.downloadBuffer.length() != 0) {
			// Same reporting as the install-package case, but driven by the download buffer and
			// flag.
			Commplatform.submitEvent("sdkupdate_loadfromdownload_result",
					SdkUtils.downloadBuffer.toString(),
					SdkUtils.isUpdateFromDownloadSuccess ? "success" : "failed");
		}

		// initialize resources
		SdkResources sdkRes = SdkResources.getResources(context, dexPath);
		// The implementation receives the resources and path directly; this class's own
		// setResource and setDexPath are empty.
		commplatformImpl.setResource(sdkRes);
		commplatformImpl.setDexPath(dexPath);
		
		// Every proxy gets the same Resources object and GA instance; the GA field is null when
		// the GA class failed to load.
		ProxyActivity.mResource = sdkRes.getResources();
		ProxyActivity.gaUtils = gaUtilsImpl;
		ProxyService.mResource = sdkRes.getResources();
		ProxyService.gaUtils = gaUtilsImpl;
		ProxyCheckPayService.mResource = sdkRes.getResources();
		ProxyCheckPayService.gaUtils = gaUtilsImpl;
		ProxyUSSDService.mResource = sdkRes.getResources();
		ProxyUSSDService.gaUtils = gaUtilsImpl;
		ProxyServicePlusA.mResource = sdkRes.getResources();
		ProxyServicePlusA.gaUtils = gaUtilsImpl;
		ProxyServicePlusB.mResource = sdkRes.getResources();
		ProxyServicePlusB.gaUtils = gaUtilsImpl;
		ProxyServicePlusC.mResource = sdkRes.getResources();
		ProxyServicePlusC.gaUtils = gaUtilsImpl;
	
	}

	/**
	 * Performs the same load and isLoad handling as the block inside startCotext.
	 */
	private static void loadNativeLibrary() {
		try {
			Log.i(logTag, "System.loadLibrary(GameSDK)");
			System.loadLibrary("GameSDK");
		}
		catch (Exception | UnsatisfiedLinkError e) {
			isLoad = false;
			Log.i(logTag, "Load so file failed.");
		}
	}

	/**
	 * Loads the SDK on the first call only. If start-up throws, the exception is logged and
	 * reported, the callback gets COM_PLATFORM_ERROR_FORCE_CLOSE with -5, and the method returns
	 * before GA set-up. Otherwise initGA runs on every call, even when the SDK was already loaded.
	 */
	@Override
	public void Init(int param, AppInfo appInfo,
			CallbackListener<Integer> callbackListener) {
		if (null == commplatformImpl) {
			try {
				startCotext(appInfo.ctx);
			} catch (Exception e) {
				Log.d(logTag, "Init Exception:" + e.toString());
				Commplatform.submitCaughtException(appInfo.ctx, e);
				e.printStackTrace();
				if (callbackListener != null) {
					callbackListener.callback(ErrorCode.COM_PLATFORM_ERROR_FORCE_CLOSE, -5);
				}
				return;
			}
		}
		// Placed after startCotext because initGA returns early until gaUtilsImpl has been loaded
		// there.
		initGA(appInfo.ctx);
		if (commplatformImpl != null) {
			commplatformImpl.Init(param, appInfo, callbackListener);
			Log.i(logTag, "Init");
		}
	}

	/**
	 * Returns -1 unless the implementation runs. When start-up throws, the listener gets
	 * finishInitProcess(1) and the method returns -1 at once. GA is then set up with appInfo.ctx,
	 * not the activity.
	 */
	@Override
	public int init(Activity activity, AppInfo appInfo,
			OnInitCompleteListener initCompleteListener) {
		int result = -1;
		if (null == commplatformImpl) {
			try {
				startCotext(activity);
			} catch (Exception e) {
				Log.d(logTag, "init Exception:" + e.toString());
				Commplatform.submitCaughtException(activity, e);
				e.printStackTrace();
				if (initCompleteListener != null) {
					initCompleteListener.finishInitProcess(1);
				}
				return result;
			}
		}
		initGA(appInfo.ctx);
		if (commplatformImpl != null) {
			result = commplatformImpl.init(activity, appInfo,
					initCompleteListener);
			Log.i(logTag, "init res = " + result);
		}
		return result;
	}

	/**
	 * Follows the same start-up, failure callback and GA steps as Init, but forwards to
	 * InitGameShell; its log line still reads "Init".
	 */
	@Override
	public void InitGameShell(int param, AppInfo appInfo,
			CallbackListener<Integer> callbackListener) {
		if (null == commplatformImpl) {
			try {
				startCotext(appInfo.ctx);
			} catch (Exception e) {
				Log.d(logTag, "Init Exception:" + e.toString());
				Commplatform.submitCaughtException(appInfo.ctx, e);
				e.printStackTrace();
				if (callbackListener != null) {
					callbackListener.callback(ErrorCode.COM_PLATFORM_ERROR_FORCE_CLOSE, -5);
				}
				return;
			}
		}
		initGA(appInfo.ctx);
		if (commplatformImpl != null) {
			commplatformImpl.InitGameShell(param, appInfo, callbackListener);
			Log.i(logTag, "Init");
		}
	}

	/**
	 * Events sent before gaUtilsImpl is loaded are dropped rather than queued.
	 */
	private static void submitEvent(String category, String action, String label) {
		if (gaUtilsImpl != null) {
			gaUtilsImpl.SubmitEvent(category, action, label);
		}
	}

	// 异常
	private static void submitCaughtException(Context context, Exception e) {
		// With no GA object, the exception is neither reported nor printed here; the callers print
		// its trace themselves.
		if (gaUtilsImpl != null) {
			gaUtilsImpl.SubmitCaughtException(context, e, true);
			e.printStackTrace();
		}
	}

	/**
	 * The track id is the first entry of the GA config read from the same SDK file path that the
	 * class loader uses. Does nothing until gaUtilsImpl has been loaded, or when the config cannot
	 * be read.
	 */
	private static void initGA(Context context) {
		String dexPath = SdkUtils.getSDKFilePath();
		List<String> gaConfig = SdkUtils.readConfigGA(dexPath);
		// The config is read even when GA is not loaded, and the GA check comes first in the
		// condition.
		if (gaUtilsImpl == null || gaConfig.isEmpty()) {
			return;
		}
		// Only the first entry is used. For a config of two entries, the second is ignored.
		String trackId = gaConfig.get(0);
		Log.i(logTag, "trackId:" + trackId);
		gaUtilsImpl.InitGA(context, trackId);
	}

	/**
	 * Does not trigger start-up; before loading it does nothing.
	 */
	@Override
	public void destroy() {
		if (commplatformImpl != null) {
			commplatformImpl.destroy();
			Log.i(logTag, "destroy");
		}
	}

	@Override
	public int getAppId() {
		// -1 is the result before the SDK is loaded; the implementation's value replaces it
		// otherwise.
		int res = -1;
		if (commplatformImpl != null) {
			res = commplatformImpl.getAppId();
			Log.i(logTag, "getAppId = " + res);
		}
		return res;
	}

	@Override
	public String getAppName() {
		String res = null;
		if (commplatformImpl != null) {
			res = commplatformImpl.getAppName();
			Log.i(logTag, "getAppName = " + res);
		}
		return res;
	}

	@Override
	public String getSDKVersion() {
		String res = null;
		if (commplatformImpl != null) {
			res = commplatformImpl.getSDKVersion();
			Log.i(logTag, "getSDKVersion = " + res);
		}
		return res;
	}

	/**
	 * Unlike Init, a start-up failure is reported but does not return early. The call still goes
	 * to commplatformImpl if it was assigned before the failure. The other action methods below
	 * follow the same pattern.
	 */
	@Override
	public void Login(Context context,
			MiscCallbackListener.OnLoginProcessListener onLoginProcessListener) {
		if (null == commplatformImpl) {
			try {
				startCotext(context);
			} catch (Exception e) {
				Commplatform.submitCaughtException(context, e);
				e.printStackTrace();
			}
		}
		if (commplatformImpl != null) {
			commplatformImpl.Login(context, onLoginProcessListener);
			Log.i(logTag, "Login");
		}
	}
	
	@Override
	public void loginEx(Context context, MiscCallbackListener.OnLoginProcessListener onLoginProcessListener) {
		if (null == commplatformImpl) {
			try {
				startCotext(context);
			} catch (Exception e) {
				Commplatform.submitCaughtException(context, e);
				e.printStackTrace();
			}
		}
		if (commplatformImpl != null) {
			commplatformImpl.loginEx(context, onLoginProcessListener);
			Log.i(logTag, "loginEx");
		}
	}

	@Override
	public void Logout(int logoutFlag, Context context) {
		if (null == commplatformImpl) {
			try {
				startCotext(context);
			} catch (Exception e) {
				Commplatform.submitCaughtException(context, e);
				e.printStackTrace();
			}
		}
		if (commplatformImpl != null) {
			commplatformImpl.Logout(logoutFlag, context);
			Log.i(logTag, "Logout");
		}
	}

	@Override
	public LoginStatus getLoginStatus() {
		// NotLogin is returned until the implementation is loaded; this getter never starts the
		// SDK.
		LoginStatus res = LoginStatus.NotLogin;
		if (commplatformImpl != null) {
			res = commplatformImpl.getLoginStatus();
			Log.i(logTag, "getLoginStatus = " + res);
		}
		return res;
	}

	@Override
	public boolean isLogined() {
		boolean res = false;
		if (commplatformImpl != null) {
			res = commplatformImpl.isLogined();
			Log.i(logTag, "isLogined = " + res);
		}
		return res;
	}
	
	@Override
	public String getSessionId() {
		String res = null;
		if (commplatformImpl != null) {
			res = commplatformImpl.getSessionId();
			Log.i(logTag, "getSessionId = " + res);
		}
		return res;
	}


	/**
	 * A listener set before loading is discarded, not kept for later, so it has to be registered
	 * after one of the init calls.
	 */
	@Override
	public void setOnSessionInvalidListener(
			MiscCallbackListener.OnSessionInvalidListener onSessionInvalidListener) {
		if (commplatformImpl != null) {
			commplatformImpl
					.setOnSessionInvalidListener(onSessionInvalidListener);
			Log.i(logTag, "setOnSessionInvalidListener");
		}
	}

	@Override
	public String getLoginUin() {
		String res = null;
		if (commplatformImpl != null) {
			res = commplatformImpl.getLoginUin();
			Log.i(logTag, "getLoginUin = " + res);
		}
		return res;
	}

	/**
	 * Returns -1 when the implementation is not available, including after a failed start-up.
	 */
	@Override
	public int UniPay(BuyInfo buyInfo, Context context,
			MiscCallbackListener.OnPayProcessListener onPayProcessListener) {
		int res = -1;
		if (null == commplatformImpl) {
			try {
				startCotext(context);
			} catch (Exception e) {
				Commplatform.submitCaughtException(context, e);
				e.printStackTrace();
			}
		}
		if (commplatformImpl != null) {
			res = commplatformImpl.UniPay(buyInfo, context,
					onPayProcessListener);
			Log.i(logTag, "UniPay res = " + res);
		}
		return res;
	}

	@Override
	public int UniPayExt(Payment paymentInfo, Context context,
			CallbackListener<PayResult> payResultListener) {
		int res = -1;
		if (null == commplatformImpl) {
			try {
				startCotext(context);
			} catch (Exception e) {
				Commplatform.submitCaughtException(context, e);
				e.printStackTrace();
			}
		}
		if (commplatformImpl != null) {
			res = commplatformImpl.UniPayExt(paymentInfo, context,
					payResultListener);
			// The log label reads "UniPay" although the call went to UniPayExt.
			Log.i(logTag, "UniPay res = " + res);
		}
		return res;
	}

	/**
	 * Both this lower-case version and UniPayAsyn below are interface methods; each forwards to
	 * the implementation method of the same spelling.
	 */
	@Override
	public int uniPayAsyn(BuyInfo buyInfo, Context context,
			MiscCallbackListener.OnPayProcessListener onPayProcessListener) {
		int res = -1;
		if (null == commplatformImpl) {
			try {
				startCotext(context);
			} catch (Exception e) {
				Commplatform.submitCaughtException(context, e);
				e.printStackTrace();
			}
		}

		if (commplatformImpl != null) {
			res = commplatformImpl.uniPayAsyn(buyInfo, context,
					onPayProcessListener);
			Log.i(logTag, "uniPayAsyn res = " + res);
		}
		return res;
	}

	@Override
	public int UniPayAsyn(BuyInfo buyInfo, Context context,
			MiscCallbackListener.OnPayProcessListener onPayProcessListener) {
		int res = -1;
		if (null == commplatformImpl) {
			try {
				startCotext(context);
			} catch (Exception e) {
				Commplatform.submitCaughtException(context, e);
				e.printStackTrace();
			}
		}
		if (commplatformImpl != null) {
			res = commplatformImpl.UniPayAsyn(buyInfo, context,
					onPayProcessListener);
			Log.i(logTag, "UniPayAsyn res = " + res);
		}
		return res;
	}

	@Override
	public void checkPaySuccess(String paymentId, Context context,
			CallbackListener<Boolean> paySuccessListener) {
		if (null == commplatformImpl) {
			try {
				startCotext(context);
			} catch (Exception e) {
				Commplatform.submitCaughtException(context, e);
				e.printStackTrace();
			}
		}
		if (commplatformImpl != null) {
			commplatformImpl
					.checkPaySuccess(paymentId, context, paySuccessListener);
			Log.i(logTag, "checkPaySuccess");
		}
	}

	@Override
	public void SearchPayResultInfo(String paymentId, Context context,
			CallbackListener<PayResultInfo> payResultInfoListener) {
		if (null == commplatformImpl) {
			try {
				startCotext(context);
			} catch (Exception e) {
				Commplatform.submitCaughtException(context, e);
				e.printStackTrace();
			}
		}
		if (commplatformImpl != null) {
			commplatformImpl.SearchPayResultInfo(paymentId, context,
					payResultInfoListener);
			Log.i(logTag, "SearchPayResultInfo");
		}
	}

	/**
	 * The context for start-up and for exception reporting comes from the listener, since no
	 * context parameter is given.
	 */
	@Override
	public void pause(PageCallbackListener.OnPauseCompleteListener pauseCompleteListener) {
		if (null == commplatformImpl) {
			try {
				startCotext(pauseCompleteListener.getContext());
			} catch (Exception e) {
				Commplatform.submitCaughtException(pauseCompleteListener.getContext(), e);
				e.printStackTrace();
			}
		}
		if (commplatformImpl != null) {
			commplatformImpl.pause(pauseCompleteListener);
			Log.i(logTag, "pause");
		}
	}

	@Override
	public void gameResumeOrExit(Context context,
			CallbackListener<Integer> resumeListener,
			CallbackListener<Integer> exitListener) {
		if (null == commplatformImpl) {
			try {
				startCotext(context);
			} catch (Exception e) {
				Commplatform.submitCaughtException(context, e);
				e.printStackTrace();
			}
		}
		if (commplatformImpl != null) {
			commplatformImpl.gameResumeOrExit(context, resumeListener,
					exitListener);
			// Logged as "exit" whether the resume or the exit listener later fires.
			Log.i(logTag, "exit");
		}
	}

	/**
	 * Not an interface method; it only forwards to uniPayForCoin, so both spellings behave the
	 * same.
	 */
	public int UniPayForCoin(String pointCardId, int amount, String cardPass,
			Context context) {
		return uniPayForCoin(pointCardId, amount, cardPass, context);
	}

	@Override
	public int uniPayForCoin(String pointCardId, int amount, String cardPass,
			Context context) {
		int result = -1;
		if (null == commplatformImpl) {
			try {
				startCotext(context);
			} catch (Exception e) {
				Commplatform.submitCaughtException(context, e);
				e.printStackTrace();
			}
		}
		if (commplatformImpl != null) {
			result = commplatformImpl.uniPayForCoin(pointCardId, amount,
					cardPass, context);
			Log.i(logTag, "uniPayForCoin res = " + result);
		}
		return result;
	}

	@Override
	public void getVirtualBalance(Context context,
			CallbackListener<Double> balanceListener) {
		if (null == commplatformImpl) {
			try {
				startCotext(context);
			} catch (Exception e) {
				Commplatform.submitCaughtException(context, e);
				e.printStackTrace();
			}
		}
		if (commplatformImpl != null) {
			commplatformImpl.getVirtualBalance(context, balanceListener);
			Log.i(logTag, "getVirtualBalance");
		}
	}

	@Override
	public int userFeedback(Context context) {
		int res = -1;
		if (null == commplatformImpl) {
			try {
				startCotext(context);
			} catch (Exception e) {
				Commplatform.submitCaughtException(context, e);
				e.printStackTrace();
			}
		}
		if (commplatformImpl != null) {
			res = commplatformImpl.userFeedback(context);
			Log.i(logTag, "userFeedback res = " + res);
		}
		return res;
	}

	@Override
	public void checkVersion(String currentVersionName,
			String currentVersionInfo, final Activity activity) {
		if (null == commplatformImpl) {
			try {
				startCotext(activity);
			} catch (Exception e) {
				Commplatform.submitCaughtException(activity, e);
				e.printStackTrace();
			}
		}
		if (commplatformImpl != null) {
			commplatformImpl.checkVersion(currentVersionName,
					currentVersionInfo, activity);
			Log.i(logTag, "checkVersion");
		}
	}

	/**
	 * Forwards to enterSetting, so both spellings share its start-up and -1 default.
	 */
	public int EnterSetting(SetEnum setEnum, Context context) {
		return enterSetting(setEnum, context);
	}

	@Override
	public int enterSetting(SetEnum setEnum, Context context) {
		int result = -1;
		if (null == commplatformImpl) {
			try {
				startCotext(context);
			} catch (Exception e) {
				Commplatform.submitCaughtException(context, e);
				e.printStackTrace();
			}
		}
		if (commplatformImpl != null) {
			result = commplatformImpl.enterSetting(setEnum, context);
			Log.i(logTag, "enterSetting res = " + result);
		}
		return result;
	}

	@Override
	public int checkAppSubscription(Context context,
			CallbackListener<Integer> buyListener) {
		int result = -1;
		if (null == commplatformImpl) {
			try {
				startCotext(context);
			} catch (Exception e) {
				Commplatform.submitCaughtException(context, e);
				e.printStackTrace();
			}
		}
		if (commplatformImpl != null) {
			result = commplatformImpl.checkAppSubscription(context, buyListener);
			Log.i(logTag, "checkAppSubscription res = " + result);
		}
		return result;
	}

	@Override
	public int buyApp(Context context, CallbackListener<Integer> listener) {
		int result = -1;
		if (null == commplatformImpl) {
			try {
				startCotext(context);
			} catch (Exception e) {
				Commplatform.submitCaughtException(context, e);
				e.printStackTrace();
			}
		}
		if (commplatformImpl != null) {
			result = commplatformImpl.buyApp(context, listener);
			Log.i(logTag, "buyApp res = " + result);
		}
		return result;
	}

	@Override
	public int getBundleInfo(Context context,
			CallbackListener<BundleList<BundleInfo>> callback) {
		int result = -1;
		if (null == commplatformImpl) {
			try {
				startCotext(context);
			} catch (Exception e) {
				Commplatform.submitCaughtException(context, e);
				e.printStackTrace();
			}
		}
		if (commplatformImpl != null) {
			result = commplatformImpl.getBundleInfo(context, callback);
			Log.i(logTag, "getBundleInfo res = " + result);
		}
		return result;
	}

	@Override
	public int subscribeBundle(Context context, String bundleId, String bundleBody,
			CallbackListener<Integer> callback) {
		int result = -1;
		if (null == commplatformImpl) {
			try {
				startCotext(context);
			} catch (Exception e) {
				Commplatform.submitCaughtException(context, e);
				e.printStackTrace();
			}
		}
		if (commplatformImpl != null) {
			result = commplatformImpl.subscribeBundle(context, bundleId, bundleBody, callback);
			Log.i(logTag, "subscribeBundle res = " + result);
		}
		return result;
	}

	@Override
	public int getMyBundle(Context context, int page,
			CallbackListener<MyBundleList<MyBundleInfo>> callback) {
		int result = -1;
		if (null == commplatformImpl) {
			try {
				startCotext(context);
			} catch (Exception e) {
				Commplatform.submitCaughtException(context, e);
				e.printStackTrace();
			}
		}
		if (commplatformImpl != null) {
			result = commplatformImpl.getMyBundle(context, page, callback);
			Log.i(logTag, "getMyBundle res = " + result);
		}
		return result;
	}

	@Override
	public int getMyGift(Context context, int page,
			CallbackListener<MyGiftList<MyGiftInfo>> callback) {
		int result = -1;
		if (null == commplatformImpl) {
			try {
				startCotext(context);
			} catch (Exception e) {
				Commplatform.submitCaughtException(context, e);
				e.printStackTrace();
			}
		}
		if (commplatformImpl != null) {
			result = commplatformImpl.getMyGift(context, page, callback);
			Log.i(logTag, "getMyGift res = " + result);
		}
		return result;
	}

	@Override
	public int enterUserSetting(int entryPoint, Context context) {
		int result = -1;
		if (null == commplatformImpl) {
			try {
				startCotext(context);
			} catch (Exception e) {
				Commplatform.submitCaughtException(context, e);
				e.printStackTrace();
			}
		}
		if (commplatformImpl != null) {
			result = commplatformImpl.enterUserSetting(entryPoint, context);
			Log.i(logTag, "enterUserSetting res = " + result);
		}
		return result;
	}

	/**
	 * Forwards to setDebugMode, which does not start the SDK, so a call before loading does
	 * nothing.
	 */
	public void SetDebugMode(int mode) {
		setDebugMode(mode);
	}

	@Override
	public void setDebugMode(int mode) {
		if (commplatformImpl != null) {
			commplatformImpl.setDebugMode(mode);
			Log.i(logTag, "setDebugMode");
		}
	}

	/**
	 * Unlike the single-argument setDebugMode, this overload starts the SDK first if needed.
	 */
	@Override
	public void SetDebugMode(Context context, boolean isDebug, int network,
			int showMode) {
		if (null == commplatformImpl) {
			try {
				startCotext(context);
			} catch (Exception e) {
				Commplatform.submitCaughtException(context, e);
				e.printStackTrace();
			}
		}
		if (commplatformImpl != null) {
			commplatformImpl.SetDebugMode(context, isDebug, network, showMode);
			Log.i(logTag, "SetDebugMode");
		}
	}

	/**
	 * Forwards to setScreenOrientation, which takes effect only once the implementation is loaded.
	 */
	public void SetScreenOrientation(int mode) {
		setScreenOrientation(mode);
	}

	@Override
	public void setScreenOrientation(int mode) {
		if (commplatformImpl != null) {
			commplatformImpl.setScreenOrientation(mode);
			Log.i(logTag, "setScreenOrientation");
		}
	}

	/**
	 * Left empty: startCotext hands the path straight to the dynamic implementation instead of to
	 * this class.
	 */
	@Override
	public void setDexPath(String path) {

	}
	@Override
	public void setResource(SdkResources res) {

	}

	/**
	 * Ignored before loading; the value is not kept for the implementation that is created later.
	 */
	@Override
	public void setRestartWhenSwitchAccount(boolean isRestart) {
		if (commplatformImpl != null) {
			commplatformImpl.setRestartWhenSwitchAccount(isRestart);
			Log.i(logTag, "setRestartWhenSwitchAccount");
		}
	}

	@Override
	public boolean isRestartWhenSwitchAccount() {
		// Before loading, it returns false.
		boolean isRestart = false;
		if (null != commplatformImpl) {
			isRestart = commplatformImpl.isRestartWhenSwitchAccount();
			Log.i(logTag, "isRestartWhenSwitchAccount");
		}
		return isRestart;
	}

	/**
	 * Like the session listener, a listener set before loading is dropped, not stored.
	 */
	@Override
	public void setOnSwitchAccountListener(MiscCallbackListener.OnSwitchAccountListener listener) {
		if (null != commplatformImpl) {
			commplatformImpl.setOnSwitchAccountListener(listener);
			Log.i(logTag, "setOnSwitchAccountListener");
		}	
	}

	/**
	 * Returns -1 unless the implementation handles the guest registration.
	 */
	@Override
	public int GuestRegist(Context context, String uuId,
			MiscCallbackListener.OnLoginProcessListener onLoginProcessListener) {
		int result = -1;
		if (null == commplatformImpl) {
			try {
				startCotext(context);
			} catch (Exception e) {
				Commplatform.submitCaughtException(context, e);
				e.printStackTrace();
			}
		}
		if (commplatformImpl != null) {
					result = commplatformImpl.GuestRegist(context, uuId,
					onLoginProcessListener);
			Log.i(logTag, "GuestRegist res = " + result);
		}
		return result;
	}

	@Override
	public int getSkuDetails(Context context, CallbackListener<List<SkuDetail>> skuDetailsListener) {
		int result = -1;
		if (null == commplatformImpl) {
			try {
				startCotext(context);
			} catch (Exception e) {
				Commplatform.submitCaughtException(context, e);
				e.printStackTrace();
			}
		}
		if (commplatformImpl != null) {
			result = commplatformImpl.getSkuDetails(context, skuDetailsListener);
			Log.i(logTag, "getSkuDetails res = " + result);
		}
		return result;
	}

	/**
	 * Returns -1 before loading, or the implementation's own code once it is loaded; the payment
	 * state arrives through the listener.
	 */
	@Override
	public int queryPayment(QueryPayment query, Context context, CallbackListener<PaymentState> paymentListener) {
		int result = -1;
		if (null == commplatformImpl) {
			try {
				startCotext(context);
			} catch (Exception e) {
				Commplatform.submitCaughtException(context, e);
				e.printStackTrace();
			}
		}
		if (commplatformImpl != null) {
			result = commplatformImpl.queryPayment(query, context, paymentListener);
			Log.i(logTag, "queryPayment res = " + result);
		}
		return result;
	}

}
