/*
 * One guide page: a frame whose background is set by resource, with an enter button 48 dp above
 * the bottom centre that stays hidden until setLookEnable(true). A tap on it clears the account's
 * first-launch flag and then loads the home fragment.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.BaseActivity;

/**
 * One full-screen guide page. The last one shows "进入", which ends the first launch and opens
 * the home page.
 */
public class GuideView extends FrameLayout implements View.OnClickListener {
	private final BaseActivity activity;
	private final Button enterButton;

	public GuideView(Context context, BaseActivity activity) {
		super(context);
		this.activity = activity;
		enterButton = new Button(context);
		enterButton.setText(R.string.guide_enter);
		enterButton.setVisibility(GONE);
		enterButton.setOnClickListener(this);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		// dipToPx converts 48 dp to pixels for this screen's density.
		lp.bottomMargin = BbsHelper.dipToPx(context, 48);
		addView(enterButton, lp);
	}

	public void setBackground(int drawableRes) {
		setBackgroundResource(drawableRes);
	}

	public void setLookEnable(boolean enable) {
		enterButton.setVisibility(enable ? VISIBLE : GONE);
	}

	@Override
	public void onClick(View v) {
		AccountManager.getInstance().getUserAccount().setFirstLaunch(false);
		activity.loadHomeFragment();
	}
}
