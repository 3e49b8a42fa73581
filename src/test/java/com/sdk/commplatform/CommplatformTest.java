/*
 * Drives each facade call against the SDK loaded by the example game, and records what reaches the
 * game's listeners in one list, in arrival order. Every test starts the game, whose onCreate
 * initialises, signs in and buys gems-10, and then logs out, so each test begins signed out. The
 * singleton and the SDK's paid flag outlive a test, which is why flags, listeners and paid are put
 * back at the end.
 */
package com.sdk.commplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.game.GameActivity;
import com.sdk.commplatform.entry.BundleInfo;
import com.sdk.commplatform.entry.BundleList;
import com.sdk.commplatform.entry.BuyInfo;
import com.sdk.commplatform.entry.LoginStatus;
import com.sdk.commplatform.entry.MyBundleInfo;
import com.sdk.commplatform.entry.MyBundleList;
import com.sdk.commplatform.entry.MyGiftInfo;
import com.sdk.commplatform.entry.MyGiftList;
import com.sdk.commplatform.entry.PayResult;
import com.sdk.commplatform.entry.PayResultInfo;
import com.sdk.commplatform.entry.Payment;
import com.sdk.commplatform.entry.PaymentState;
import com.sdk.commplatform.entry.QueryPayment;
import com.sdk.commplatform.entry.SetEnum;
import com.sdk.commplatform.entry.SkuDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each facade call reaches the loaded SDK and its answer reaches the game. */
@RunWith(RobolectricTestRunner.class)
public class CommplatformTest {
	private final Commplatform sdk = Commplatform.getInstance();
	/**
	 * record() adds two entries per answer, the code and then the data, while login() and pay()
	 * add one string each; the indexes below count on that.
	 */
	private final List<Object> seen = new ArrayList<Object>();
	private GameActivity game;

	@Before
	public void startTheExampleGame() {
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
		// Signs out the session that the game's onCreate opened.
		sdk.Logout(CommplatformInterface.LOGOUT_TO_RESET_AUTO_LOGIN_CONFIG, game);
	}

	@After
	public void unpaid() {
		// The paid flag is static on the loaded SDK class, so a test that sets it would leak into
		// the next one.
		com.sdk.commplatform.dynamic.android.Commplatform.setPaid(false);
	}

	private <T> CallbackListener<T> record() {
		return new CallbackListener<T>() {
			@Override
			public void callback(int code, T data) {
				seen.add(code);
				seen.add(data);
			}
		};
	}

	private MiscCallbackListener.OnLoginProcessListener login() {
		return new MiscCallbackListener.OnLoginProcessListener() {
			@Override
			public void finishLoginProcess(int code) {
				seen.add("login " + code);
			}
		};
	}

	private MiscCallbackListener.OnPayProcessListener pay() {
		return new MiscCallbackListener.OnPayProcessListener() {
			@Override
			public void finishPayProcess(int code) {
				seen.add("pay " + code);
			}
		};
	}

	/**
	 * The name is derived, so "sword" with count 2 gives "sword x2".
	 */
	private static BuyInfo buyInfo(String serial, String productId, double price, int count) {
		BuyInfo buyInfo = new BuyInfo();
		buyInfo.setSerial(serial);
		buyInfo.setProductId(productId);
		buyInfo.setProductName(productId + " x" + count);
		buyInfo.setProductPrice(price);
		buyInfo.setCount(count);
		return buyInfo;
	}

