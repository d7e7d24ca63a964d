/*
 * Full-screen video page: it reads the "videoUrl" extra, shows a loading dialog and loads that
 * address in a JavaScript-enabled WebView, or shows the no-content text when the extra is missing
 * or empty. The WebView client is given this activity, and hideLoading lets outside code close the
 * dialog.
 */
package com.seldaro.hdqb.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.seldaro.hdqb.R;

import unnamed.LoadingDialog;
import unnamed.StatisticsAgent;
import unnamed.VideoWebViewClient;

public class VideoActivity extends Activity {
	private WebView webView;
	private TextView noContentView;
	protected LoadingDialog loadingDialog = null;

	/**
	 * Static entry to the private dismissLoading, which does nothing when no dialog was ever
	 * shown.
	 */
	public static void hideLoading(VideoActivity activity) {
		activity.dismissLoading();
	}

	private void showLoading() {
		loadingDialog = new LoadingDialog(this, R.string.loading);
		loadingDialog.show();
	}

	private void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void initViews() {
		noContentView = (TextView) this.findViewById(R.id.tvNoContent);
		webView = (WebView) this.findViewById(R.id.wvVideo);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new VideoWebViewClient(this));
		webView.setWebChromeClient(new WebChromeClient());

		Intent intent = getIntent();
		String url = intent.getStringExtra("videoUrl");

		// TextUtils.isEmpty treats a missing extra (null) and "" alike.
		if (!TextUtils.isEmpty(url)) {
			showLoading();
			webView.loadUrl(url);
		} else {
			noContentView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		this.setContentView(R.layout.fragement_video_detail);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before super.onDestroy to release its resources.
		if (webView != null) {
			webView.destroy();
		}

		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		StatisticsAgent.onPageEnd("VideoActivity");
		StatisticsAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsAgent.onPageStart("VideoActivity");
		StatisticsAgent.onResume(this);
	}
}
