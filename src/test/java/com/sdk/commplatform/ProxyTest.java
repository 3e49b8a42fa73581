/*
 * Checks that the proxy Services and ProxyActivity load the class named in "extra.class", give it
 * the proxy, the SDK file path and a context over the SDK's resources, and forward lifecycle calls
 * in order. It also checks the resource loader and the context wrappers against copies of the
 * game's SDK file, one of them with an altered manifest.
 */
package com.sdk.commplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdk.commplatform.dynamic.android.PluginActivity;
import com.sdk.commplatform.dynamic.android.PluginService;
import com.sdk.commplatform.framework.util.FileUtil;
import com.sdk.commplatform.framework.util.PluginContextWrapper;
import com.sdk.commplatform.framework.util.ReflectUtil;
import com.sdk.commplatform.framework.util.SdkContextWrapper;
import com.sdk.commplatform.framework.util.SdkResources;
import com.sdk.commplatform.framework.util.SdkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/** The proxies host the SDK's own Services and Activities. */
@RunWith(RobolectricTestRunner.class)
public class ProxyTest {
	/**
	 * The package whose resource table inside the SDK file holds "sdk_version".
	 */
	private static final String SDK_PACKAGE = "com.sdk.commplatform.dynamic.android";
	private final Context app = RuntimeEnvironment.getApplication();

	/** An SDK Service that declares no lifecycle method of its own. */
	public static class SilentService extends Service {
		@Override
		public IBinder onBind(Intent intent) {
			return null;
		}
	}

	/**
	 * Uses the same "extra.class" key as ProxyActivity.EXTRA_CLASS.
	 */
	private Intent naming(Class<?> proxy, Class<?> target) {
		return new Intent(app, proxy).putExtra("extra.class", target.getName());
	}

	private static String sdkVersion(Context pluginContext) {
		// getIdentifier gives 0 for an unknown name, and getString then throws
		// Resources.NotFoundException, so a context without the SDK's resources fails here.
		return pluginContext.getString(
				pluginContext.getResources().getIdentifier("sdk_version", "string", SDK_PACKAGE));
	}

	private static <T extends Service> void hostedLifecycle(ServiceController<T> controller,
			Class<?> declaring, String field) throws Exception {
		// startId 1 is why the target records "onStartCommand 1".
		controller.create().startCommand(0, 1);
		// Called directly to keep the binder, whose descriptor is expected to equal the target's
		// dex path.
		IBinder binder = controller.get().onBind(controller.getIntent());
		controller.unbind().rebind().destroy();
		// The field is read on the declaring class, because for ProxyServicePlusC it lives on
		// ProxyServicePlusA.
		PluginService target = (PluginService) ReflectUtil.getField(declaring, controller.get(), field);
		assertSame(controller.get(), target.proxy);
		assertEquals(SdkUtils.getSDKFilePath(), target.dexPath);
		assertEquals("3.2.1", sdkVersion(target.dynamicContext));
		assertEquals(target.dexPath, binder.getInterfaceDescriptor());
		assertEquals(Arrays.asList("onCreate", "onStartCommand 1", "onBind", "onUnbind", "onRebind", "onDestroy"), target.calls);
	}

	@Test
	public void aPlainProxyServiceHostsTheSdkService() throws Exception {
		ServiceController<ProxyService> controller = Robolectric.buildService(ProxyService.class,
				naming(ProxyService.class, PluginService.class));
		hostedLifecycle(controller, ProxyService.class, "mInstance");
	}

	@Test
	public void aPlusProxyServiceHostsTheSdkService() throws Exception {
		ServiceController<ProxyServicePlusC> controller = Robolectric.buildService(ProxyServicePlusC.class,
				naming(ProxyServicePlusC.class, PluginService.class));
		// PlusC adds nothing of its own, so this checks the behaviour it inherits from
		// ProxyServicePlusA.
		hostedLifecycle(controller, ProxyServicePlusA.class, "remoteInstance");
	}

	@Test
	public void proxyActivityHostsTheSdkPage() {
		Intent intent = new Intent(app, ProxyActivity.class)
				.putExtra("extra.class", PluginActivity.class.getName())
				.putExtra("extra.page", "Setting");
		ActivityController<ProxyActivity> controller = Robolectric.buildActivity(ProxyActivity.class, intent).setup();
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		// PluginActivity shows the page named in "extra.page".
		assertEquals("SDK page: Setting", ((TextView) content.getChildAt(0)).getText().toString());
		controller.pause().stop().destroy();
		PluginActivity target = (PluginActivity) ReflectUtil.getField(controller.get(), "mInstance");
		assertSame(controller.get(), target.proxy);
		// Only the four forwarded callbacks appear; start and stop reach no target.
		assertEquals(Arrays.asList("onCreate", "onResume", "onPause", "onDestroy"), target.calls);
	}

