package com.sdk.commplatform;

/**
 * 接口回调基类
 * 该类不建议直接使用，应该使用该类的子类，自己继承。
 * @param <T>
 */
public abstract class CallbackListener<T> {
	
	/** 调用结果信息 */
	private String	    result;
	
	/**
	 * Once destroy() sets this, nothing here clears it; callback() never reads it, so skipping
	 * delivery after destroy is up to the caller.
	 */
	private boolean destroyed;
	/**
	 * 调用结果返回时的回调方法
	 * 
	 * @param code
	 * 		 返回结果<code>code</code>, 成功返回{@link ErrorCode#COM_PLATFORM_SUCCESS} code值, 或相关错误码.
	 * 
	 * @param data
	 * 		 返回<code>data</code>
	 */
	abstract public void callback(int code, T data);

	public CallbackListener()
	{
		destroyed = false;
	}
	
	/** 获取调用结果信息 */
	public String getResult() {
		return result;
	}
	
	public void destroy()
	{
		destroyed = true;
	}
	
	public boolean isDestroy()
	{
		return destroyed;
	}
	/** 设置调用结果信息 */
	public void setResult(String result) {
		this.result = result;
	}

}
