package com.sdk.commplatform;

import android.app.Activity;
import android.content.Context;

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

import java.util.List;

/**
 * 平台接口，包括用户接口，支付接口和杂项接口。 由于登陆操作为异步，所以，登陆结果需要用户提供回调接口进行处理。
 * 
 * <pre>
 * 	用户接口
 *  <blockquote>
 *    {@link #Init} 初始化接口<br/>
 *    {@link #Login} 平台登陆<br/>
 *    {@link #Logout} 平台注销<br/>
 *    {@link #checkVersion} 检测版本<br/>
 *    {@link #userFeedback} 问题反馈<br/>
 *    {@link #enterSetting} 进入设置<br/>
 *    {@link #enterUserSetting} 进入用户中心设置<br/>
 *    {@link #checkAppSubscription} 检查是否订购应用<br/>
 *    {@link #buyApp} 购买应用<br/>
 *    {@link #getBundleInfo} 获取某产品包所有产品列表
 *    {@link #getMyBundle} 获取用户的产品包列表
 *    {@link #getMyGift} 获取我的礼物<br/>
 *  </blockquote>
 * </pre>
 * 
 * <pre>
 *  支付接口
 *  <blockquote>
 *    {@link #UniPay} 统一支付<br/>
 *    {@link #UniPayAsyn} 前台异步支付<br/>
 *    {@link #uniPayAsyn} 后台异步支付<br/>
 *    {@link #checkPaySuccess} 检查支付是否成功<br/>
 *    {@link #queryPayment} 查询支付结果<br/>
 *    {@link #SearchPayResultInfo} 查询支付结果信息<br/>
 *    {@link #uniPayForCoin} 数币购买道具接口<br/>
 *    {@link #getVirtualBalance} 获取账户中虚拟币的数量<br/>
 *    {@link #subscribeBundle} 通过包月的产品包ID即刻完成
 *  </blockquote>
 * </pre>
 * 
 * <pre>
 * 	杂项接口
 *  <blockquote>
 *    {@link #getLoginStatus} 获取应用登陆状态<br/>
 *    {@link #getAppId} 获取appId<br/>
 *    {@link #getSessionId} 获取sessionID<br/>
 *    {@link #getLoginUin} 获取当前登录用户的uin<br/>
 *    {@link #getAppName} 获取应用的名字<br/>
 *    {@link #getSDKVersion} 获取sdk的版本号<br/>
 *    {@link #setOnSessionInvalidListener} 设置sessionID失效的回调监听器<br/>
 *    {@link #setOnSwitchAccountListener} 账号切换后关闭游戏的监听事件 <br/>
 *    {@link #isRestartWhenSwitchAccount} 用户在切换账号时是否需要重启游戏 <br/>
 *    {@link #setRestartWhenSwitchAccount} 设置用户切换账号是否需要重启游戏 <br/>
 *    {@link #gameResumeOrExit} 处理游戏退出的界面显示与退出<br/>
 *    {@link #pause} 显示暂停页<br/>
 *    {@link #destroy} 游戏退出的手动调用<br/>
 *    {@link #SetDebugMode} 设置调试模式<br/>
 *    {@link #GuestRegist} 游客转正
 *  </blockquote>
 * </pre>
 * 
 */
public interface CommplatformInterface {
	/** 初始化应用。默认为竖屏 */
	public int SCREEN_ORIENTATION_PORTRAIT = 0;
	/** 初始化应用。强制为横屏 */
	public int SCREEN_ORIENTATION_LANDSCAPE = 1;
	/** 初始化应用。自适应横竖屏 */
	public int SCREEN_ORIENTATION_AUTO = 2;
	
	/**
	 * 当注销节点切换游戏时，将该值传给{@link #Logout}方法，不重置自动登录配置
	 */
	public int LOGOUT_TO_NON_RESET_AUTO_LOGIN_CONFIG = 0;
	/**
	 * 当注销节点切换游戏、切换账号时，将该值传给{@link #Logout}方法，重置自动登录配置
	 */
	public int LOGOUT_TO_RESET_AUTO_LOGIN_CONFIG = 1;

	
	/**
	 * String getAppName()<br/>
	 * 获取应用的名字
	 * @return 应用的名字 返回null为未初始化
	 */
	public String getAppName();
	
