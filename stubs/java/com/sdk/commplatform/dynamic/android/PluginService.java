/*
 * Stand-in for a Service inside the SDK file, which is the maker's: a proxy service hosts it. It
 * records what the proxy hands it and each lifecycle call, answers its start as sticky and its
 * binding with a binder that names the SDK file it came from.
 */
package com.sdk.commplatform.dynamic.android;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

public class PluginService extends Service {
	public Service proxy;
	public String dexPath;
	public Context dynamicContext;
	public final List<String> calls = new ArrayList<String>();

	private void setService(Service service, String path) {
		proxy = service;
		dexPath = path;
	}

	private void setDynamicContext(Context context) {
		dynamicContext = context;
	}

	@Override
	public void onCreate() {
		calls.add("onCreate");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		calls.add("onStartCommand " + startId);
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		calls.add("onBind");
		Binder binder = new Binder();
		binder.attachInterface(null, dexPath);
		return binder;
	}

	@Override
	public void onRebind(Intent intent) {
		calls.add("onRebind");
	}

	@Override
	public boolean onUnbind(Intent intent) {
		calls.add("onUnbind");
		return true;
	}

	@Override
	public void onDestroy() {
		calls.add("onDestroy");
	}
}