	@Test
	public void aLoadedTargetIgnoresLaterClassesAndATargetWithoutOnStartCommandIsNotSticky() {
		ProxyServicePlusB plus = Robolectric.buildService(ProxyServicePlusB.class,
				naming(ProxyServicePlusB.class, PluginService.class)).create().get();
		// a sticky restart hands no intent: nothing to load yet
		assertEquals(Service.START_NOT_STICKY, plus.onStartCommand(null, 0, 0));
		// The first real intent loads PluginService, and the call returns START_STICKY.
		assertEquals(Service.START_STICKY, plus.onStartCommand(naming(ProxyServicePlusB.class, PluginService.class), 0, 1));
		// The target is already loaded, so this SilentService name is ignored and the command
		// reaches PluginService as startId 2.
		plus.onStartCommand(naming(ProxyServicePlusB.class, SilentService.class), 0, 2);
		PluginService target = (PluginService) ReflectUtil.getField(plus, "remoteInstance");
		assertEquals(Arrays.asList("onCreate", "onStartCommand 1", "onStartCommand 2"), target.calls);

		ProxyCheckPayService silent = Robolectric.buildService(ProxyCheckPayService.class).create().get();
		assertEquals(Service.START_NOT_STICKY, silent.onStartCommand(null, 0, 0));
		// SilentService declares no onStartCommand; the target is still loaded, and the proxy
		// answers START_NOT_STICKY.
		assertEquals(Service.START_NOT_STICKY,
				silent.onStartCommand(naming(ProxyCheckPayService.class, SilentService.class), 0, 1));
		assertTrue(ReflectUtil.getField(silent, "mInstance") instanceof SilentService);
	}

	/** A copy of the example game's SDK file; without its manifest's package attribute if asked. */
	private File copyOfTheGamesSdk(boolean withoutPackage) throws Exception {
		// Reads the raw gamesdk resource of the test application's own package.
		InputStream raw = app.getResources().openRawResource(
				app.getResources().getIdentifier("gamesdk", "raw", app.getPackageName()));
		File copy = new File(app.getCacheDir(), withoutPackage ? "nopackage.apk" : "gamesdk.apk");
		ZipInputStream in = new ZipInputStream(raw);
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(copy));
		for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			// ZipInputStream ends each read at the end of the current entry, so this takes exactly
			// one entry's bytes.
			in.transferTo(data);
			byte[] bytes = data.toByteArray();
			// ISO-8859-1 maps each byte to one char and back, so only the matched bytes change;
			// every "pack" becomes "pakk", which leaves the manifest with no "package" attribute
			// name.
			if (withoutPackage && entry.getName().equals("AndroidManifest.xml")) {
				// its strings are UTF-16
				bytes = new String(bytes, "ISO-8859-1").replace("p\0a\0c\0k", "p\0a\0k\0k").getBytes("ISO-8859-1");
			}
			// A fresh entry keeps only the name, so the writer deflates the possibly changed bytes
			// and computes their size and CRC itself.
			out.putNextEntry(new ZipEntry(entry.getName()));
			out.write(bytes);
		}
		// Closing writes the zip's central directory; without it the copy is not a readable
		// archive.
		out.close();
		return copy;
	}

	@Test
	public void sdkResourcesRejectAnSdkFileWhoseManifestHasNoPackage() throws Exception {
		try {
			// Loading resources from the altered copy must throw before it returns.
			SdkResources.getResources(app, copyOfTheGamesSdk(true).getAbsolutePath());
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("package not found in AndroidManifest.xml"));
		}
	}

	@Test
	public void contextWrappersServeThePluginsPartsOrFallBackToTheBase() throws Exception {
		String path = copyOfTheGamesSdk(false).getAbsolutePath();
		SdkResources sdk = SdkResources.getResources(app, path);
		// With SDK resources the wrapper serves their strings and assets; with null it falls back
		// to the base context's.
		SdkContextWrapper sdkContext = new SdkContextWrapper(app, null, sdk);
		assertEquals("3.2.1", sdkVersion(sdkContext));
		assertSame(sdk.getAssets(), sdkContext.getAssets());
		SdkContextWrapper bareSdkContext = new SdkContextWrapper(app, null, null);
		assertSame(app.getResources(), bareSdkContext.getResources());
		assertSame(app.getAssets(), bareSdkContext.getAssets());

		ClassLoader loader = new ClassLoader() {
		};
		// The three-argument form uses the given resources and class loader; the two-argument form
		// with null falls back to the base context's resources, assets and loader.
		PluginContextWrapper plugin = new PluginContextWrapper(app, sdk.getResources(), loader);
		assertEquals("3.2.1", sdkVersion(plugin));
		assertSame(loader, plugin.getClassLoader());
		PluginContextWrapper barePlugin = new PluginContextWrapper(app, null);
		assertSame(app.getResources(), barePlugin.getResources());
		assertSame(app.getAssets(), barePlugin.getAssets());
		assertSame(app.getClassLoader(), barePlugin.getClassLoader());

		// getFilePath returns the directory part of a path, here the cache directory, and null for
		// a bare file name.
		assertEquals(app.getCacheDir().getAbsolutePath(), FileUtil.getFilePath(path));
		assertNull(FileUtil.getFilePath("gamesdk.apk"));
	}
}