	/**
	 * String getSDKVersion()<br/>
	 * 获取sdk的版本号
	 * @return sdk的版本号
	 */
	public String getSDKVersion();
	
	/**
	 * void setScreenOrientation()<br/>
	 * 设置Activity的屏幕方向
	 * @param screenOrientation {@link #SCREEN_ORIENTATION_PORTRAIT} 竖屏 
	 * 		  {@link #SCREEN_ORIENTATION_LANDSCAPE} 横屏<br/> 
     *        {@link #SCREEN_ORIENTATION_AUTO} 自适应横竖屏
	 */
	public void setScreenOrientation(int screenOrientation);
	
	/**
	 * int UniPayExt(Payment payment, Context context, CallbackListener<PayResult> callback)<br/>
	 * 扩展的统一支付接口
	 * 
	 * @param payment
	 * 		 支付信息
	 * 
	 * @param context
	 * 		 开发者的显示容器
	 * 
	 * @param callback
	 *       支付结果码监听
	 * @return 返回支付流水号
	 */
	public int UniPayExt(Payment payment, Context context, CallbackListener<PayResult> callback);
	
	/**
	 * void checkPaySuccess(String serial, Context context, CallbackListener<Boolean> callback)<br/>
	 * 在UniPay后传入payresult的结果判定是否支付成功
	 * 
	 * @param serial
	 *           支付流水号
	 * 
	 * @param context
	 *           安卓环境变量
	 * 
	 * @param callback
	 *           回调函数, {@link CallbackListener}
	 */
	public void checkPaySuccess(String serial, Context context, CallbackListener<Boolean> callback);
	
	
	/**
	 * void Init(int appId, AppInfo appInfo, CallbackListener<Integer> callback) <br/>
	 * 初始化平台
	 * 
	 * @param appId
	 *            应用ID
	 * 
	 * @param appInfo
	 *            应用信息
	 * 
	 * @param callback
	 *           回调函数用于接受相应的结果码, {@link CallbackListener}
	 */
	public void Init(int appId, AppInfo appInfo, CallbackListener<Integer> callback);
	
	/**
	 * void InitGameShell(int appId, AppInfo appInfo, CallbackListener<Integer> callback) <br/>
	 * 初始化平台,仅限游戏外壳使用
	 * 
	 * @param appId
	 *            应用ID
	 * 
	 * @param appInfo
	 *            应用信息
	 * 
	 * @param callback
	 *           回调函数用于接受相应的结果码, {@link CallbackListener}
	 */
	public void InitGameShell(int appId, AppInfo appInfo, CallbackListener<Integer> callback);
	/**
	 * void destroy()<br/>
	 * 退出游戏，关闭应用
	 */
	public void destroy();
	
	/**
	 * int getAppId()<br/>
	 * 获取appId
	 * @return appId 如果返回0为未初始化。
	 */
	public int getAppId();
	
	/**
	 * void Login(Context context, OnLoginProcessListener listener)<br/>
	 * 登陆接口，异步调用,登录信息在回调函数中获取
	 * 
	 * @param context
	 *            开发者的显示容器
	 * 
	 * @param listener
	 *            登陆回调接口
	 */
	public void Login(Context context, MiscCallbackListener.OnLoginProcessListener listener);
	
	/**
	 * void Logout(int logoutType, Context context)<br/>
	 * 注销接口
	 * 
	 * @param logoutType
     *           注销的类型
	 *           {@link #LOGOUT_TO_NON_RESET_AUTO_LOGIN_CONFIG} 当注销节点切换游戏时，注销后不重置自动登录配置
	 *           {@link #LOGOUT_TO_RESET_AUTO_LOGIN_CONFIG} 当注销节点切换游戏、账号时，注销后重置自动登录配置
	 * 
	 * @param context
	 * 			开发者的显示容器
	 */
	public void Logout(int logoutType, Context context);
	
