/*
 * Base for the app's screens. Each instance builds a WeakHandler on itself, so request replies
 * posted to mHandler come back first to onFragmentResult and then to handleHttpResponse, which
 * each subclass must supply. onFragmentResume and onFragmentPause report page start and end under
 * mPageName to StatisticsAgent. showProgressDialog dismisses any earlier loading dialog before it
 * shows a new one, and checkResult and showFaultToast turn message codes into toasts.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.BaseActivity;

/**
 * 框架Fragment，提供handler、统计、通用处理
 * 
 */
public abstract class BaseFragment extends Fragment {
	protected LoadingDialog mLoadingDialog = null;

	/**
	 * This defaults to the simple class name, and subclasses overwrite it in initViews with a
	 * fixed name that is then used for statistics.
	 */
	protected String mPageName = this.getClass().getSimpleName();

	/**
	 * This is built during field initialisation and holds this fragment only weakly, so replies
	 * are dropped once the fragment is gone or detached.
	 */
	public WeakHandler mHandler = new WeakHandler(this);

	/**
	 * Only what == 1 returns true. Code 3 also shows a toast, and any other code returns false
	 * without a message.
	 */
	protected boolean checkResult(Message msg) {
		boolean result = true;
		// 1 表示成功，3 表示网络错误
		if (msg.what != 1) {
			if (msg.what == 3) {
				Toast.makeText(getActivity(), R.string.network_error,
						Toast.LENGTH_SHORT).show();
			}
			result = false;
		}
		return result;
	}

	public BaseActivity getBaseActivity() {
		return (BaseActivity) getActivity();
	}

	public Context getContext() {
		return getActivity();
	}

	public WeakHandler getHandler() {
		return mHandler;
	}

	public void handleBroadcast(Message msg) {
	}

	/** 动画:1.活动跳转到子Fragment, 2.子Fragment回退到活动 */
	@Override
	public Animation onCreateAnimation(int transit, boolean enter,
			int nextAnim) {
		// transit and nextAnim are ignored, so every entry slides in from the left and every exit
		// slides out to the right.
		if (enter) {
			return AnimationUtils.loadAnimation(getActivity(),
					R.anim.slide_in_left);
		} else {
			return AnimationUtils.loadAnimation(getActivity(),
					R.anim.slide_out_right);
		}
	}

	public void onFragmentPause() {
		StatisticsAgent.onPageEnd(mPageName);
	}

	public void onFragmentResult(Message msg) {

	}

	public void onFragmentResume() {
		StatisticsAgent.onPageStart(mPageName);
	}

	@Override
	public void onResume() {
		super.onResume();
		// A clickable root view takes in touch events, so they don't reach views stacked beneath
		// this fragment. This assumes onCreateView returned a view.
		this.getView().setClickable(true);
	}

	public void removeProgressDialog() {
		// The check is needed because no dialog exists before the first showProgressDialog call,
		// and calling this repeatedly is harmless.
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}

	public void setHandler(WeakHandler handler) {
		// A null handler is ignored and the current one is kept, so mHandler never becomes null
		// through this method.
		if (handler == null) {
			return;
		}
		mHandler = handler;
	}

	protected void showFaultToast(Context context, int errorCode) {
		String text = null;
		// Each listed code maps to its own string. Any other code formats sys_error with the
		// number, so 9 shows sys_error filled with 9.
		switch (errorCode) {
		case 4:
			text = context.getString(R.string.network_error);
			break;
		case 2:
			text = context.getString(R.string.fail_error);
			break;
		case 6:
			text = context.getString(R.string.nodata_error);
			break;
		case 5:
			text = context.getString(R.string.param_error);
			break;
		case 8:
			text = context.getString(R.string.frenquence_error);
			break;
		case 7:
			text = context.getString(R.string.dirtywords_error);
			break;
		default:
			text = context.getString(R.string.sys_error, errorCode);
			break;
		}
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	protected void showProgressDialog() {
		showProgressDialog(R.string.loading);
	}

	public void showProgressDialog(int nRes) {
		// The old dialog is dismissed first because the field is about to be overwritten and would
		// otherwise lose its only reference to a dialog still on screen.
		removeProgressDialog();

		mLoadingDialog = new LoadingDialog(getActivity(), nRes);
		mLoadingDialog.show();
	}

	public abstract void handleHttpResponse(Message msg);

}
