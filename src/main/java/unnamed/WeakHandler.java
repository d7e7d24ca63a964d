package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * WeakHandler，提供消息的统一派发
 * 
 */
public class WeakHandler extends Handler {
	/**
	 * Weak so queued messages don't keep the fragment alive; once it is collected, or no longer
	 * added to its activity, messages are dropped.
	 */
	protected WeakReference fragmentRef;

	public WeakHandler(BaseFragment fragment) {
		fragmentRef = new WeakReference(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		BaseFragment fragment = (BaseFragment) fragmentRef.get();
		if (fragment != null && fragment.isAdded()) {
			// onFragmentResult always runs before handleHttpResponse.
			fragment.onFragmentResult(msg);
			fragment.handleHttpResponse(msg);
		}
	}
}
