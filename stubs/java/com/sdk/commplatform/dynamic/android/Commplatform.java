/*
 * Stand-in for the SDK file's implementation, which is the maker's: sign-in and billing are
 * services this project does not rebuild. It keeps a local sign-in state, records orders and
 * answers unpaid; only a test's own call to setPaid may mark purchases paid.
 */
package com.sdk.commplatform.dynamic.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sdk.commplatform.CallbackListener;
import com.sdk.commplatform.CommplatformInterface;
import com.sdk.commplatform.ErrorCode;
import com.sdk.commplatform.MiscCallbackListener;
import com.sdk.commplatform.OnInitCompleteListener;
import com.sdk.commplatform.PageCallbackListener;
import com.sdk.commplatform.ProxyActivity;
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
import com.sdk.commplatform.framework.util.SdkResources;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Commplatform implements CommplatformInterface {
	private static final String TAG = "StandInSdk";
	static final String SDK_PACKAGE = "com.sdk.commplatform.dynamic.android";
	public static final String PAGE_ACTIVITY = SDK_PACKAGE + ".PluginActivity";
	public static final String EXTRA_PAGE = "extra.page";

	private static boolean paid = false;

	private int appId;
	private Context appContext;
	private SdkResources resources;
	private int loginCount;
	private LoginStatus status = LoginStatus.NotLogin;
	private String uin;
	private String sessionId;
	private boolean restartWhenSwitchAccount;
	private MiscCallbackListener.OnSessionInvalidListener sessionInvalidListener;
	private MiscCallbackListener.OnSwitchAccountListener switchAccountListener;
	/** Orders by serial: the product id, name, price and count the game asked for. */
	private final Map<String, BuyInfo> orders = new LinkedHashMap<String, BuyInfo>();
	private final Map<String, String> bundles = new LinkedHashMap<String, String>();
	private final List<String> myBundles = new ArrayList<String>();

	/** A test's own call: marks every purchase from now on as paid, or unpaid again. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	@Override
	public void Init(int appId, AppInfo appInfo, CallbackListener<Integer> callback) {
		this.appId = appId;
		this.appContext = appInfo.ctx;
		if (callback != null) {
			callback.callback(ErrorCode.COM_PLATFORM_SUCCESS, appId);
		}
	}

	@Override
	public void InitGameShell(int appId, AppInfo appInfo, CallbackListener<Integer> callback) {
		Init(appId, appInfo, callback);
	}

	@Override
	public int init(Activity activity, AppInfo appInfo, OnInitCompleteListener listener) {
		this.appId = appInfo.getAppId();
		this.appContext = activity;
		if (listener != null) {
			listener.finishInitProcess(0);
		}
		return ErrorCode.COM_PLATFORM_SUCCESS;
	}

	@Override
	public void destroy() {
		status = LoginStatus.NotLogin;
		uin = null;
		sessionId = null;
	}

	@Override
	public int getAppId() {
		return appId;
	}

	@Override
	public String getAppName() {
		if (appContext == null) {
			return null;
		}
		return appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString();
	}

	@Override
	public String getSDKVersion() {
		int id = resources.getResources().getIdentifier("sdk_version", "string", SDK_PACKAGE);
		return resources.getResources().getString(id);
	}

	@Override
	public void setResource(SdkResources res) {
		this.resources = res;
	}

	@Override
	public void setDexPath(String path) {
		Log.i(TAG, "dexPath=" + path);
	}

	// ---- sign-in

	@Override
	public void Login(Context context, MiscCallbackListener.OnLoginProcessListener listener) {
		// Login keeps a signed-in account; loginEx always signs in anew.
		if (status == LoginStatus.NotLogin) {
			loginEx(context, listener);
		} else if (listener != null) {
			listener.finishLoginProcess(ErrorCode.COM_PLATFORM_SUCCESS);
		}
	}

	@Override
	public void loginEx(Context context, MiscCallbackListener.OnLoginProcessListener listener) {
		boolean switching = status != LoginStatus.NotLogin;
		loginCount++;
		signIn(LoginStatus.AccountLogin, String.valueOf(appId * 1000L + loginCount),
				"session-" + appId + "-" + loginCount);
		if (switching && switchAccountListener != null) {
			switchAccountListener.onSwitchAccount(restartWhenSwitchAccount
					? ErrorCode.COM_PLATFORM_ERROR_USER_RESTART
					: ErrorCode.COM_PLATFORM_ERROR_USER_SWITCH_ACCOUNT);
		}
		if (listener != null) {
			listener.finishLoginProcess(ErrorCode.COM_PLATFORM_SUCCESS);
		}
	}

	@Override
	public int GuestRegist(Context context, String userType,
			MiscCallbackListener.OnLoginProcessListener loginCallback) {
		int code = ErrorCode.COM_PLATFORM_SUCCESS;
		if (userType == null || userType.length() == 0) {
			code = ErrorCode.COM_PLATFORM_ERROR_PARAM;
		} else {
			signIn(LoginStatus.GuestLogin, userType, "guest-" + appId + "-" + userType);
		}
		if (loginCallback != null) {
			loginCallback.finishLoginProcess(code);
		}
		return code;
	}

	private void signIn(LoginStatus newStatus, String newUin, String newSessionId) {
		status = newStatus;
		uin = newUin;
		sessionId = newSessionId;
		Log.i(TAG, "signed in " + newStatus + " uin=" + newUin);
	}

	@Override
	public void Logout(int logoutType, Context context) {
		boolean hadSession = sessionId != null;
		destroy();
		if (hadSession && sessionInvalidListener != null) {
			sessionInvalidListener.onSessionInvalid();
		}
	}

	@Override
	public LoginStatus getLoginStatus() {
		return status;
	}

	@Override
	public boolean isLogined() {
		return status != LoginStatus.NotLogin;
	}

	@Override
	public String getSessionId() {
		return sessionId;
	}

	@Override
	public String getLoginUin() {
		return uin;
	}

	@Override
	public void setOnSessionInvalidListener(MiscCallbackListener.OnSessionInvalidListener listener) {
		this.sessionInvalidListener = listener;
	}

	@Override
	public void setOnSwitchAccountListener(MiscCallbackListener.OnSwitchAccountListener listener) {
		this.switchAccountListener = listener;
	}

	@Override
	public boolean isRestartWhenSwitchAccount() {
		return restartWhenSwitchAccount;
	}

	@Override
	public void setRestartWhenSwitchAccount(boolean enableRestart) {
		this.restartWhenSwitchAccount = enableRestart;
	}

	// ---- billing: every order is recorded and stays unpaid unless a test set paid

	private String record(String serial, String productId, String productName, double price, int count) {
		BuyInfo order = new BuyInfo();
		order.setSerial(serial != null ? serial : "order-" + (orders.size() + 1));
		order.setProductId(productId);
		order.setProductName(productName);
		order.setProductPrice(price);
		order.setCount(count);
		orders.put(order.getSerial(), order);
		return order.getSerial();
	}

	private int payCode() {
		return paid ? ErrorCode.COM_PLATFORM_SUCCESS : ErrorCode.COM_PLATFORM_ERROR_PAY_FAILURE;
	}

	@Override
	public int UniPay(BuyInfo buyInfo, Context context, MiscCallbackListener.OnPayProcessListener listener) {
		record(buyInfo.getSerial(), buyInfo.getProductId(), buyInfo.getProductName(),
				buyInfo.getProductPrice(), buyInfo.getCount());
		if (listener != null) {
			listener.finishPayProcess(payCode());
		}
		return ErrorCode.COM_PLATFORM_SUCCESS;
	}

	@Override
	public int UniPayAsyn(BuyInfo buyInfo, Context context, MiscCallbackListener.OnPayProcessListener listener) {
		return UniPay(buyInfo, context, listener);
	}

	@Override
	public int uniPayAsyn(BuyInfo buyInfo, Context context, MiscCallbackListener.OnPayProcessListener listener) {
		return UniPay(buyInfo, context, listener);
	}

	@Override
	public int UniPayExt(Payment payment, Context context, CallbackListener<PayResult> callback) {
		String serial = record(payment.getTradeNo(), payment.getProductId(), payment.getSubject(),
				payment.getAmount(), 1);
		if (callback != null) {
			PayResult result = new PayResult();
			result.setConsumeStreamId(serial);
			result.setUin(uin);
			result.setTradeStatus(paid ? "paid" : "unpaid");
			result.setCurrency(payment.getCurrency());
			callback.callback(payCode(), result);
		}
		return orders.size();
	}

	@Override
	public void checkPaySuccess(String serial, Context context, CallbackListener<Boolean> callback) {
		if (orders.containsKey(serial)) {
			callback.callback(ErrorCode.COM_PLATFORM_SUCCESS, paid);
		} else {
			callback.callback(ErrorCode.COM_PLATFORM_ERROR_UNEXIST_ORDER, false);
		}
	}

	@Override
	public void SearchPayResultInfo(String tradeId, Context context, CallbackListener<PayResultInfo> listener) {
		BuyInfo order = orders.get(tradeId);
		if (order == null) {
			listener.callback(ErrorCode.COM_PLATFORM_ERROR_UNEXIST_ORDER, null);
			return;
		}
		PayResultInfo info = new PayResultInfo();
		info.setSerial(order.getSerial());
		info.setProductId(order.getProductId());
		info.setPaid(paid);
		listener.callback(ErrorCode.COM_PLATFORM_SUCCESS, info);
	}

	@Override
	public int queryPayment(QueryPayment query, Context context, CallbackListener<PaymentState> callback) {
		BuyInfo order = orders.get(query.getTradeNo());
		if (order == null) {
			callback.callback(ErrorCode.COM_PLATFORM_ERROR_UNEXIST_ORDER, null);
			return ErrorCode.COM_PLATFORM_ERROR_UNEXIST_ORDER;
		}
		PaymentState state = new PaymentState();
		state.setTradeNo(order.getSerial());
		state.setThirdAppId(query.getThirdAppId());
		state.setSubject(order.getProductName());
		state.setAmount(order.getProductPrice() * order.getCount());
		state.setUin(uin);
		state.setTradeStatus(paid ? "paid" : "unpaid");
		callback.callback(ErrorCode.COM_PLATFORM_SUCCESS, state);
		return ErrorCode.COM_PLATFORM_SUCCESS;
	}

	@Override
	public int uniPayForCoin(String goodsID, int goodsNum, String serial, Context context) {
		// The virtual balance is always 0.
		record(serial, goodsID, null, 0, goodsNum);
		return goodsNum > 0 ? ErrorCode.COM_PLATFORM_ERROR_BALANCE_NOT_ENOUGH : ErrorCode.COM_PLATFORM_SUCCESS;
	}

	@Override
	public void getVirtualBalance(Context context, CallbackListener<Double> callback) {
		callback.callback(ErrorCode.COM_PLATFORM_SUCCESS, 0.0);
	}

	@Override
	public int getSkuDetails(Context context, CallbackListener<List<SkuDetail>> callback) {
		// The products the game has asked to buy, once each.
		Map<String, SkuDetail> skus = new LinkedHashMap<String, SkuDetail>();
		for (BuyInfo order : orders.values()) {
			SkuDetail sku = new SkuDetail();
			sku.setProductId(order.getProductId());
			sku.setProductName(order.getProductName());
			sku.setPrice(order.getProductPrice());
			skus.put(order.getProductId(), sku);
		}
		callback.callback(ErrorCode.COM_PLATFORM_SUCCESS, new ArrayList<SkuDetail>(skus.values()));
		return ErrorCode.COM_PLATFORM_SUCCESS;
	}

	// ---- app purchase and bundles

	@Override
	public int checkAppSubscription(Context context, CallbackListener<Integer> callback) {
		callback.callback(ErrorCode.COM_PLATFORM_SUCCESS, paid ? 1 : 0);
		return ErrorCode.COM_PLATFORM_SUCCESS;
	}

	@Override
	public int buyApp(Context context, CallbackListener<Integer> callback) {
		callback.callback(payCode(), paid ? 1 : 0);
		return ErrorCode.COM_PLATFORM_SUCCESS;
	}

	@Override
	public int getBundleInfo(Context context, CallbackListener<BundleList<BundleInfo>> callback) {
		// The bundles the game has asked to subscribe to.
		BundleList<BundleInfo> list = new BundleList<BundleInfo>();
		for (Map.Entry<String, String> bundle : bundles.entrySet()) {
			BundleInfo info = new BundleInfo();
			info.setBundleId(bundle.getKey());
			info.setBundleBody(bundle.getValue());
			list.getItems().add(info);
		}
		callback.callback(ErrorCode.COM_PLATFORM_SUCCESS, list);
		return ErrorCode.COM_PLATFORM_SUCCESS;
	}

	@Override
	public int subscribeBundle(Context context, String bundleId, String bundleBody, CallbackListener<Integer> callback) {
		bundles.put(bundleId, bundleBody);
		if (paid && !myBundles.contains(bundleId)) {
			myBundles.add(bundleId);
		}
		callback.callback(payCode(), myBundles.size());
		return ErrorCode.COM_PLATFORM_SUCCESS;
	}

	@Override
	public int getMyBundle(Context context, int page, CallbackListener<MyBundleList<MyBundleInfo>> callback) {
		MyBundleList<MyBundleInfo> list = new MyBundleList<MyBundleInfo>();
		list.setPage(page);
		for (String bundleId : myBundles) {
			MyBundleInfo info = new MyBundleInfo();
			info.setBundleId(bundleId);
			list.getItems().add(info);
		}
		callback.callback(ErrorCode.COM_PLATFORM_SUCCESS, list);
		return ErrorCode.COM_PLATFORM_SUCCESS;
	}

	@Override
	public int getMyGift(Context context, int page, CallbackListener<MyGiftList<MyGiftInfo>> callback) {
		// No gift service stands in here: every page is empty.
		MyGiftList<MyGiftInfo> list = new MyGiftList<MyGiftInfo>();
		list.setPage(page);
		callback.callback(ErrorCode.COM_PLATFORM_SUCCESS, list);
		return ErrorCode.COM_PLATFORM_SUCCESS;
	}

	// ---- platform pages: opened through the game's ProxyActivity

	private int openPage(Context context, String page) {
		Intent intent = new Intent(context, ProxyActivity.class);
		intent.putExtra(ProxyActivity.EXTRA_CLASS, PAGE_ACTIVITY);
		intent.putExtra(EXTRA_PAGE, page);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		return ErrorCode.COM_PLATFORM_SUCCESS;
	}

	@Override
	public int enterSetting(SetEnum flag, Context context) {
		return openPage(context, flag.name());
	}

	@Override
	public int userFeedback(Context context) {
		return openPage(context, "feedback");
	}

	@Override
	public int enterUserSetting(int type, Context context) {
		return openPage(context, "user " + type);
	}

	@Override
	public void pause(PageCallbackListener.OnPauseCompleteListener listener) {
		listener.onComplete();
	}

	@Override
	public void gameResumeOrExit(Context context, CallbackListener<Integer> onResume, CallbackListener<Integer> onExit) {
		// No dialog stands in here: the player always goes on playing.
		onResume.callback(ErrorCode.COM_PLATFORM_SUCCESS, 0);
	}

	@Override
	public void checkVersion(String downloadLink, String number, Activity activity) {
		// The installed SDK is the newest the stand-in knows.
		Log.i(TAG, "checkVersion " + number + ": up to date");
	}

	// ---- settings

	@Override
	public void setDebugMode(int debugMode) {
		Log.i(TAG, "debugMode=" + debugMode);
	}

	@Override
	public void SetDebugMode(Context context, boolean isSwitchTest, int serverType, int logType) {
		Log.i(TAG, "debugMode=" + (isSwitchTest ? serverType : 0) + " log=" + logType);
	}

	@Override
	public void setScreenOrientation(int screenOrientation) {
		Log.i(TAG, "screenOrientation=" + screenOrientation);
	}
}
