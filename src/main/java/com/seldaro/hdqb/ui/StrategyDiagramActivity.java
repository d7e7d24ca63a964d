/*
 * Full-screen drawing screen whose whole content is a DoodleView; the view gets this activity,
 * picked images come back through onActivityResult, and back presses go to the view instead of
 * closing the screen.
 */
package com.seldaro.hdqb.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import com.seldaro.yxgl.bbstrategy.DoodleView;

import unnamed.StatisticsAgent;

public class StrategyDiagramActivity extends Activity {

	private DoodleView doodleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		doodleView = new DoodleView(this);
		doodleView.setActivity(this);
		setContentView(doodleView);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 reaches the view, whatever the result code; a null Intent, as on
		// cancel, passes a null Uri.
		if (requestCode == 1) {
			Uri uri = data != null ? data.getData() : null;
			doodleView.loadBackground(data, uri, requestCode, null);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so closing is left to confirmExit.
		doodleView.confirmExit();
	}
	
	   @Override
	    public void onResume() {
	        super.onResume();
	        StatisticsAgent.onPageStart("StrategyDiagramActivity");
	        StatisticsAgent.onResume(this);
	    }
	    
	    @Override
	    public void onPause() {
	        super.onPause();
	        StatisticsAgent.onPageEnd("StrategyDiagramActivity");
	        StatisticsAgent.onPause(this);
	    }
}
