/*
 * Builds a one-screen Activity that initialises the SDK with a fixed app id and key, signs in and
 * starts one purchase, all from onCreate and in that order. It appends each callback's code, and
 * the purchase call's return value, as a line of a TextView.
 */
package com.example.game;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.sdk.commplatform.CallbackListener;
import com.sdk.commplatform.Commplatform;
import com.sdk.commplatform.MiscCallbackListener;
import com.sdk.commplatform.entry.AppInfo;
import com.sdk.commplatform.entry.BuyInfo;

/**
 * A short game: it ships the SDK file as res/raw/gamesdk, initialises the SDK, signs in and buys
 * one item, and shows each answer on screen.
 */
public class GameActivity extends Activity {
	public static final int APP_ID = 1001;

	/**
	 * Left package-private so the runner and the tests can read the text; each line ends with a
	 * newline, so the first line reads like "Init: code 0, app 1001".
	 */
	TextView screen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screen = new TextView(this);
		setContentView(screen);

		// Final because the login callback reads it to fetch the uin when that callback runs.
		final Commplatform sdk = Commplatform.getInstance();
		AppInfo appInfo = new AppInfo();
		appInfo.setAppId(APP_ID);
		appInfo.setAppKey("example-app-key");
		appInfo.setCtx(this);
		sdk.Init(APP_ID, appInfo, new CallbackListener<Integer>() {
			@Override
			public void callback(int code, Integer appId) {
				show("Init: code " + code + ", app " + appId);
			}
		});

		sdk.Login(this, new MiscCallbackListener.OnLoginProcessListener() {
			@Override
			public void finishLoginProcess(int code) {
				show("Login: code " + code + ", uin " + sdk.getLoginUin());
			}
		});

		BuyInfo buyInfo = new BuyInfo();
		buyInfo.setSerial("example-order-1");
		buyInfo.setProductId("gems-10");
		buyInfo.setProductName("10 gems");
		buyInfo.setProductPrice(0.99);
		buyInfo.setCount(1);
		int res = sdk.UniPay(buyInfo, this, new MiscCallbackListener.OnPayProcessListener() {
			@Override
			public void finishPayProcess(int code) {
				show("UniPay: code " + code);
			}
		});
		show("UniPay returned " + res);
	}

	private void show(String line) {
		screen.append(line + "\n");
	}
}