	@Test
	public void signInKeepsAnAccountUntilLoginExOrGuestRegist() {
		sdk.setOnSwitchAccountListener(new MiscCallbackListener.OnSwitchAccountListener() {
			@Override
			public void onSwitchAccount(int code) {
				seen.add("switch " + code);
			}
		});
		// With this flag true, loginEx is expected to give the switch listener
		// COM_PLATFORM_ERROR_USER_RESTART.
		sdk.setRestartWhenSwitchAccount(true);
		assertTrue(sdk.isRestartWhenSwitchAccount());

		sdk.Login(game, login());
		String uin = sdk.getLoginUin();
		String session = sdk.getSessionId();
		// The session id carries the app id 1001 that GameActivity initialised with.
		assertTrue(session.startsWith("session-1001-"));
		assertEquals(LoginStatus.AccountLogin, sdk.getLoginStatus());
		assertTrue(sdk.isLogined());
		sdk.Login(game, login());
		// A second Login while signed in keeps the same account.
		assertEquals(uin, sdk.getLoginUin());

		sdk.loginEx(game, login());
		// loginEx signs in as a new account, with a new uin and a new session.
		assertNotEquals(uin, sdk.getLoginUin());
		assertNotEquals(session, sdk.getSessionId());
		// Order traced: two plain sign-ins, then loginEx reports the switch before its own login
		// answer.
		assertEquals(Arrays.asList("login 0", "login 0", "switch " + ErrorCode.COM_PLATFORM_ERROR_USER_RESTART,
				"login 0"), seen);

		// GuestRegist returns 0 and uses the given name as the uin.
		assertEquals(0, sdk.GuestRegist(game, "guest-7", login()));
		assertEquals(LoginStatus.GuestLogin, sdk.getLoginStatus());
		assertEquals("guest-7", sdk.getLoginUin());
		// Put back because the singleton keeps it for later tests.
		sdk.setRestartWhenSwitchAccount(false);
	}

	@Test
	public void logoutEndsTheSessionAndTellsTheGame() {
		sdk.Login(game, login());
		sdk.setOnSessionInvalidListener(new MiscCallbackListener.OnSessionInvalidListener() {
			@Override
			public void onSessionInvalid() {
				seen.add("invalid");
			}
		});
		// Logout clears the status, session and uin, and calls the invalid listener once.
		sdk.Logout(CommplatformInterface.LOGOUT_TO_NON_RESET_AUTO_LOGIN_CONFIG, game);
		assertEquals(LoginStatus.NotLogin, sdk.getLoginStatus());
		assertFalse(sdk.isLogined());
		assertNull(sdk.getSessionId());
		assertNull(sdk.getLoginUin());
		assertEquals(Arrays.asList("login 0", "invalid"), seen);
		// Cleared so the singleton does not keep this listener for later tests.
		sdk.setOnSessionInvalidListener(null);
	}

