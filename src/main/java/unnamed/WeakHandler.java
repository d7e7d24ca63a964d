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
	protected WeakReference activityRef;

	public WeakHandler(BaseFragment activity) {
		activityRef = new WeakReference(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		BaseFragment activity = (BaseFragment) activityRef.get();
		if (activity != null && activity.isAdded()) {
			// onFragmentResult always runs before handleHttpResponse.
			activity.onFragmentResult(msg);
			activity.handleHttpResponse(msg);
		}
	}
}
