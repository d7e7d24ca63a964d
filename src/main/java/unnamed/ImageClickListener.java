package unnamed;

import android.view.View;

import com.seldaro.hdqb.ui.ZhenXingActivity;

/**
 * A tap anywhere on the full-screen picture closes it.
 */
public class ImageClickListener implements View.OnClickListener {
    final ZhenXingActivity activity;

    public ImageClickListener(ZhenXingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
