package com.example.game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the example game under Robolectric, the Android host here, and prints what its screen
 * shows: mvn -B -q test -Dtest=RunExample
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {
	@Test
	public void run() {
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		System.out.println(game.screen.getText());
	}
}
