/*
 * Collects feedback text plus a contact entered in the qq field, and sends it. submitFeedback
 * checks for text and a network connection, then shows a success toast, sends the request and goes
 * back without waiting. handleHttpResponse is empty, so the server's answer is never shown.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.seldaro.hdqb.R;

public class FeedbackFragment extends BaseFragment implements
		View.OnClickListener {
	private EditText contentEdit;
	private EditText qqEdit;
	/**
	 * Nothing in this class assigns this field, so every request sends 0.
	 */
	private int feedbackType = 0;
	private TextView submitView;
	private TextView titleView;

	private void submitFeedback() {
		String content = contentEdit.getText().toString();
		String qq = qqEdit.getText().toString();
		// Only an empty string is rejected. Text made only of spaces counts as content.
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(getContext(), R.string.feedback_nodata,
					Toast.LENGTH_SHORT).show();
		} else if (NetworkUtils.getNetworkType(getContext()) < 0) {
			Toast.makeText(getContext(), R.string.network_error,
					Toast.LENGTH_SHORT).show();
		} else {
			// The success toast is shown before the request is sent, so it reflects only that the
			// local checks passed.
			Toast.makeText(getContext(), R.string.feedback_feed_succ,
					Toast.LENGTH_SHORT).show();
			RequestSender.sendFeedbackRequest(mHandler, content, qq, feedbackType);
			getBaseActivity().goBack();
		}
	}

	private void initViews(View view) {
		mPageName = "FeedBackView";
		view.findViewById(R.id.llLogo).setOnClickListener(this);
		titleView = ((TextView) view.findViewById(R.id.title));
		submitView = ((TextView) view.findViewById(R.id.tvRight));
		contentEdit = (EditText) view.findViewById(R.id.etFeedbackContent);
		qqEdit = (EditText) view.findViewById(R.id.etFeedbackQQ);

		titleView.setText(R.string.feedback);
		submitView.setText(R.string.submit);
		submitView.setOnClickListener(this);

		// The keyboard opens for the content box as soon as the views are built.
		BbsHelper.showSoftInput(contentEdit);
	}

	@Override
	public void handleHttpResponse(Message msg) {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.llLogo:
			// Both boxes hide their keyboards before leaving, since either one may have focus.
			BbsHelper.hideSoftInput(contentEdit);
			BbsHelper.hideSoftInput(qqEdit);
			getBaseActivity().goBack();
			break;
		case R.id.tvRight:
			submitFeedback();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.feedback, container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only the content box is handled on pause.
		BbsHelper.hideSoftInput(contentEdit);
	}
}
