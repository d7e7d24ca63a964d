/*
 * Lists an article's comments, loading more pages when the user pulls from the end, and posts new
 * comments or replies. Requests go out through mHandler, and their replies return to
 * handleHttpResponse, told apart by msg.arg1. A successful post reloads page 0, and a list reply
 * fills the adapter. Listener classes reach the package-private members: sendComment,
 * clearReplyTarget, page, articleId and commentEdit. replyCount counts successful posts and is
 * handed to the constructor's handler in onFragmentPause.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seldaro.hdqb.R;

public class CommentFragment extends BaseFragment implements
		CommentActionListener {
	/**
	 * This is read from the "Article" argument and sent with every comment and list request.
	 */
	int articleId;
	EditText commentEdit;
	InputMethodManager inputMethodManager;

	private CommentAdapter adapter;
	private ImageView emptyView;
	private PullToRefreshListView listView;
	private LinearLayout logoLayout;
	private TextView titleView;
	private Comment replyTarget = null;

	/**
	 * Index of the last page received. A pull from the end requests page + 1.
	 */
	int page = 0;
	private WeakHandler handler = null;
	private int replyCount = 0;

	/** For the system, which recreates fragments with no arguments; nothing is reported then. */
	public CommentFragment() {
		super();
	}

	public CommentFragment(WeakHandler handler) {
		super();
		this.handler = handler;
	}

	/**
	 * The target is kept while the box still holds non-blank text, so a half-typed reply keeps its
	 * recipient.
	 */
	final void clearReplyTarget() {
		// 如果编辑框的内容为空，则清除回复对象
		if (TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
			replyTarget = null;
			commentEdit.setHint(R.string.article_comment_hint);
		}
	}

	// 发送评论
	void sendComment(int action) {
		// Any action other than send is ignored.
		if (action == EditorInfo.IME_ACTION_SEND) {
			// 未登录则弹出登录对话框
			if (AccountManager.getInstance().getLoginInfo()
					.getLoginState() != 2) {
				// Any login state other than 2 opens the login dialog and drops the send, leaving
				// the typed text in the box.
				new LoginDialog(R.style.loginDialog, getBaseActivity()).show();
				return;
			}

			// 发送评论请求
			String content = commentEdit.getText().toString().trim();
			// Blank or whitespace-only text sends nothing and keeps the reply target.
			if (!TextUtils.isEmpty(content)) {
				if (replyTarget == null) {
					RequestSender.sendCommentRequest(mHandler, articleId, content,
							0, 0, 0);
				} else {
					// A parent id of 0 is replaced by the target's own id. Replying to comment 42
					// with parent 0 sends 42 and 42, and replying to comment 57 with parent 42
					// sends 42 and 57.
					int replyToId = replyTarget.getParentId();
					if (replyToId == 0) {
						replyToId = replyTarget.getId();
					}
					RequestSender.sendCommentRequest(mHandler, articleId, content,
							replyToId, replyTarget.getId(), 0);
				}
				// This dialog is dismissed by the next call to handleHttpResponse.
				showProgressDialog(R.string.submiting_tip);
				// 提交后清空
				replyTarget = null;
				commentEdit.setText("");
				commentEdit.setHint(R.string.article_comment_hint);
			}
		}
	}

	private void initViews(View view) {
		mPageName = "CommentListFragment";
		// Arguments must be set before the view is created. A missing "Article" key gives 0.
		Bundle args = getArguments();
		articleId = args.getInt("Article");

		// 加载第一页评论
		showProgressDialog();
		RequestSender.sendCommentListRequest(mHandler, articleId, 0, 0);

		// InputMethodService
		inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		logoLayout = (LinearLayout) view.findViewById(R.id.llLogo);
		logoLayout.setOnClickListener(new CommentBackClickListener(this));
		titleView = (TextView) view.findViewById(R.id.title);
		titleView.setText(R.string.article_comment);

		// CommentAdapter
		listView = (PullToRefreshListView) view.findViewById(R.id.plComments);
		// emptyView is inflated in onCreateView before initViews runs, so it is already set at
		// this point.
		listView.setEmptyView(emptyView);
		// Only pulling from the end is enabled, which loads the next page.
		listView.setMode(Mode.PULL_FROM_END);
		adapter = new CommentAdapter(this, this);
		listView.setAdapter(adapter);

		// Touching the list drops an empty reply target and hides the keyboard.
		listView.getRefreshableView()
				.setOnTouchListener(new CommentTouchListener(this));

		listView.setOnRefreshListener(new CommentRefreshListener(this));

		// 评论输入框
		commentEdit = (EditText) view.findViewById(R.id.etComment);
		commentEdit
				.setOnEditorActionListener(new CommentEditorActionListener(this));
	}

	@Override
	public void onCommentClick(Comment comment) {
		// Replying needs the same login state as sending.
		if (AccountManager.getInstance().getLoginInfo().getLoginState() != 2) {
			new LoginDialog(R.style.loginDialog, getBaseActivity()).show();
			return;
		}
		if (comment != null) {
			replyTarget = comment;
			commentEdit.requestFocus();
			// The box is cleared so the reply starts empty, and the hint names the user being
			// answered.
			commentEdit.setText("");
			commentEdit.setHint(getString(R.string.article_reply)
					+ comment.getUserName());
			inputMethodManager.showSoftInput(commentEdit,
					InputMethodManager.SHOW_IMPLICIT);
		}
	}

	@Override
	public void handleHttpResponse(Message msg) {
		// The dialog and the refresh indicator are cleared for every reply, including failures, so
		// neither stays on screen.
		removeProgressDialog();
		listView.onRefreshComplete();
		if (checkResult(msg)) {
			if (msg.arg1 == 17) {
				// A reply with arg1 17 carries a CommentResponse. On code 1, the count grows, a
				// toast shows and page 0 is fetched again.
				CommentResponse response = (CommentResponse) msg.obj;
				if (response != null
						&& response.getResult().getCode() == 1) {
					replyCount++;
					Toast.makeText(getContext(), R.string.article_comment_ok,
							Toast.LENGTH_SHORT).show();
					// 成功后重新加载第一页评论
					RequestSender.sendCommentListRequest(mHandler, articleId, 0, 0);
					showProgressDialog();
				}
			} else if (msg.arg1 == 18) {
				CommentListResponse response = (CommentListResponse) msg.obj;
				if (response != null
						&& response.getResult().getCode() == 1) {
					// The flag passed to the adapter is false only for page 0, which is also the
					// only case that scrolls back to the top.
					page = response.getPageIndex();
					adapter.setComments(response.getComments(), page != 0);
					// 回滚到0
					if (page == 0) {
						listView.getRefreshableView()
								.setSelection(0);
					}
				} else {
					// Any list reply that is null or has a code other than 1 shows the
					// no-more-data toast.
					Toast.makeText(getActivity(), R.string.nomore_data,
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_comment_list, container, false);
		emptyView = (ImageView) inflater.inflate(R.layout.emptyview_comment,
				container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onFragmentPause() {
		super.onFragmentPause();
		// Message 1001 reports comments added here to the handler passed in the constructor, if
		// any.
		if (handler != null) {
			Message msg = handler.obtainMessage(1001);
			msg.arg1 = replyCount;// 增加的评论数
			handler.sendMessage(msg);
		}
		// The count is reset even when there is no handler, so a later pause never reports the
		// same comments twice.
		replyCount = 0;// 重置
	}
}
