package com.sdk.commplatform;

/**
 * 初始化的回调函数
 */
public abstract class OnInitCompleteListener {
	/**
	 * 初始化流程结束时的回调函数
	 * 
	 * @param code
	 *            0 为成功，其他值为失败
	 */
	abstract public void finishInitProcess(int code);
}
