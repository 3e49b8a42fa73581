/*
 * Starts the example game and checks that its onCreate initialised the SDK from the bundled file:
 * the first screen line, where the file was placed, and values that come from the loaded SDK
 * rather than from AppInfo. A second test initialises again with another app id, through both
 * InitGameShell and init.
 */
package com.sdk.commplatform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.game.GameActivity;
import com.sdk.commplatform.entry.AppInfo;
import com.sdk.commplatform.dynamic.android.utils.GAUtils;
import com.sdk.commplatform.framework.util.SdkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.view.ViewGroup;
import android.widget.TextView;

/** The example game initialises the SDK from its res/raw/gamesdk. */
@RunWith(RobolectricTestRunner.class)
public class InitTest {

	@Test
	public void initThroughTheExampleGameReachesTheLoadedSdk() {
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		ViewGroup content = game.findViewById(android.R.id.content);
		// Init's answer is the first line on screen: code 0 with app 1001.
		assertTrue(((TextView) content.getChildAt(0)).getText().toString().startsWith("Init: code 0, app 1001\n"));
		assertTrue(SdkUtils.getSDKFilePath().endsWith("app_plugin/sdk/gamesdk.apk"));
		assertEquals("UA-STANDIN-1", GAUtils.trackId);
		assertEquals(GameActivity.APP_ID, Commplatform.getInstance().getAppId());
		// AppInfo set only an id and a key, so the version and name are expected from the loaded
		// SDK file.
		assertEquals("3.2.1", Commplatform.getInstance().getSDKVersion());
		assertEquals("Example Game", Commplatform.getInstance().getAppName());
	}

	@Test
	public void initGameShellAndInitReachTheLoadedSdk() {
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		AppInfo appInfo = new AppInfo();
		appInfo.setAppId(2002);
		appInfo.setCtx(game);
		final int[] shell = {-1, -1};
		Commplatform.getInstance().InitGameShell(2002, appInfo, new CallbackListener<Integer>() {
			@Override
			public void callback(int code, Integer appId) {
				shell[0] = code;
				shell[1] = appId;
			}
		});
		// InitGameShell answers code 0 and echoes app id 2002.
		assertArrayEquals(new int[] {0, 2002}, shell);

		final int[] finished = {-1};
		assertEquals(0, Commplatform.getInstance().init(game, appInfo, new OnInitCompleteListener() {
			@Override
			public void finishInitProcess(int code) {
				finished[0] = code;
			}
		}));
		assertEquals(0, finished[0]);
		// The last init replaces the 1001 set by the game's onCreate.
		assertEquals(2002, Commplatform.getInstance().getAppId());
	}
}