	/**
	 * LoginStatus getLoginStatus() <br/>
	 * 获取应用登陆状态
	 * 
	 * @return {@link LoginStatus}
	 */
	public LoginStatus getLoginStatus();

	/**
	 * boolean isLogined()<br/>
	 * 获取是否已登录
	 * 
	 * @return 是否已登录
	 */
	public boolean isLogined();

	/**
	 * String getSessionId()<br/>
	 * 获取SessionID
	 * 
	 * @return SessionID
	 */
	public String getSessionId();
	
	/**
	 * void setOnSessionInvalidListener(com.sdk.commplatform.MiscCallbackListener.OnSessionInvalidListener listener)<br/>
	 * 设置sessionID失效的回调监听器
	 * 
	 * @param listener
	 * 						监听器
	 */
	public void setOnSessionInvalidListener(MiscCallbackListener.OnSessionInvalidListener listener);
	
	/**
	 * void loginEx(Context context, OnLoginProcessListener listener)<br/>
	 * 此接口不自动从本地读取账号，必须走完登陆流程。适用于必须切换账号的话。
	 * 
	 * @param context
	 *            开发者的显示容器
	 * 
	 * @param listener
	 *            登陆回调接口
	 */
	public void loginEx(Context context, MiscCallbackListener.OnLoginProcessListener listener);

	/**
	 * String getLoginUin()<br/>
	 * 获取当前登录用户的uin，在登陆之后调用，本地记录的纪录
	 * 
	 * @return 当前登录用户的uin
	 */
	public String getLoginUin();
        
	/**
	 * int uniPayForCoin(String goodsID, int goodsNum, String serial, Context context)<br/>
	 * 数币购买道具接口
	 * 
	 * @param goodsID
	 *           道具ID
	 *           
	 * @param goodsNum
	 *           道具数量
	 *           
	 * @param serial
	 *           流水号
	 *           
	 * @param context
	 *           安卓环境变量
	 *           
	 * @return 支付是否成功，是否调用成功 
	 */
	public int uniPayForCoin(String goodsID, int goodsNum, String serial, Context context);
	
	/**
	 * void getVirtualBalance(Context context, CallbackListener<Double> callback)<br/>
	 * 获取账户中虚拟币的数量
	 * 
	 * @param context
	 *           安卓环境变量
	 *           
	 * @param callback
	 *           回调函数, {@link CallbackListener}
	 */
	public void getVirtualBalance(Context context, CallbackListener<Double> callback);
	
	/**
	 * void SearchPayResultInfo(String tradeId, Context context, CallbackListener<PayResultInfo> listener)<br/>
	 * 获取支付信息
	 * 
	 * @param tradeId
	 *           交易流水号
	 * 
	 * @param context
	 *           安卓环境变量
	 *           
	 * @param listener
	 *           回调函数， {@link CallbackListener}
	 */
	public void SearchPayResultInfo(String tradeId, Context context,
			CallbackListener<PayResultInfo> listener);
	
	/**
	 * void pause(PageCallbackListener.OnPauseCompleteListener listener)<br/>
	 * 暂停页面
	 * 
	 * @param listener
	 *           监听器 {@link PageCallbackListener.OnPauseCompleteListener}
	 */
	public void pause(PageCallbackListener.OnPauseCompleteListener listener);
	
	/**
	 * int queryPayment(QueryPayment query, Context context, CallbackListener<PaymentState> callback)<br/>
	 * 查询支付结果
	 * 
	 * @param query
	 *           支付查询结构体 {@link QueryPayment}
	 * 
	 * @param context
	 *           安卓环境变量
	 *           
	 * @param callback
	 *           回调函数， {@link CallbackListener}
	 */
	public int queryPayment(QueryPayment query, Context context,
			CallbackListener<PaymentState> callback);
	
