/*
 * Checks that, before any SDK is loaded, the facade answers getters with fixed defaults and drops
 * settings and listeners given at that time rather than keeping them. It also checks that Login,
 * which takes a Context, loads the SDK first and then answers.
 */
package com.sdk.commplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sdk.commplatform.entry.LoginStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The facade's own rules before the SDK is loaded. */
@RunWith(RobolectricTestRunner.class)
public class BeforeLoadTest {

	@Test
	public void gettersGiveDefaultsSettersAreDroppedAndContextCallsLoadFirst() {
		Commplatform sdk = Commplatform.getInstance();
		// The app id defaults to -1, every string getter to null and the status to NotLogin.
		assertEquals(-1, sdk.getAppId());
		assertNull(sdk.getAppName());
		assertNull(sdk.getSDKVersion());
		assertEquals(LoginStatus.NotLogin, sdk.getLoginStatus());
		assertFalse(sdk.isLogined());
		assertNull(sdk.getSessionId());
		assertNull(sdk.getLoginUin());
		assertFalse(sdk.isRestartWhenSwitchAccount());

		final List<String> seen = new ArrayList<String>();
		// These five calls come before loading; the asserts below show that none of them survives
		// it.
		sdk.setRestartWhenSwitchAccount(true);
		sdk.setDebugMode(4);
		sdk.setScreenOrientation(CommplatformInterface.SCREEN_ORIENTATION_LANDSCAPE);
		sdk.setOnSessionInvalidListener(new MiscCallbackListener.OnSessionInvalidListener() {
			@Override
			public void onSessionInvalid() {
				seen.add("invalid");
			}
		});
		sdk.setOnSwitchAccountListener(new MiscCallbackListener.OnSwitchAccountListener() {
			@Override
			public void onSwitchAccount(int code) {
				seen.add("switch");
			}
		});

		// Login takes a Context: it loads the SDK, then answers.
		Context game = RuntimeEnvironment.getApplication();
		MiscCallbackListener.OnLoginProcessListener login = new MiscCallbackListener.OnLoginProcessListener() {
			@Override
			public void finishLoginProcess(int code) {
				seen.add("login " + code);
			}
		};
		sdk.Login(game, login);
		assertTrue(sdk.isLogined());
		sdk.loginEx(game, login);
		sdk.Logout(CommplatformInterface.LOGOUT_TO_RESET_AUTO_LOGIN_CONFIG, game);
		// Exactly two entries: both sign-ins answer 0, the dropped switch listener adds nothing
		// after loginEx, and the dropped invalid listener adds nothing on Logout.
		assertEquals(Arrays.asList("login 0", "login 0"), seen);
		assertFalse(sdk.isRestartWhenSwitchAccount());
		// A kept setting would have logged a "debugMode" or "screenOrientation" line under the
		// SDK's tag once loaded.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StandInSdk")) {
			assertFalse(item.msg, item.msg.startsWith("debugMode") || item.msg.startsWith("screenOrientation"));
		}
	}
}
