/*
 * Hosts a base fragment in the container from getContainerId and stacks pushed pages over it, each
 * pushed page adding one FragmentManager back-stack entry and one fragmentStack entry. Every
 * back-stack pop is paired with popFragment so the two stay in step. Pages learn of switches
 * through what-0 and what-1 messages sent via PageSwitchHandler, called pause and resume in
 * pushFragment.
 */
package com.seldaro.hdqb.ui;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.seldaro.hdqb.R;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.Stack;

import unnamed.AccountManager;
import unnamed.BaseFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import unnamed.HomeFragment;
import unnamed.LoginDialog;
import unnamed.PageSwitchHandler;
import unnamed.StatisticsAgent;

public abstract class BaseActivity extends SlidingFragmentActivity {

	/**
	 * Base page from setCurrentFragment; it is never in fragmentStack, and it gets the messages
	 * once the stack is empty.
	 */
	private BaseFragment currentFragment;
	/**
	 * Stays -1 until a back press finds nothing to pop, so the first such press never exits.
	 */
	private long lastBackPressTime = -1;
	private boolean loadingPage = false;	
	abstract protected int getContainerId();
	
	private PageSwitchHandler messageHandler = new PageSwitchHandler(this);
	
	@SuppressWarnings("unchecked")
	public void broadcastMessage(int what) {
		Message broadcastMsg = new Message();
		broadcastMsg.what = what;
		if (currentFragment != null) {
			currentFragment.handleBroadcast(broadcastMsg);
		}
		for (BaseFragment fragment : (Stack<BaseFragment>) fragmentStack) {
			fragment.handleBroadcast(broadcastMsg);
		}
	}
	
	/**
	 * With nothing pushed, both pops do nothing.
	 */
	public void goBack() {
		getSupportFragmentManager().popBackStack();
		popFragment();
	}
	
	@Override
	public void onBackPressed() {
		// Exit needs two presses within 2000 ms that find nothing to pop: 1000 ms then 2500 ms
		// gives delta 1500 and finishes; a longer gap, or a clock gone backwards, restarts the
		// timer and shows the tip.
		if (!getSupportFragmentManager().popBackStackImmediate()) {
			long curTime = System.currentTimeMillis();
			long delta = curTime - lastBackPressTime;
			if (lastBackPressTime > 0 && delta > 0 && delta <= 2 * 1000) {
				finish();
			} else {
				lastBackPressTime = curTime;
				Toast.makeText(this, R.string.back_exit_tip, Toast.LENGTH_SHORT).show();
			}
		} else {
			popFragment();
		}
	}
	
	public boolean isLoadingPage() {
		return loadingPage;
	}

	public void loadHomeFragment() {
		loadingPage = true;
		// Home replaces everything: pages pushed over the old current fragment go with it.
		fragmentStack.clear();
		// A null name with INCLUSIVE pops every back-stack entry.
		getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		setCurrentFragment(new HomeFragment(), null);
	}
	
	private Stack fragmentStack = new Stack();

	/** Back to the current (home) fragment: every pushed page is popped and paused, as goBack does. */
	public void goHome() {
		getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		while (!fragmentStack.isEmpty()) {
			popFragment();
		}
	}

	/** Whether a login of this device or account is stored. */
	public boolean isLoggedIn() {
		return AccountManager.getInstance().getUserAccount().isLoggedIn();
	}

	/** The login choice over the home screen; a guest goes on with the device login. */
	public void goLogin() {
		loadHomeFragment();
		new LoginDialog(R.style.loginDialog, this).show();
	}

	/** Drops the local login, then offers the login choice again. */
	public void onLogout() {
		AccountManager.getInstance().logout();
		goLogin();
	}
	
	/**
	 * Null is ignored, and arguments are set before the add commits. The old top, or
	 * currentFragment when nothing is pushed, gets what-0 before the new page is pushed and gets
	 * what-1.
	 */
	@SuppressWarnings("unchecked")
	public void pushFragment(BaseFragment baseFragment, Bundle arguments) {
		if (baseFragment == null) {
			return;
		}
		
		int containerId = getContainerId();
		
		baseFragment.setArguments(arguments); 
		// Uses add rather than replace, so the page beneath stays in the container and reappears
		// on back.
		addFragment(containerId, baseFragment);
		
		if (!fragmentStack.isEmpty()) {
			BaseFragment preFragment = (BaseFragment) fragmentStack.peek();
			Message pauseMsg = messageHandler.obtainMessage(0);
			pauseMsg.obj = preFragment;
			messageHandler.sendMessage(pauseMsg);
		}
		else {
			Message pauseMsg = messageHandler.obtainMessage(0);
			pauseMsg.obj = currentFragment;
			messageHandler.sendMessage(pauseMsg);
		}
		
		fragmentStack.push(baseFragment);
		Message resumeMsg = messageHandler.obtainMessage(1);
		resumeMsg.obj = baseFragment;
		messageHandler.sendMessage(resumeMsg);
		
	}
	
	/**
	 * The old top gets what-0 and leaves the stack, then the new top, or currentFragment once the
	 * stack is empty, gets what-1; an empty stack does nothing.
	 */
	@SuppressWarnings("unchecked")
	private void popFragment() {
		if (fragmentStack.size() > 0) {
			// drop top fragment first
			BaseFragment fragment = (BaseFragment) fragmentStack.peek();
			Message message = messageHandler.obtainMessage(0);
			message.obj = fragment;
			messageHandler.sendMessage(message);
			fragmentStack.pop();
		
			// resume fragment
			if (fragmentStack.size() > 0) {
				BaseFragment topFragment = (BaseFragment) fragmentStack.peek();
				message = messageHandler.obtainMessage(1);
				message.obj = topFragment;
				messageHandler.sendMessage(message);
			}
			else {
				message = messageHandler.obtainMessage(1);
				message.obj = currentFragment;
				messageHandler.sendMessage(message);			
			}
		}
	}
	
	/**
	 * Replaces the container content without touching fragmentStack or the back stack; null is
	 * ignored.
	 */
	public void setCurrentFragment(BaseFragment baseFragment, Bundle arguments) {
		if (baseFragment != null) {
			currentFragment = baseFragment;
			currentFragment.setArguments(arguments);
			
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(getContainerId(), currentFragment);
			transaction.commit();
			
			Message resumeMsg = messageHandler.obtainMessage(1);
			resumeMsg.obj = currentFragment;
			messageHandler.sendMessage(resumeMsg);
		}		
	}
	
	private void addFragment(int containerId, BaseFragment baseFragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(containerId, baseFragment);
		transaction.addToBackStack(null); // push onto history stack
		transaction.commit();
	}
	
    /**
     * Registers this activity as AccountManager's current one on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatisticsAgent.onResume(this);
        AccountManager.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsAgent.onPause(this);
    }
}
