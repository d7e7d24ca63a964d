/*
 * Full-screen viewer for one image: the "url" extra is loaded into the ImageView by Universal
 * Image Loader with the shared default options, and taps on the surrounding layout go to an
 * ImageClickListener holding this activity. Page start and end are reported to statistics under
 * the class name.
 */
package com.seldaro.hdqb.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.seldaro.hdqb.R;

import unnamed.ImageClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.ImageOptions;
import unnamed.StatisticsAgent;

public class ZhenXingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_zhenxing_bigimage);

		ImageView ivImg = (ImageView) findViewById(R.id.ivImg);
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl);

		String url = getIntent().getStringExtra("url");
		// The image loads in the background, so the screen can show before it arrives.
		ImageLoader.getInstance().displayImage(url, ivImg, ImageOptions.defaultOptions);

		rl.setOnClickListener(new ImageClickListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		StatisticsAgent.onPageEnd("ZhenXingActivity");
		StatisticsAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsAgent.onPageStart("ZhenXingActivity");
		StatisticsAgent.onResume(this);
	}
}
