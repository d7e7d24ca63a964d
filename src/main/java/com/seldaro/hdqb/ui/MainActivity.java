/*
 * Entry screen: it lays out the main content with the sliding menu behind it, sets up the account
 * session, records the screen size and shows the splash page as the base fragment.
 */
package com.seldaro.hdqb.ui;

import android.os.Bundle;
import android.view.Display;

import com.seldaro.hdqb.R;

import unnamed.AccountManager;
import unnamed.SessionConfig;
import unnamed.SplashFragment;
import unnamed.SystemUtil;

public class MainActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);	
		
		setBehindContentView(R.layout.sliding_menu);
		
		initSession();
	}

    /**
     * AccountManager is initialized before the activity is registered with it; width and height
     * come from the Display getters, in pixels.
     */
    private void initSession() {
        // 设置session 配置
        AccountManager.getInstance().init(this, new SessionConfig());
        AccountManager.getInstance().setCurrentActivity(this);
        
        Display display = getWindowManager().getDefaultDisplay();
        SystemUtil.setScreenSize(display.getWidth(), display.getHeight());
        
        setCurrentFragment(new SplashFragment(), null);
    }

	@Override
	public int getContainerId() {
		return R.id.root;
	}
	
	  @Override
	    public void onResume() {
	        super.onResume();
	    }

	    @Override
	    public void onPause() {
	        super.onPause();
	    }
}
