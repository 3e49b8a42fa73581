package com.sdk.commplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.game.GameActivity;
import com.sdk.commplatform.dynamic.android.utils.GAUtils;
import com.sdk.commplatform.framework.util.SdkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.view.ViewGroup;
import android.widget.TextView;

/** Job 1: the example game initialises the SDK from its res/raw/gamesdk. */
@RunWith(RobolectricTestRunner.class)
public class InitTest {

	@Test
	public void initThroughTheExampleGameReachesTheLoadedSdk() {
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		ViewGroup content = game.findViewById(android.R.id.content);
		assertTrue(((TextView) content.getChildAt(0)).getText().toString().startsWith("Init: code 0, app 1001\n"));
		assertTrue(SdkUtils.getSDKFilePath().endsWith("app_plugin/sdk/gamesdk.apk"));
		assertEquals("UA-STANDIN-1", GAUtils.trackId);
		assertEquals(GameActivity.APP_ID, Commplatform.getInstance().getAppId());
		assertEquals("3.2.1", Commplatform.getInstance().getSDKVersion());
		assertEquals("Example Game", Commplatform.getInstance().getAppName());
	}
}
