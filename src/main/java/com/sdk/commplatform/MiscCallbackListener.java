package com.sdk.commplatform;

/**
 * 登录、支付及账号相关的回调函数
 */
public class MiscCallbackListener {
	/**
	 * 登录流程的回调函数
	 */
	public static abstract class OnLoginProcessListener {
		/**
		 * 登录流程结束时的回调函数
		 * 
		 * @param code
		 *            {@link ErrorCode#COM_PLATFORM_SUCCESS} 或相关错误码
		 */
		abstract public void finishLoginProcess(int code);
	}

	/**
	 * 支付流程的回调函数
	 */
	public static abstract class OnPayProcessListener {
		/**
		 * 支付流程结束时的回调函数
		 * 
		 * @param code
		 *            {@link ErrorCode#COM_PLATFORM_SUCCESS} 或相关错误码
		 */
		abstract public void finishPayProcess(int code);
	}

	/**
	 * sessionID失效的回调函数
	 */
	public static abstract class OnSessionInvalidListener {
		/**
		 * sessionID失效时的回调函数
		 */
		abstract public void onSessionInvalid();
	}

	/**
	 * 切换账号的回调函数
	 */
	public static abstract class OnSwitchAccountListener {
		/**
		 * 切换账号时的回调函数
		 * 
		 * @param code
		 *            {@link ErrorCode#COM_PLATFORM_ERROR_USER_SWITCH_ACCOUNT} 或
		 *            {@link ErrorCode#COM_PLATFORM_ERROR_USER_RESTART}
		 */
		abstract public void onSwitchAccount(int code);
	}
}
