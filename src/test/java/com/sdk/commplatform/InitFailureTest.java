/*
 * Runs both init entry points with a context whose package name is "android", so no raw gamesdk
 * resource is found, and checks the codes the game gets back.
 */
package com.sdk.commplatform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import com.sdk.commplatform.entry.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The init failure path: a game that ships no res/raw/gamesdk. */
@RunWith(RobolectricTestRunner.class)
public class InitFailureTest {

	@Test
	public void aGameWithoutTheSdkFileGetsTheFailureCodes() {
		// The framework's own package has no raw resource named gamesdk.
		Context game = new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public String getPackageName() {
				return "android";
			}
		};
		AppInfo appInfo = new AppInfo();
		appInfo.setCtx(game);
		final int[] init = new int[2];
		Commplatform.getInstance().Init(7, appInfo, new CallbackListener<Integer>() {
			@Override
			public void callback(int code, Integer data) {
				init[0] = code;
				// Unboxing would throw if data were null, so the expected -5 also shows that data
				// is given.
				init[1] = data;
			}
		});
		assertArrayEquals(new int[] {-9990, -5}, init);

		final int[] finished = {-1};
		int res = Commplatform.getInstance().init(null, appInfo, new OnInitCompleteListener() {
			@Override
			public void finishInitProcess(int code) {
				finished[0] = code;
			}
		});
		// init, given a null first argument, returns -1 and calls its listener with 1, a non-zero
		// failure code.
		assertEquals(-1, res);
		assertEquals(1, finished[0]);
	}
}
