/*
 * Shows one video's detail header and its paged comments, and lets a logged-in user comment,
 * reply, support, collect, share and follow the author. Setup runs in two stages. onCreateView
 * keeps the inflater and requests the video detail, and only a successful 305 response stores
 * video and calls setupViews, which builds the header, list, buttons and badges and then requests
 * comment page 0. Every server reply arrives through handleHttpResponse, where msg.arg1 selects
 * the branch. Counts and the supported/collected flags are kept locally, drawn by
 * refreshActionStates and handed to the owner's handler on pause.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.VideoActivity;
import com.seldaro.hdqb.ui.widget.BadgeView;
import com.seldaro.hdqb.ui.widget.HeadView;

public class VideoCommentFragment extends BaseFragment implements CommentActionListener,View.OnClickListener
{

	private View rootView;
	private PullToRefreshListView commentList;
	private CommentAdapter commentAdapter;
	private ImageView emptyView;

	private ImageView backButton;

	private ImageView supportButton;
	private ImageView shareButton;
	private ImageView collectButton;
	private BadgeView supportBadge;
	private BadgeView collectBadge;

	/**
	 * Local tallies shown in the badges and header. setupViews seeds them from the video, and
	 * later user actions here adjust them without re-reading from the server.
	 */
	private int commentCount;
	private int supportCount;
	private int collectCount;
	/**
	 * Whether this user already supported or collected the video, read from the account's managers
	 * in setupViews; they pick the button icons.
	 */
	private boolean supported;
	private boolean collected;

	private View headerView;
	private TextView followView;
	private TextView commentCountView;
	EditText commentInput;
	InputMethodManager inputMethodManager;

	/**
	 * Comment being replied to, or null for a top-level comment; onCommentClick sets it, and
	 * sending or clearReplyIfEmpty clears it.
	 */
	private Comment replyTarget = null;
	/**
	 * Index of the last comment page received; the refresh listener asks for pageIndex + 1.
	 */
	int pageIndex = 0;
	private int videoId;
	private LayoutInflater inflater;
	/**
	 * Stays null until a successful detail response (arg1 305) assigns it just before setupViews
	 * runs.
	 */
	VideoItem video;

	/**
	 * Builds a badge attached to the given view, with a 2 dp margin, text size 10 and a yellow
	 * background; the support and collect buttons each get one.
	 */
	private BadgeView createBadge(View v) {
		BadgeView badge = new BadgeView(getActivity(), v);
		badge.setBadgeMargin(BbsHelper.dipToPx(getContext(), 2.0F));
		badge.setTextSize(10);
		badge.setBadgeBackgroundColor(getResources().getColor(R.color.yellow));
		return badge;
	}


	/**
	 * Drops the reply target and restores the default hint only when the input holds nothing but
	 * whitespace, so a half-typed reply keeps its target.
	 */
	final void clearReplyIfEmpty() {
		String inputString = commentInput.getText().toString().trim();
		if (TextUtils.isEmpty(inputString)) {
			replyTarget = null;
			commentInput.setHint(R.string.article_comment_hint);
		}
	}

	/**
	 * 页面暂停时接收评论数和点赞数的Handler
	 */
	private Handler handler = null;

	/**
	 * Hands the current comment and support counts to the owner's handler. Nothing is sent if
	 * setParentHandler was never called.
	 */
	@Override
	public void onFragmentPause()
	{
		super.onFragmentPause();
		if( null != handler )
		{
			// Message 1001 carries commentCount in arg1 and supportCount in arg2; collectCount is
			// not included.
			Message message = handler.obtainMessage(1001);
			message.arg1 = commentCount;
			message.arg2 = supportCount;
			handler.sendMessage(message);
		}
	}

	public void setParentHandler(Handler handler)
	{
		this.handler = handler;
	}

	/**
	 * Runs from onCreateView before the video is known. It reads the "VideoId" argument, starts
	 * the detail request and binds only the views that need no video data.
	 */
	private void initViews() {
		mPageName = "VideoCommentFragment";
		videoId = getArguments().getInt("VideoId");
		showProgressDialog();
		RequestSender.sendVideoDetailRequest(mHandler, videoId);
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
		emptyView = (ImageView) rootView.findViewById(R.id.ivEmpty);
		commentList = (PullToRefreshListView) rootView.findViewById(R.id.plComments);
		// Only the bottom pull is enabled, so a pull asks for the next page rather than reloading.
		commentList.setMode(Mode.PULL_FROM_END);
	}

	/**
	 * Acts only on the IME send action. A login state other than 2 opens the login dialog instead
	 * of sending, and whitespace-only text sends nothing.
	 */
	final void handleEditorAction(int actionId) {
		if (actionId == EditorInfo.IME_ACTION_SEND) {
			if (AccountManager.getInstance().getLoginInfo().getLoginState() != 2) {
				final LoginDialog dialog = new LoginDialog(R.style.loginDialog, getBaseActivity());
				dialog.show();
			}
			else {
				String text = commentInput.getText().toString().trim();
				if (!TextUtils.isEmpty(text)) {
					if (null == replyTarget) {
						// A top-level comment is sent with parent and reply-to ids of 0, matching
						// the parentId 0 that marks top-level comments below.
						RequestSender.sendCommentRequest(mHandler, video.getId(), text, 0, 0, 1);
					}
					else {
						// A reply is filed under the thread's top comment, taken from the target's
						// parentId, or from the target's own id when it is top-level. Replying to
						// comment 42 with parentId 7 sends parent 7 and reply-to 42; replying to
						// top-level comment 7 sends 7 and 7.
						int parentId = replyTarget.getParentId();
						if (0 == parentId) {
							parentId = replyTarget.getId();
						}
						RequestSender.sendCommentRequest(mHandler, video.getId(), text, parentId, replyTarget.getId(), 1);
					}
					// The input and reply target are reset as soon as the request goes out, not
					// when the arg1 17 response arrives.
					showProgressDialog(R.string.submiting_tip);
					replyTarget = null;
					commentInput.setText("");
					commentInput.setHint(R.string.article_comment_hint);
				}
			}
		}
	}

	/**
	 * Pads the number with a space on each side and hides the badge for zero or negative counts: 3
	 * shows " 3 ", while 0 hides the badge.
	 */
	private void setBadgeCount(BadgeView badge, int count) {
		badge.setText(" " + String.valueOf(count) + " ");
		if (0 < count) {
			badge.show();
		}
		else {
			badge.hide();
		}
	}

	/**
	 * Called only from the 305 response, after video is assigned. The header is added before
	 * setAdapter because older ListView versions reject header views added after an adapter is
	 * set.
	 */
	private void setupViews() {
		
		addVideoHeader();
		
		commentAdapter = new CommentAdapter(this, this);
		commentList.setAdapter(commentAdapter);
		commentList.getRefreshableView().setOnTouchListener(new VideoCommentTouchListener(this));
		commentList.setOnRefreshListener(new VideoCommentRefreshListener(this));
		
		backButton = (ImageView) rootView.findViewById(R.id.ivBack);
		supportButton = (ImageView) rootView.findViewById(R.id.ivSupport);
		shareButton = (ImageView) rootView.findViewById(R.id.ivShare);
		collectButton = (ImageView) rootView.findViewById(R.id.ivCollect);
		backButton.setOnClickListener(this);
		supportButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		
		supportBadge = createBadge(supportButton);
		collectBadge = createBadge(collectButton);
		
		commentInput = (EditText) rootView.findViewById(R.id.etComment);
		commentInput.setOnEditorActionListener(new VideoCommentEditorActionListener(this));
		
		// Any support count above zero that the support manager holds for this video counts as
		// already supported.
		supported = AccountManager.getInstance().getSupportManager().getSupportCount(video.getId(), 1, true) > 0;
		collected = AccountManager.getInstance().getCollectManager().isCollected(video.getId(), 1);
		supportCount = video.getSupportCount();
		collectCount = video.getCollectCount();
		commentCount = video.getCommentCount();
		
		// refreshActionStates touches the buttons, badges and header views created above, so it
		// must stay after them.
		refreshActionStates();
		showProgressDialog();
		// Comment paging starts at page 0; the arg1 18 response fills the list.
		RequestSender.sendCommentListRequest(mHandler, video.getId(), 0, 1);
	}

	/**
	 * Converts the numeric action into an ActionType and posts it for this video; callers pass 2
	 * for support, 3 for share and 5 for collect. It then redraws from local state, which the
	 * callers change before calling.
	 */
	private void sendAction(int action) {
		ActionType type = ActionType.valueOf(action);
		RequestSender.sendVideoActionRequest(mHandler, video.getId(), type);
		refreshActionStates();
	}
	
	private void addVideoHeader() {
		// The header is inflated unattached so the list can add it as a header view.
		this.headerView = inflater.inflate(R.layout.listheader_video_comment, commentList.getRefreshableView(), false);
		commentList.getRefreshableView().addHeaderView(headerView);

		ImageView ivPreview = (ImageView) headerView.findViewById(R.id.ivPreview);
		HeadView picAvatar = (HeadView) headerView.findViewById(R.id.hvAvatar);
		TextView tvAuthor = (TextView) headerView.findViewById(R.id.tvAuthor);
		TextView tvType = (TextView) headerView.findViewById(R.id.tvType);
		TextView tvTime = (TextView) headerView.findViewById(R.id.tvTime);
		TextView tvName = (TextView) headerView.findViewById(R.id.tvName);
		TextView tvDescription = (TextView) headerView.findViewById(R.id.tvDesr);
		followView = (TextView) headerView.findViewById(R.id.tvFollow);
		commentCountView = (TextView) headerView.findViewById(R.id.tvComment);


		ImageLoader.getInstance().displayImage(video.getImageUrl(), ivPreview, ImageOptions.preview);//设置预览图片
		// Without an author avatar, the avatar, author name and "原创" tag are all hidden.
		if (TextUtils.isEmpty(video.getAuthorAvatar())) {
			picAvatar.setVisibility(View.GONE);
			tvAuthor.setVisibility(View.GONE);
			tvType.setVisibility(View.GONE);
		}
		else {
			picAvatar.setVisibility(View.VISIBLE);
			tvAuthor.setVisibility(View.VISIBLE);
			tvType.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(video.getAuthorAvatar(), picAvatar.getIvHead(), ImageOptions.avatarOptions);
			tvAuthor.setText(video.getAuthorName());
			tvType.setText("原创");
		}

		tvName.setText(video.getTitle());
		if (!TextUtils.isEmpty(video.getDescription())) {
			tvDescription.setText(video.getDescription());
		}
		else {
			// An empty description falls back to a fixed placeholder text.
			tvDescription.setText("该视频暂无简介");
		}
		
		// The follow button is shown only when the author type value is 2 or 4.
		if (video.getAuthorType().getValue() != 4 && video.getAuthorType().getValue() != 2) {
			followView.setVisibility(View.GONE);
		}
		else {
			followView.setVisibility(View.VISIBLE);
		}
		ivPreview.setOnClickListener(this);
		followView.setOnClickListener(this);
		picAvatar.setOnClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Kept for addVideoHeader, which runs later from the detail response.
		this.inflater = inflater;
		rootView = inflater.inflate(R.layout.fragment_video_comment, container, false);
		// initViews reads from rootView, so the layout must be inflated first.
		initViews();
		return rootView;
	}
	/**
	 * Picks the support and collect icons from the flags and writes the local tallies to the
	 * badges and the header's comment count. All of these views come from setupViews, so it must
	 * not run before setupViews.
	 */
	private void refreshActionStates() {
		if (supported) {
			supportButton.setImageResource(R.drawable.icon_support_disable);
		}
		else {
			supportButton.setImageResource(R.drawable.icon_support);
		}
		if (collected) {
			collectButton.setImageResource(R.drawable.icon_collected);
		}
		else {
			collectButton.setImageResource(R.drawable.icon_collect);
		}
		setBadgeCount(supportBadge, supportCount);
		setBadgeCount(collectBadge, collectCount);
		commentCountView.setText(String.valueOf(commentCount));
	}

	/**
	 * When logged in (state 2), the clicked comment becomes the reply target: the input is cleared
	 * and focused, given a reply hint with the user's name, and the soft keyboard is requested. A
	 * null comment does nothing.
	 */
	@Override
	public void onCommentClick(Comment comment) {
		if (AccountManager.getInstance().getLoginInfo().getLoginState() != 2) {
			final LoginDialog dialog = new LoginDialog(R.style.loginDialog, getBaseActivity());
			dialog.show();
		}
		else {
			if (null != comment) {
				this.replyTarget = comment;
				commentInput.requestFocus();
				commentInput.setText("");
				commentInput.setHint(getString(R.string.article_reply) + comment.getUserName());
				inputMethodManager.showSoftInput(commentInput, InputMethodManager.SHOW_IMPLICIT);
			}
		}
	}
	
	/**
	 * Every reply first clears the progress dialog and ends any pull refresh; replies that
	 * checkResult rejects stop there. msg.arg1 picks the branch: 17 posted comment, 18 comment
	 * page, 303 follow, 5 action, 305 video detail.
	 */
	@Override
	public void handleHttpResponse(Message msg) 
	{
		removeProgressDialog();
		commentList.onRefreshComplete();
		if (checkResult(msg)) {
			if (msg.arg1 == 17) {
				CommentResponse response = (CommentResponse) msg.obj;
				if (null != response) {
					if (response.getResult().getCode() == 1) {
						Toast.makeText(getContext(), R.string.article_comment_ok, Toast.LENGTH_SHORT).show();
						// The new comment adds one to the video's total; reloaded pages leave it.
						commentCount++;
						//refresh data
						RequestSender.sendCommentListRequest(mHandler, video.getId(), 0, 1);
						// Reloading from page 0 shows the new comment, and the list scrolls to the
						// top when that page arrives.
						showProgressDialog();
					}
				}
			}
			else if (msg.arg1 == 18) {
				CommentListResponse response = (CommentListResponse) msg.obj;
				if (null != response && response.getResult().getCode() == 1) {
					// Page 0 is passed to setComments with false and scrolls the list to the top;
					// any later page passes true.
					pageIndex = response.getPageIndex();
					commentAdapter.setComments(response.getComments(), pageIndex != 0);
					if (pageIndex == 0) {
						commentList.getRefreshableView().setSelection(0);
					}
					
					// The empty image shows whenever the adapter holds no comments after this
					// page.
					if (commentAdapter.getCount() == 0) {
						emptyView.setVisibility(View.VISIBLE);
					} else {
						emptyView.setVisibility(View.GONE);
					}
					refreshActionStates();
				}
				else {
					// A null or unsuccessful list response shows the no-more-data toast and leaves
					// pageIndex unchanged.
					Toast.makeText(getActivity(), R.string.nomore_data, Toast.LENGTH_SHORT).show();
				}
			}
			else if (msg.arg1 == 303) {
				FollowResponse response = (FollowResponse) msg.obj;
				if (null != response) {
					if (response.getResult().getCode() == 1) {
						// A successful follow hides the follow button, and nothing in this
						// fragment shows it again.
						followView.setVisibility(View.GONE);
						Toast.makeText(getContext(), R.string.article_follow_ok, Toast.LENGTH_SHORT).show();
					}
				}
			}
			else if (msg.arg1 == 5) {
				ActionResponse response = (ActionResponse) msg.obj;
				if (null != response) {
					if (response.getResult().getCode() == 1) {
						
					}
				}
			}
			else if (msg.arg1 == 305) {
				VideoDetailResponse response = (VideoDetailResponse) msg.obj;
				if (null != response) {
					// Only a successful detail response builds the screen; otherwise just the
					// views bound in initViews exist.
					if (response.getResult().getCode() == 1) {
						video = response.getVideo();
						setupViews();
					}
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		// Every listener handled here is set in setupViews or addVideoHeader, so video is already
		// assigned when any case runs.
		switch (v.getId()) {
			case R.id.ivBack:
				BbsHelper.hideSoftInput(commentInput);
				getBaseActivity().goBack();
				break;
			case R.id.tvFollow:
				StatisticsAgent.onEvent(getContext(),"111","Video");
				if (AccountManager.getInstance().getLoginInfo().getLoginState() == 2) {
					showProgressDialog(R.string.submiting_tip);
					RequestSender.sendFollowRequest(mHandler, video.getAuthorId(), true);
				}
				else {
					final LoginDialog dialog = new LoginDialog(R.style.loginDialog, getBaseActivity());
					dialog.show();
				}
				break;
			case R.id.ivSupport:
				// Support works once per video. Later taps only show a toast. The count and flag
				// change before sendAction so that its redraw shows them, and the support is also
				// saved through the support manager.
				if (supported) {
					Toast.makeText(getContext(), R.string.article_supported, Toast.LENGTH_SHORT).show();
				}
				else {
					supportCount++;
					supported = true;
					sendAction(2);
					AccountManager.getInstance().getSupportManager().saveSupport(video.getId(), 1, true, false, false);
					Toast.makeText(getContext(), R.string.article_support_ok, Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.ivShare:
				// The share action is posted as soon as the dialog opens.
				sendAction(3);
				ShareDialog shareDialog = new ShareDialog(getBaseActivity(), video.getTitle(), "", BbsHelper.formatUrl(video.getVideoUrl()));
				shareDialog.setShareTarget(true, video.getId());
				shareDialog.show();
				break;
			case R.id.ivCollect:
				// Uncollecting sends no action request and only removes the collect manager's
				// record, so it redraws itself. Collecting posts action 5, and sendAction's redraw
				// covers it.
				if (collected) {
					collectCount--;
					collected = false;
					AccountManager.getInstance().getCollectManager().removeCollect(video.getId(), 1);
					Toast.makeText(getContext(), R.string.article_uncollected, Toast.LENGTH_SHORT).show();
					refreshActionStates();
				}
				else {
					collectCount++;
					collected = true;
					sendAction(5);
					AccountManager.getInstance().getCollectManager().addCollect(video);
					Toast.makeText(getContext(), R.string.article_collect_ok, Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.hvAvatar:
				Bundle bundle = new Bundle();
				bundle.putInt("userId", video.getAuthorId());
				getBaseActivity().pushFragment(new UserCenterFragment(), bundle);
			break;
			case R.id.ivPreview:
				Intent intent = new Intent(getActivity(), VideoActivity.class);
				intent.putExtra("videoUrl",BbsHelper.formatUrl(video.getVideoUrl()));
				getActivity().startActivity(intent);
				break;
		}
	}

	
}
