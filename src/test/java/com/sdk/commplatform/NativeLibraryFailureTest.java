package com.sdk.commplatform;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.example.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

/** Init on a device where GameSDK cannot be linked into the game. */
@RunWith(RobolectricTestRunner.class)
public class NativeLibraryFailureTest {
	/** Kept reachable: GameSDK stays linked to it, so the game's own loader cannot link it. */
	private static ClassLoader otherLoader;

	public static class LinksGameSdk {
		public static void link() {
			System.loadLibrary("GameSDK");
		}
	}

	@Test
	public void initStillReachesTheSdkWhenTheNativeLibraryFailsToLoad() throws Exception {
		otherLoader = new URLClassLoader(new URL[] {new File("target/test-classes").toURI().toURL()}, null);
		otherLoader.loadClass(LinksGameSdk.class.getName()).getMethod("link").invoke(null);

		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		ViewGroup content = game.findViewById(android.R.id.content);
		assertTrue(((TextView) content.getChildAt(0)).getText().toString().startsWith("Init: code 0, app 1001\n"));
		assertFalse(Commplatform.isLoad);
	}
}
