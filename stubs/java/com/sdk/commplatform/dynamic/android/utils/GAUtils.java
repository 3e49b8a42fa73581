/*
 * Stand-in for the SDK file's analytics helper, which is the maker's: it sends nothing, it keeps
 * and logs what it is given.
 */
package com.sdk.commplatform.dynamic.android.utils;

import android.content.Context;
import android.util.Log;

import com.sdk.commplatform.framework.util.GAUtilsInterface;

import java.util.ArrayList;
import java.util.List;

public class GAUtils implements GAUtilsInterface {
	private static final String TAG = "StandInGA";

	public static String trackId;
	/** "category|action|label" for each event. */
	public static final List<String> events = new ArrayList<String>();
	public static final List<Exception> exceptions = new ArrayList<Exception>();

	@Override
	public void InitGA(Context context, String gaPropertyID) {
		trackId = gaPropertyID;
		Log.i(TAG, "InitGA " + gaPropertyID);
	}

	@Override
	public void SubmitEvent(String category, String action, String label) {
		events.add(category + "|" + action + "|" + label);
		Log.i(TAG, "event " + category + " " + action + " " + label);
	}

	@Override
	public void SubmitCaughtException(Context context, Exception ex, Boolean fatal) {
		exceptions.add(ex);
		Log.i(TAG, "exception " + ex);
	}
}