	/**
	 * void gameResumeOrExit(Context context, CallbackListener<Integer> onResume, CallbackListener<Integer> onExit)<br/>
	 * 处理游戏退出的界面显示与退出
	 * 
	 * @param context
	 *           安卓环境变量
	 *           
	 * @param onResume
	 *           继续游戏的回调函数， {@link CallbackListener}
	 * 
	 * @param onExit
	 *           退出游戏的回调函数， {@link CallbackListener}
	 */
	public void gameResumeOrExit(Context context, CallbackListener<Integer> onResume, CallbackListener<Integer> onExit);

	/**
	 * int userFeedback(Context context) <br/>
	 * 用户反馈接口
	 * 
	 * @param context
	 *           安卓环境变量
	 */
	public int userFeedback(Context context);
	
	/**
	 * void checkVersion(String downloadLink, String number, Activity activity)<br/>
	 * 版本检测接口
	 * 
	 * @param downloadLink
	 *           下载链接
	 *           
	 * @param number
	 *           版本号
	 *           
	 * @param activity
	 *           安卓环境变量
	 *           
	 */
	public void checkVersion(final String downloadLink, String number, Activity activity);
	
	/**
	 * int enterSetting(SetEnum flag, Context context)<br/>
	 * 设置菜单
	 * 
	 * @param flag
	 *           进入的设置菜单类型 {@link SetEnum}
	 * 
	 * @param context
	 *           安卓环境变量
	 *           
	 */
	public int enterSetting(SetEnum flag, Context context);
	
	/**
	 * int checkAppSubscription(Context context, CallbackListener<Integer> callback)<br/>
	 * 是否订购应用
	 * 
	 * @param context
	 *           安卓环境变量
	 *           
	 * @param callback
	 *           回调函数， {@link CallbackListener}
	 */
	public int checkAppSubscription(Context context, CallbackListener<Integer> callback);
	
	/**
	 * int buyApp(Context context, CallbackListener<Integer> callback)<br/>
	 * 购买游戏
	 * 
	 * @param context
	 *           安卓环境变量
	 *           
	 * @param callback
	 *           回调函数， {@link CallbackListener}
	 */
	public int buyApp(Context context, CallbackListener<Integer> callback);
	
	/**
	 * int getBundleInfo(Context context, CallbackListener<BundleList<BundleInfo>> callback)<br/>
	 * 获取产品包的描述信息
	 * 
	 * @param context
	 *           安卓环境变量
	 * 
	 * @param callback
	 *           参数 {@link BundleInfo}
	 */
	public int getBundleInfo(Context context, CallbackListener<BundleList<BundleInfo>> callback);
	
	/**
	 * int subscribeBundle(Context context, String bundleId, String bundleBody, CallbackListener<Integer> callback)<br/>
	 * 通过包月产品包id即刻完成
	 * 
	 * @param context
	 *           安卓环境变量
     *
     * @param bundleId
     *           产品包id
     *
     * @param bundleBody
     *           产品包内容
     *
	 * @param callback
	 *           回调函数， {@link CallbackListener}
	 */
	public int subscribeBundle(Context context, String bundleId, String bundleBody, CallbackListener<Integer> callback);

	/**
	 * int getMyBundle(Context context, int page, CallbackListener<MyBundleList<MyBundleInfo>> callback);<br/>
	 * 获取用户的产品包列表
	 * 
	 * @param context
	 *           安卓环境变量
     *
     * @param page
     *           页数
	 * 
	 * @param callback
	 *           参数 {@link MyBundleInfo}
	 */
	public int getMyBundle(Context context, int page, CallbackListener<MyBundleList<MyBundleInfo>> callback);

	/**
	 * int getMyGift(Context context, int page, CallbackListener<MyGiftList<MyGiftInfo>> callback);<br/>
	 * 获取用户获得的礼物
	 * 
	 * @param context
	 *           安卓环境变量
     *
     * @param page
     *           页数
	 * 
	 * @param callback
	 *           参数 {@link MyGiftInfo}
	 */
	public int getMyGift(Context context, int page, CallbackListener<MyGiftList<MyGiftInfo>> callback);

	/**
	 * int enterUserSetting(int type, Context context)<br/>
	 * 进入用户中心设置（用户页面）
	 * 
	 * @param type
	 *           页面类型
	 * 
	 * @param context
	 * 			  安卓环境变量
	 */
	public int enterUserSetting(int type, Context context);

