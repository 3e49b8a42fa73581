/*
 * Contract for an analytics reporter: initialise it once with a property ID, then submit events
 * and caught exceptions through it.
 */
package com.sdk.commplatform.framework.util;

import android.content.Context;

public interface GAUtilsInterface {

	public void InitGA(Context context, String gaPropertyID);
	
	public void SubmitEvent(String category, String action, String label);
	
	public void SubmitCaughtException(Context context, Exception ex, Boolean fatal);
}
