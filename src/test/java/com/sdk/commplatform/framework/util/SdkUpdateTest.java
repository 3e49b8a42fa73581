/*
 * Runs SdkUtils.init under Robolectric against fake SDK files and a fake game. Each fake SDK is a
 * zip whose only entry is an encrypted config giving its versions. Each fake game is a Context
 * whose Resources serve a bundled SDK and, optionally, an encrypted channel file. Each start
 * clears SdkUtils' static state, writes an installed SDK, calls init and compares the file's bytes
 * to see whether it was replaced. The checks also read the static buffers and flags init leaves
 * behind, so state must be cleared before every init.
 */
package com.sdk.commplatform.framework.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.sdk.commplatform.CallbackListener;
import com.sdk.commplatform.Commplatform;
import com.sdk.commplatform.dynamic.android.utils.GAUtils;
import com.sdk.commplatform.entry.AppInfo;
import com.sdk.commplatform.framework.aes.AES;
import com.sdk.commplatform.framework.aes.AESKEY;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** SdkUtils.init installs the game's SDK file and updates it on later starts. */
@RunWith(RobolectricTestRunner.class)
public class SdkUpdateTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private final File plugin = app.getDir("plugin", Context.MODE_PRIVATE);
	/**
	 * The installed SDK's location; start compares this file's bytes before and after init.
	 */
	private final File installed = new File(plugin, "sdk/gamesdk.apk");

	/** A new process: SdkUtils' statics start empty and no SDK implementation is loaded. */
	@Before
	public void newProcess() {
		// Private statics are reached by reflection. Without this, an SDK implementation loaded by
		// an earlier test would carry into the next one.
		ReflectUtil.setField(Commplatform.class, null, "commplatformImpl", null);
		ReflectUtil.setField(SdkUtils.class, null, "sdkName", null);
		ReflectUtil.setField(SdkUtils.class, null, "sdkFile", null);
		SdkUtils.installPkgBuffer = null;
		SdkUtils.downloadBuffer = null;
		SdkUtils.isUpdateFromInstallPkgSuccess = false;
		SdkUtils.isUpdateFromDownloadSuccess = false;
		SdkUtils.cacheFileDynamicVersion = "";
	}

	/** An SDK file: only its encrypted res/raw/config.properties. */
	private static byte[] sdk(String dynamic, String statik, String staticExt) throws Exception {
		// SdkVersion carries the dynamic version and SdkStaticVersion the static one. For example,
		// sdk("3.1", "1.0", "1.5,1.6") adds a third line listing the channels.
		String config = "SdkVersion=" + dynamic + "\nSdkStaticVersion=" + statik + "\n"
				+ (staticExt == null ? "" : "SdkStaticVersionExt=" + staticExt + "\n");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(out);
		zip.putNextEntry(new ZipEntry("res/raw/config.properties"));
		zip.write(AES.aes128encrypt(config, AESKEY.getKey2()));
		zip.close();
		return out.toByteArray();
	}

	/** A game that ships gamesdk and, when channel is not null, a channel file naming it. */
	private Context game(final byte[] gamesdk, String channel) throws Exception {
		// The channel file is encrypted with key3, unlike the SDK config, which uses key2.
		final byte[] channelFile = channel == null ? null
				: AES.aes128encrypt("CurrentSdkStaticVersion=" + channel + "\n", AESKEY.getKey3());
		Resources base = app.getResources();
		final Resources res = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
			@Override
			public int getIdentifier(String name, String defType, String defPackage) {
				// Id 1 is the bundled SDK; id 2 exists only when a channel file was given. Any
				// other name gets 0, so a game without a channel looks as if it ships none.
				return "gamesdk".equals(name) ? 1 : "channel".equals(name) && channelFile != null ? 2 : 0;
			}

			@Override
			public InputStream openRawResource(int id) {
				// Id 0 throws NotFoundException, as real Resources do for an unknown id.
				if (id == 0) {
					throw new NotFoundException();
				}
				return new ByteArrayInputStream(id == 1 ? gamesdk : channelFile);
			}
		};
		// Everything but getResources goes to the application, so init writes into the same plugin
		// directory the test reads.
		return new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				return res;
			}
		};
	}

	private static void write(File file, byte[] data) throws Exception {
		// plugin/sdk or plugin/download may not exist yet in a fresh test.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(data);
		out.close();
	}

	/** Starts with installedSdk in plugin/sdk and the game's bundled SDK; true if it was replaced. */
	private boolean start(byte[] installedSdk, Context game) throws Exception {
		// Clearing state here lets several starts in one test each behave like a fresh process.
		newProcess();
		write(installed, installedSdk);
		SdkUtils.init(game, "gamesdk", "");
		// Replacement is judged by content, so true means init wrote different bytes over the
		// file.
		return !java.util.Arrays.equals(installedSdk, Files.readAllBytes(installed.toPath()));
	}

	@Test
	public void firstStartInstallsTheBundledSdk() throws Exception {
		byte[] bundled = sdk("3.2.1", "2.0", null);
		SdkUtils.init(game(bundled, null), "gamesdk", "");
		assertArrayEquals(bundled, Files.readAllBytes(installed.toPath()));
		// Init also leaves a copy of the bundled SDK under plugin/cache.
		assertArrayEquals(bundled, Files.readAllBytes(new File(plugin, "cache/gamesdk.apk").toPath()));
		assertEquals(installed.getAbsolutePath(), SdkUtils.getSDKFilePath());
	}

	@Test
	public void aBundledSdkWithAHigherVersionReplacesTheInstalledOne() throws Exception {
		Context game = game(sdk("3.2.1", "2.0", null), null);
		// higher static version
		assertTrue(start(sdk("3.5.0", "1.0", null), game));
		// The buffer lists installed first, then bundled, each as static|dynamic. Static 2.0 beats
		// 1.0 even though dynamic 3.2.1 is below 3.5.0.
		assertEquals("1.0|3.5.0; 2.0|3.2.1", SdkUtils.installPkgBuffer.toString());
		assertTrue(SdkUtils.isUpdateFromInstallPkgSuccess);
		// same static version, higher dynamic version
		assertTrue(start(sdk("3.1.9", "2.0", null), game));
		// neither: the installed file stays
		assertFalse(start(sdk("3.3.0", "2.0", null), game));
		// Bundled static 2.0 is below installed 3.0, so the lower installed dynamic 1.0.0 does not
		// matter.
		assertFalse(start(sdk("1.0.0", "3.0", null), game));
		// newProcess cleared the buffer and a start that replaces nothing leaves it null.
		assertEquals(null, SdkUtils.installPkgBuffer);
	}

	@Test
	public void aDownloadedSdkReplacesTheInstalledOneUnderItsRule() throws Exception {
		byte[] bundled = sdk("3.2.1", "2.0", null);
		File download = new File(plugin, "download/gamesdk.apk");
		// The download has the same static 2.0 and a dynamic 3.2.4 above the installed 3.2.1. The
		// bundled SDK equals the installed one, so only the download can cause the change.
		write(download, sdk("3.2.4", "2.0", null));
		assertTrue(start(bundled, game(bundled, null)));
		assertEquals("2.0|3.2.1; 2.0|3.2.4", SdkUtils.downloadBuffer.toString());
		assertTrue(SdkUtils.isUpdateFromDownloadSuccess);
		// A download that was applied is removed from plugin/download.
		assertFalse(download.exists());
		// older than the bundled SDK's dynamic version: not taken
		write(download, sdk("3.2.0", "2.0", null));
		assertFalse(start(bundled, game(bundled, null)));
	}

	@Test
	public void withAChannelFileTheChannelRulesApply() throws Exception {
		byte[] current = sdk("3.0", "1.5", null);
		byte[] listsTheChannel = sdk("3.1", "1.0", "1.5,1.6");
		// Without a channel file, bundled static 1.0 is below installed 1.5, so nothing changes.
		assertFalse(start(current, game(listsTheChannel, null)));
		assertTrue(start(current, game(listsTheChannel, "1.5")));
		// The bundled SDK is reported with the channel version 1.5 in place of its own static 1.0.
		assertEquals("1.5|3.0; 1.5|3.1", SdkUtils.installPkgBuffer.toString());
		// without SdkStaticVersionExt a higher static version still wins
		assertTrue(start(current, game(sdk("3.0", "2.0", null), "1.5")));
		// a download that lists the channel replaces it whatever its static version
		write(new File(plugin, "download/gamesdk.apk"), listsTheChannel);
		// The bundled SDK equals the installed one here, so only the download, with static 1.0
		// listing 1.5, can replace it.
		assertTrue(start(current, game(current, "1.5")));
		assertEquals("1.5|3.0; 1.5|3.1", SdkUtils.downloadBuffer.toString());
	}

	/** Init as the example game, which bundles the stand-in SDK file (static 2.0, dynamic 3.2.1). */
	private int init() {
		AppInfo appInfo = new AppInfo();
		appInfo.setCtx(app);
		// The -1 survives only if the callback did not run before Init returned; this helper
		// relies on Init answering synchronously.
		final int[] code = {-1};
		Commplatform.getInstance().Init(1, appInfo, new CallbackListener<Integer>() {
			@Override
			public void callback(int c, Integer data) {
				code[0] = c;
			}
		});
		return code[0];
	}

	@Test
	public void theUpdateOutcomeReachesTheLoadedAnalytics() throws Exception {
		// Installed static 1.0 is below the bundled 2.0, so init replaces it and reports the
		// outcome.
		write(installed, sdk("3.0.0", "1.0", null));
		assertEquals(0, init());
		// The event joins the event name, the install buffer and the result with "|".
		assertTrue(GAUtils.events.contains("sdkupdate_loadfrominstallpkg_result|1.0|3.0.0; 2.0|3.2.1|success"));
	}

	@Test
	public void anInstalledSdkWithoutItsConfigIsKeptAndInitSkipsAnalytics() throws Exception {
		installed.getParentFile().mkdirs();
		// The installed file starts as a copy of the app's own raw gamesdk resource.
		Files.copy(app.getResources().openRawResource(
				app.getResources().getIdentifier("gamesdk", "raw", app.getPackageName())), installed.toPath());
		// A zip file system opens the copied file in place so one entry can be deleted.
		try (FileSystem sdkFile = FileSystems.newFileSystem(installed.toPath())) {
			Files.delete(sdkFile.getPath("res/raw/config.properties"));
		}
		// Clearing trackId first lets the later null check show that init never set it.
		GAUtils.trackId = null;
		assertEquals(0, init());
		assertEquals(installed.getAbsolutePath(), SdkUtils.getSDKFilePath());
		assertNull(GAUtils.trackId);
	}

	@Test
	public void compareVersionComparesNumbersPartByPart() throws Exception {
		Method compare = SdkUtils.class.getDeclaredMethod("compareVersion", String.class, String.class);
		compare.setAccessible(true);
		// Parts compare as numbers: 10 beats 9, although "1.10" sorts before "1.9" as text.
		assertTrue((Boolean) compare.invoke(null, "1.10", "1.9"));
		// A full-width "。" is accepted as a separator.
		assertTrue((Boolean) compare.invoke(null, "2。1", "2.0"));
		// Equal versions give false, so the result means strictly greater.
		assertFalse((Boolean) compare.invoke(null, "1.2", "1.2"));
		assertFalse((Boolean) compare.invoke(null, "1.9", "1.10"));
		// An extra trailing part does not make "1.2.1" greater than "1.2".
		assertFalse((Boolean) compare.invoke(null, "1.2.1", "1.2"));
		// A null version gives false.
		assertFalse((Boolean) compare.invoke(null, null, "1.0"));
	}
}