	@Test
	public void paymentsAreRecordedAndAnswerUnpaid() {
		int failure = ErrorCode.COM_PLATFORM_ERROR_PAY_FAILURE;
		assertEquals(0, sdk.UniPay(buyInfo("order-a", "sword", 2.5, 2), game, pay()));
		assertEquals(0, sdk.UniPayAsyn(buyInfo("order-b", "bow", 1, 1), game, pay()));
		assertEquals(0, sdk.uniPayAsyn(buyInfo("order-c", "bow", 1, 3), game, pay()));
		Payment payment = new Payment();
		payment.setTradeNo("trade-d");
		payment.setProductId("shield");
		payment.setSubject("Shield");
		payment.setAmount(4);
		// UniPayExt returns a value above 0 rather than 0, and answers through a CallbackListener
		// with a PayResult.
		assertTrue(sdk.UniPayExt(payment, game, this.<PayResult>record()) > 0);
		// Entries traced: the three pay listeners each get PAY_FAILURE, then record adds
		// PAY_FAILURE and, at index 4, the PayResult, which carries the Payment's trade number and
		// the status "unpaid".
		assertEquals(Arrays.asList("pay " + failure, "pay " + failure, "pay " + failure, failure), seen.subList(0, 4));
		assertEquals("trade-d", ((PayResult) seen.get(4)).getConsumeStreamId());
		assertEquals("unpaid", ((PayResult) seen.get(4)).getTradeStatus());
		seen.clear();

		sdk.checkPaySuccess("order-a", game, this.<Boolean>record());
		// A known but unpaid order answers code 0 with false.
		assertEquals(Arrays.<Object>asList(0, false), seen);
		sdk.SearchPayResultInfo("order-a", game, this.<PayResultInfo>record());
		// Index 3, because checkPaySuccess filled 0 and 1 and this answer's code sits at 2.
		PayResultInfo info = (PayResultInfo) seen.get(3);
		assertEquals("sword", info.getProductId());
		assertFalse(info.isPaid());
		QueryPayment query = new QueryPayment();
		query.setTradeNo("order-a");
		assertEquals(0, sdk.queryPayment(query, game, this.<PaymentState>record()));
		PaymentState state = (PaymentState) seen.get(5);
		// The amount 5.0 is order-a's price 2.5 times its count 2.
		assertEquals(5.0, state.getAmount(), 0);
		assertEquals("unpaid", state.getTradeStatus());
		seen.clear();

		int notEnough = ErrorCode.COM_PLATFORM_ERROR_BALANCE_NOT_ENOUGH;
		// Both coin purchases return BALANCE_NOT_ENOUGH, and the balance reads 0.0 just below.
		assertEquals(notEnough, sdk.uniPayForCoin("sword", 1, "coin-1", game));
		assertEquals(notEnough, sdk.UniPayForCoin("sword", 1, "coin-2", game));
		sdk.getVirtualBalance(game, this.<Double>record());
		assertEquals(Arrays.<Object>asList(0, 0.0), seen);
		seen.clear();
		assertEquals(0, sdk.getSkuDetails(game, this.<List<SkuDetail>>record()));
		List<String> products = new ArrayList<String>();
		for (Object sku : (List<?>) seen.get(1)) {
			products.add(((SkuDetail) sku).getProductId());
		}
		// The list holds at least gems-10 from the game's onCreate, sword and bow from the BuyInfo
		// orders, and shield from the Payment.
		assertTrue(products.containsAll(Arrays.asList("gems-10", "sword", "bow", "shield")));
	}

	@Test
	public void anOrderTheSdkNeverSawIsUnknown() {
		int unknown = ErrorCode.COM_PLATFORM_ERROR_UNEXIST_ORDER;
		sdk.checkPaySuccess("never-ordered", game, this.<Boolean>record());
		sdk.SearchPayResultInfo("never-ordered", game, this.<PayResultInfo>record());
		QueryPayment query = new QueryPayment();
		query.setTradeNo("never-ordered");
		assertEquals(unknown, sdk.queryPayment(query, game, this.<PaymentState>record()));
		// Each lookup answers COM_PLATFORM_ERROR_UNEXIST_ORDER, with false for checkPaySuccess and
		// null data for the other two, and queryPayment also returns that code.
		assertEquals(Arrays.<Object>asList(unknown, false, unknown, null, unknown, null), seen);
	}

