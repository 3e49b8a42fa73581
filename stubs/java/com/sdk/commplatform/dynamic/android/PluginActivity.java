/*
 * Stand-in for an Activity inside the SDK file, which is the maker's: ProxyActivity hosts it. It
 * shows the page it was opened for in a view inflated from the SDK file's own resources.
 */
package com.sdk.commplatform.dynamic.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PluginActivity extends Activity {
	public Activity proxy;
	public Context dynamicContext;
	public final List<String> calls = new ArrayList<String>();

	private void setActivity(Activity activity, String path) {
		proxy = activity;
	}

	private void setDynamicContext(Context context) {
		dynamicContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		calls.add("onCreate");
		int layout = dynamicContext.getResources().getIdentifier("sdk_page", "layout", Commplatform.SDK_PACKAGE);
		int title = dynamicContext.getResources().getIdentifier("sdk_page_title", "string", Commplatform.SDK_PACKAGE);
		TextView view = (TextView) LayoutInflater.from(dynamicContext).inflate(layout, null);
		String page = proxy.getIntent().getStringExtra(Commplatform.EXTRA_PAGE);
		view.setText(dynamicContext.getString(title, page));
		proxy.setContentView(view);
	}

	@Override
	protected void onResume() {
		calls.add("onResume");
	}

	@Override
	protected void onPause() {
		calls.add("onPause");
	}

	@Override
	protected void onDestroy() {
		calls.add("onDestroy");
	}
}