	/**
	 * void setDebugMode(int debugMode)<br/>
	 * 设置调试模式，仅作为测试使用。
	 * 
	 * @param debugMode
	 *           调试模式
	 */
	public void setDebugMode(int debugMode);
        
	/**
	 * boolean isRestartWhenSwitchAccount()<br/>
	 * 是否允许游戏在切换账号时重启。
	 */
	public boolean isRestartWhenSwitchAccount();
	
	/**
	 * void	setRestartWhenSwitchAccount(boolean enableRestart)<br/>
	 * 设置游戏是否允许在切换账号时重启。
	 */
	public void setRestartWhenSwitchAccount(boolean enableRestart);
	
	/**
	 * void setOnSwitchAccountListener(com.sdk.commplatform.MiscCallbackListener.OnSwitchAccountListener listener) <br/>
	 * 设置切换账号时的监听器，游戏可在切换账号时保存存档。
	 * 
	 * @param listener
	 *           游戏切换账号的监听器
	 */
	public void setOnSwitchAccountListener(MiscCallbackListener.OnSwitchAccountListener listener);

	/**
	 * int GuestRegist(Context context, String userType, OnLoginProcessListener loginCallback);<br/>
	 * 游客注册登录
	 * 
	 * @param context
	 *           开发者的显示容器
	 * 
	 * @param userType
	 *           账号类型
	 * 
	 * @param loginCallback
	 *           游客注册登录成功后回调函数
	 */
	public int GuestRegist(Context context, String userType, MiscCallbackListener.OnLoginProcessListener loginCallback);

	/**
	 * This is a separate method from setDebugMode(int) above. Java names are case-sensitive, so
	 * SetDebugMode and setDebugMode are two methods, and an implementation must define both. The
	 * class documentation links to this one.
	 */
	public void SetDebugMode(Context context, boolean isSwitchTest, int serverType, int logType);

	/**
	 * 设置dex的路径
	 * @param customizedLibPath dex的路径
	 */
	void setDexPath(String customizedLibPath);

	/**
	 * The SKU list arrives as the data argument of callback, typed List<SkuDetail>. The int
	 * returned is a separate value from that list. CallbackListener documents code 0
	 * (ErrorCode.COM_PLATFORM_SUCCESS) as success and any other value as an error code.
	 */
	int getSkuDetails(Context context,CallbackListener<List<SkuDetail>> callback);

	/**
	 * uniPayAsyn and UniPayAsyn below differ only in the case of the first letter and take
	 * identical parameters. The class documentation lists this one as the background asynchronous
	 * payment and the capitalised one as the foreground one. Renaming either to the other's case
	 * leaves two methods with the same signature, which does not compile.
	 */
	int uniPayAsyn(BuyInfo buyInfo, Context context, MiscCallbackListener.OnPayProcessListener listener);
	/**
	 * This is the foreground counterpart of uniPayAsyn above, per the class documentation. Only
	 * the case of the first letter tells the two apart.
	 */
	int UniPayAsyn(BuyInfo buyInfo, Context context, MiscCallbackListener.OnPayProcessListener listener);
	/**
	 * This takes a BuyInfo and an OnPayProcessListener, unlike UniPayExt, which takes a Payment
	 * and reports through CallbackListener<PayResult>. They are different methods, not overloads
	 * of one name, so each must be implemented on its own.
	 */
	int UniPay(BuyInfo buyInfo, Context context, MiscCallbackListener.OnPayProcessListener listener);
	/**
	 * This differs from Init(int, AppInfo, CallbackListener<Integer>) both by case and by
	 * parameters. No appId is passed here, and completion is reported through
	 * OnInitCompleteListener. Both are declared in this interface, so every implementation must
	 * provide both.
	 */
	int init(Activity activity, AppInfo appInfo, OnInitCompleteListener listener);
	/**
	 * 注意:如果游戏中有使用资源id，将该值通过这个函数传给sdk库示例：setResource(R.id.class)
	 */
	void setResource(SdkResources res);
	
}