	@Test
	public void appPurchaseAndBundlesStayUnpaidUntilATestSetsPaid() {
		assertEquals(0, sdk.checkAppSubscription(game, this.<Integer>record()));
		assertEquals(0, sdk.buyApp(game, this.<Integer>record()));
		assertEquals(0, sdk.subscribeBundle(game, "vip", "30 days", this.<Integer>record()));
		int failure = ErrorCode.COM_PLATFORM_ERROR_PAY_FAILURE;
		// While unpaid, all three return 0; checkAppSubscription answers (0, 0), and buyApp and
		// subscribeBundle each answer (PAY_FAILURE, 0).
		assertEquals(Arrays.<Object>asList(0, 0, failure, 0, failure, 0), seen);
		seen.clear();
		assertEquals(0, sdk.getBundleInfo(game, this.<BundleList<BundleInfo>>record()));
		List<?> bundles = ((BundleList<?>) seen.get(1)).getItems();
		assertEquals(1, bundles.size());
		// The one bundle listed has as its body the "30 days" text given to subscribeBundle.
		assertEquals("30 days", ((BundleInfo) bundles.get(0)).getBundleBody());
		assertEquals(0, sdk.getMyBundle(game, 1, this.<MyBundleList<MyBundleInfo>>record()));
		assertTrue(((MyBundleList<?>) seen.get(3)).getItems().isEmpty());
		assertEquals(0, sdk.getMyGift(game, 2, this.<MyGiftList<MyGiftInfo>>record()));
		// getMyGift echoes the requested page, 2.
		assertEquals(2, ((MyGiftList<?>) seen.get(5)).getPage());
		seen.clear();

		// From here on, buyApp and subscribeBundle answer (0, 1), and getMyBundle lists the "vip"
		// bundle.
		com.sdk.commplatform.dynamic.android.Commplatform.setPaid(true);
		sdk.buyApp(game, this.<Integer>record());
		sdk.subscribeBundle(game, "vip", "30 days", this.<Integer>record());
		sdk.getMyBundle(game, 1, this.<MyBundleList<MyBundleInfo>>record());
		assertEquals(Arrays.<Object>asList(0, 1, 0, 1, 0), seen.subList(0, 5));
		assertEquals("vip", ((MyBundleInfo) ((MyBundleList<?>) seen.get(5)).getItems().get(0)).getBundleId());
	}

	@Test
	public void platformPagesAnswerOrOpenThroughProxyActivity() {
		sdk.pause(new PageCallbackListener.OnPauseCompleteListener(game) {
			@Override
			public void onComplete() {
				seen.add("paused");
			}
		});
		sdk.gameResumeOrExit(game, this.<Integer>record(), this.<Integer>record());
		sdk.checkVersion("1.0", "1", game);
		// The pause listener fires, gameResumeOrExit adds a single answer (0, 0) through one of
		// its two listeners, and checkVersion adds nothing.
		assertEquals(Arrays.<Object>asList("paused", 0, 0), seen);

		// Each page opener returns 0 and starts ProxyActivity with the page name in extra.page.
		assertEquals(0, sdk.enterSetting(SetEnum.Setting, game));
		assertEquals(0, sdk.EnterSetting(SetEnum.AccountManage, game));
		assertEquals(0, sdk.userFeedback(game));
		assertEquals(0, sdk.enterUserSetting(3, game));
		// getNextStartedActivity gives the newest page first
		List<String> pages = new ArrayList<String>();
		Intent page;
		while ((page = shadowOf(game).getNextStartedActivity()) != null) {
			assertEquals(ProxyActivity.class.getName(), page.getComponent().getClassName());
			pages.add(page.getStringExtra("extra.page"));
		}
		// Newest first, so the reverse of the call order; enterUserSetting(3) names its page "user
		// 3".
		assertEquals(Arrays.asList("user 3", "feedback", "AccountManage", "Setting"), pages);
	}

	@Test
	public void settingsReachTheSdkAndDestroyEndsTheSession() {
		sdk.setDebugMode(2);
		sdk.SetDebugMode(1);
		sdk.SetDebugMode(game, true, 3, 1);
		sdk.setScreenOrientation(CommplatformInterface.SCREEN_ORIENTATION_LANDSCAPE);
		sdk.SetScreenOrientation(CommplatformInterface.SCREEN_ORIENTATION_AUTO);
		List<String> logged = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StandInSdk")) {
			logged.add(item.msg);
		}
		// SetDebugMode(game, true, 3, 1) logs both numbers, and LANDSCAPE and AUTO log as 1 and 2.
		assertTrue(logged.containsAll(Arrays.asList("debugMode=2", "debugMode=1", "debugMode=3 log=1",
				"screenOrientation=1", "screenOrientation=2")));

		sdk.Login(game, login());
		sdk.destroy();
		// destroy() ends the sign-in made just before it.
		assertEquals(LoginStatus.NotLogin, sdk.getLoginStatus());
	}
}
