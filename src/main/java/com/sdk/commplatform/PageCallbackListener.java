/*
 * Holds an abstract pause-completion callback that keeps the Context given to its constructor for
 * implementers to read back.
 */
package com.sdk.commplatform;

import android.content.Context;

public class PageCallbackListener {
	/**
	 * 暂停页的回调函数
	 * 
	 */
	public static abstract class OnPauseCompleteListener {
		/**
		 * Fixed at construction; getContext returns it unchanged, null included.
		 */
		private Context context;
		/**OnPauseComplete
	     * 调用页面
	     * 
	     * @param context
	     *             调用页面
	     */
		public OnPauseCompleteListener(Context context){
			this.context= context;
		}
		/**
		 * 暂停页面操作完成时的回调函数
		 */
		abstract public void onComplete();
		
		public Context getContext() {
			return context;
		}
	}
}
