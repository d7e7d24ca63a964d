package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.seldaro.hdqb.ui.BaseActivity;

/**
 * Delivers BaseActivity's page switches: what 0 pauses the fragment in obj, what 1 resumes it.
 */
public class PageSwitchHandler extends Handler {

    /** Built while the activity is constructed, before it has a context: uses the main looper. */
    public PageSwitchHandler(BaseActivity activity) {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj == null) {
            return;
        }
        BaseFragment fragment = (BaseFragment) msg.obj;
        if (msg.what == 0) {
            fragment.onFragmentPause();
        } else if (msg.what == 1) {
            fragment.onFragmentResume();
        }
    }
}
