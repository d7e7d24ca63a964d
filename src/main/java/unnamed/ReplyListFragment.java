/*
 * Shows a post with its replies in a pull-to-refresh list and lets the user send a text reply with
 * an optional picture. initViews reads fatherPostId, userId and pageNum from the arguments and
 * requests that page. handleHttpResponse then merges reply pages (arg1 44) into replies and
 * appends newly created posts (arg1 46). The pull listener, editor listener, picture dialog and
 * scroll runnables in this package read and write the package-private fields directly, so replies,
 * pageNum, totalPages, replyToTop and picPath are shared state. A chosen picture is kept as
 * picView's tag and queued for upload once the reply exists.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldaro.hdqb.R;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ReplyListFragment extends BaseFragment implements View.OnClickListener {

	private LinearLayout logoLayout;
	private ImageView logoImage;
	private TextView titleText;

	PullToRefreshListView listView;
	private ImageView picView;
	private EditText inputEdit;

	private ReplyAdapter replyAdapter;

	int fatherPostId;
	/**
	 * -1 means no user id came in the arguments, and initViews then sends no request.
	 */
	int userId = -1;
	/**
	 * Page currently shown; updated from each reply-list response and read by the pull listener to
	 * pick the previous or next page.
	 */
	int pageNum;
	private int postAuthorId;
	int totalPages;
	List replies = new ArrayList();
	/**
	 * Set by the top button; from then on pulls reload from page 0 forward, and responses replace
	 * or append rather than insert at the top.
	 */
	boolean replyToTop = false;
	/**
	 * File the camera writes to; compared with picView's tag to tell a camera shot, already
	 * compressed, from a gallery pick.
	 */
	String picPath;
	/**
	 * True until the first non-empty page in default mode, which then also jumps to the last item.
	 */
	private boolean firstLoad = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.bbs_replylist, container, false);

		initViews(view);

		return view;

	}
	
	/**
	 * Measures text in double-byte units. The text is encoded as gb2312 and each byte turned into
	 * one ISO-8859-1 char, so a Chinese character counts 2 and ASCII counts 1. The byte count is
	 * then halved, rounding up. For example, "ab" plus one Chinese character is 4 bytes, giving 2,
	 * and "abc" is 3 bytes, also giving 2.
	 */
	private int getTextLength(String msg) { 
		try { 
			msg = new String(msg.getBytes("gb2312"), "iso-8859-1"); 
		} catch (UnsupportedEncodingException e) { 
			// If the charset is unavailable, the original string is measured, one unit per char.
			e.printStackTrace(); 
		} 
		int msgLen; 
		if (msg.length() % 2 != 0) { 
			msgLen = msg.length() / 2 + 1; 
		} else { 
			msgLen = msg.length() / 2; 
		} 
		return msgLen; 
	}

	/**
	 * Validates the input and, for a logged-in user, sends a create-post request of type Answer;
	 * the CreatePostResponse is handled in the arg1 46 branch of handleHttpResponse. Checks run in
	 * this order: empty text, more than 140 units by getTextLength, no network, and finally login
	 * state 2; a user who fails the login check gets a LoginDialog instead.
	 */
	final void submitReply() {

		String content = inputEdit.getText().toString();
		if (TextUtils.isEmpty(content)) {

			Toast.makeText(getContext(), "内容不能为空", Toast.LENGTH_SHORT).show();

		} else if (getTextLength(content)>140){
			
			Toast.makeText(getContext(), "请不要超过140字!", Toast.LENGTH_SHORT).show();
			
		} else if (NetworkUtils.getNetworkType(getContext()) < 0) {

			Toast.makeText(getContext(), R.string.network_error,
					Toast.LENGTH_SHORT).show();

		} else {

			if (AccountManager.getInstance().getLoginInfo().getLoginState() != 2) {
				LoginDialog loginDialog = new LoginDialog(R.style.loginDialog,
						getBaseActivity());
				loginDialog.show();
			} else {

				showProgressDialog(R.string.submiting_tip);

				BbsHelper.hideSoftInput(inputEdit);

				PostBuilder builder = Post.newBuilder();
				builder.setPostId(0);
				builder.setFatherPostId(fatherPostId);
				builder.setFatherAuthorId(postAuthorId);
				builder.setContent(content);
				builder.setReplyCount(0);
				builder.setPraiseCount(0);
				// Seconds since the epoch, narrowed to int for the builder.
				builder.setCreateTime((int) (System.currentTimeMillis() / 1000));
				builder.setState(0);
				UserInfoBuilder authorBuilder = UserInfo.newBuilder();

				authorBuilder.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
				authorBuilder.setNickname(AccountManager.getInstance().getUserAccount().getNickname());
				authorBuilder.setAvatarUrl(AccountManager.getInstance().getUserAccount().getAvatarUrl());

				builder.setAuthor(authorBuilder.build());

				// Only a flag goes with the request; the picture itself is queued after the post
				// exists, using the ids from the response.
				int hasPic = picView.getTag() != null ? 1 : 0;
				RequestSender.sendCreatePostRequest(mHandler,
						PostTypes.E_PostType_Answer, builder.build(), hasPic, null);

			}
		}
	}

	private void initViews(View view) {

		mPageName = "BBSReplyListView";

		logoLayout = (LinearLayout) view.findViewById(R.id.llLogo);
		logoImage = (ImageView) view.findViewById(R.id.ivLogo);
		titleText = (TextView) view.findViewById(R.id.title);

		logoLayout.setOnClickListener(this);
		titleText.setText(R.string.bbs_detail);

		listView = (PullToRefreshListView) view.findViewById(R.id.plRefresh);

		replyAdapter = new ReplyAdapter(getContext());
		replyAdapter.setItems(replies);

		listView.setAdapter(replyAdapter);

		picView = (ImageView) view.findViewById(R.id.ivPic);
		picView.setOnClickListener(this);
		inputEdit = (EditText) view.findViewById(R.id.etInput);
		view.findViewById(R.id.ivPostTop).setOnClickListener(this);

		listView.setOnRefreshListener(new ReplyPullRefreshListener(this));
		inputEdit.setOnEditorActionListener(new ReplyEditorActionListener(this));
		replyAdapter.setUserListener(new ReplyUserClickListener(this));
		
		Bundle arguments = getArguments();
		if (arguments != null) {
			if (arguments.containsKey("fatherPostId")) {
				fatherPostId = arguments.getInt("fatherPostId");
				replyAdapter.setFatherPostId(fatherPostId);
			}
			if (arguments.containsKey("userId")) {
				userId = arguments.getInt("userId");
			}
	
			if (arguments.containsKey("pageNum")) {
				pageNum = arguments.getInt("pageNum");
				replyAdapter.setPageNum(pageNum);
			}
			
			// Set again after the optional keys, so the adapter also gets the default 0 when a key
			// is absent.
			replyAdapter.setFatherPostId(fatherPostId);
			replyAdapter.setPageNum(pageNum);

		}		

		// firstLoad is passed only on this initial request; later requests send false.
		if (userId != -1) {

			showProgressDialog(R.string.loading_tip);
			RequestSender.sendReplyListRequest(mHandler, userId, fatherPostId,
					pageNum, firstLoad);

		}

	}

	private void setReplies(List replies) {
	}

	@Override
	public void handleHttpResponse(Message msg) {

		// Removed for every response, before the result is checked.
		removeProgressDialog();
		if (checkResult(msg)) {
			if (msg.arg1 == 44) {

				listView.onRefreshComplete();
				ReplyListResponse response = (ReplyListResponse) msg.obj;

				if (response != null) {

					// Kept so that a reply sent later names the father post's author.
					postAuthorId = response.getFatherPost().getAuthorId();

					int ret = response.getResult().getCode();
					// NoData is handled like success; with no replies the list then shows the
					// father post alone.
					if (ret == ResultCode.NoData.getCode()
							|| ret == ResultCode.Succ.getCode()) {
						if (response.hasPageNum()) {
							pageNum = response.getPageNum();

							replyAdapter.setPageNum(pageNum);
						}
						if (response.hasTotalPages()) {
							totalPages = response.getTotalPages();
						}
						replyAdapter.setFatherPost(response.getFatherPost());

						if (response.getReplies() == null
								|| response.getReplies().size() == 0) {

							List posts = new ArrayList();
							posts.add(response.getFatherPost());
							setReplies(posts);
							// The list is rebuilt with only the father post, dropping earlier
							// pages.
							replies.clear();
							replies.add(0, response.getFatherPost());
							replyAdapter.notifyDataSetChanged();

						} else {

							// In top-first mode page 0 restarts the list at the father post and
							// scrolls to the top, and later pages append below, so the list grows
							// downward.
							if (replyToTop) {

								if (pageNum == 0) {
									replies.clear();
									replies.add(0, response.getFatherPost());
									replies.addAll(response.getReplies());
									replyAdapter.notifyDataSetChanged();
									listView.getRefreshableView()
											.setSelection(0);
									listView.onRefreshComplete();

								} else if (pageNum > 0) {
									replies.addAll(response.getReplies());
									replyAdapter.notifyDataSetChanged();
									listView.onRefreshComplete();
								}

							} else {

								listView
										.getRefreshableView()
										.getFirstVisiblePosition();
								// In default mode pages arrive backward and go above what is
								// shown. With [r3, r4] shown and page 0 bringing [r1, r2], the
								// result is [F, r1, r2, r3, r4]; any other page inserts its
								// replies at index 0.
								if (pageNum == 0) {
									replies.add(0, response.getFatherPost());
									replies.addAll(1, response.getReplies());
									replyAdapter.notifyDataSetChanged();
								} else {
									replies.addAll(0, response.getReplies());
									replyAdapter.notifyDataSetChanged();
								}

								// Posting defers the scroll until the current message is handled,
								// after the adapter change.
								mHandler.post(new ScrollToResponseRunnable(this, response));
								// Only the first page loaded also jumps to the last item,
								// immediately and ahead of the posted scroll.
								if (firstLoad) {
									firstLoad = false;
									listView.getRefreshableView()
											.setSelection(replies.size() - 1);
								}

							}
						}
					} else if (ret == 6 || ret == 5) {

						// Codes 6 and 5 only end the refresh, with no toast; any other code shows
						// a fault toast.
						listView.onRefreshComplete();
					} else {

						showFaultToast(getContext(), ret);
					}
				}
			} else if (msg.arg1 == 46) {

				// arg1 46 carries the response to the create-post request from submitReply.
				CreatePostResponse response = (CreatePostResponse) msg.obj;

				if (response != null) {

					int ret = response.getResult().getCode();

					if (ret == ResultCode.Succ.getCode()) {

						// With no picture tag, the new posts are appended and the input reset
						// straight away.
						if (picView.getTag() == null) {
							picView.setImageResource(R.drawable.bbs_post_pic_normal);
							inputEdit.setText("");

							replies.addAll(response.getPosts());
							
							replyAdapter.notifyDataSetChanged();
							mHandler.post(new ScrollToLastRunnable(this));

						} else {

							int threadId = response.getThreadId();
							int postId = response.getPostId();
							int postType = response.getPostType().getValue();

							// The tag holds either the camera path or a gallery path set in
							// onActivityResult.
							String imagePath = (String) picView.getTag();

							String compressedImgPath = null;
							// A gallery image is compressed into a new file first; a camera shot
							// already went through compressImage when it was taken, so it is
							// decoded as it is.
							if (!imagePath.equals(picPath)) {

								compressedImgPath = FileNameUtil.newFilePath(".jpg");

								BbsHelper.compressImage(getContext(),
										imagePath, compressedImgPath, 100);
							}
							Bitmap bitmap = null;
							if (compressedImgPath != null) {
								bitmap = BbsHelper
										.decodeBitmap(compressedImgPath);
							} else {
								bitmap = BbsHelper.decodeBitmap(imagePath);
							}

							ByteArrayOutputStream bos = new ByteArrayOutputStream();
							try {
								// Re-encoded as JPEG at quality 60 and queued with the new post's
								// thread id, post id, type and the bitmap's size.
								bitmap.compress(Bitmap.CompressFormat.JPEG, 60,
										bos);
								byte[] bytes = bos.toByteArray();
								AccountManager
										.getInstance()
										.getUploadQueue()
										.enqueue(threadId, postId, postType,
												1, bytes, bitmap.getWidth(),
												bitmap.getHeight());
							} catch (Exception e) {
								// The reply is posted, but its picture can't be sent.
								e.printStackTrace();
								Toast.makeText(getContext(), R.string.bbs_pic_upload_fail, Toast.LENGTH_SHORT).show();
							} finally {
								if (bos != null) {
									try {
										bos.close();

									} catch (Exception e) {

									}
								}
							}
							
							List posts = response.getPosts();

							// The local bitmap is also saved at full quality to a cache file named
							// from the first returned post's first image URL, with every ':' and
							// '/' removed.
							String cachedImgPath = FileNameUtil.getCachePath(
									((Post) posts.get(0))
											.getImage(0)
											.getUrl()
											.replaceAll(":",
													"")
											.replaceAll("/",
													""), 13);

							FileOutputStream fos = null;

							try {
								fos = new FileOutputStream(
										cachedImgPath);
								bitmap.compress(
										Bitmap.CompressFormat.JPEG, 100,
										fos);
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								if (fos != null) {
									try {
										fos.flush();
										fos.close();
									} catch (IOException e) {
										e.printStackTrace();
									}

								}
							}
							
							// The new posts are appended, and the scroll to the end is posted so
							// it runs after the current message is handled.
							replies.addAll(posts);
							replyAdapter.notifyDataSetChanged();
							mHandler.post(new ScrollToLastAfterAddRunnable(this));

							// Cleared only after the picture was read, so the next reply starts
							// without one.
							inputEdit.setText("");
							picView.setTag(null);
							picView.setImageResource(R.drawable.bbs_post_pic_normal);
							// Takes one pending upload from the account's queue and starts sending
							// it; this branch sends one per created post.
							PendingUpload pendingUpload = AccountManager.getInstance().getUploadQueue().poll();
							if(pendingUpload!=null){
								RequestSender.sendImageUploadRequest(mHandler,
										pendingUpload.threadId, pendingUpload.postId,
										PostTypes.valueOf(pendingUpload.postType),
										pendingUpload.index, pendingUpload.data,
										pendingUpload.width, pendingUpload.height);
							}
						}

					} else {
						showFaultToast(getContext(), ret);
					}

				}

			}
		}

	}

	/**
	 * Offers camera or album; PicSourceDialogListener maps item 0 and item 1 in this same order.
	 */
	private void showPicPicker() {

		String[] items = new String[] {
				getContext().getString(R.string.bbs_add_dialog_camera),
				getContext().getString(R.string.bbs_add_dialog_albums) };

		new AlertDialog.Builder(getContext())
				.setTitle(
						getContext().getString(R.string.update_image))
				.setItems(items, new PicSourceDialogListener(this))
				.show();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 2 and 3 match the launches in PicSourceDialogListener.
		if (requestCode == 2) {

			if (resultCode == Activity.RESULT_OK) {

				// picPath is set before the camera starts; if it is null, nothing is shown or
				// tagged.
				if (picPath != null) {

					// The camera file is compressed at quality 80 before it is shown and tagged,
					// which is why the send path does not compress it again.
					BbsHelper.compressImage(getContext(),
							picPath, null, 80);
					ImageLoader.getInstance().displayImage("file://" + picPath, picView,
							ImageOptions.defaultOptions);
					picView.setTag(picPath);
				}

			}

		} else if (requestCode == 3) {

			if (resultCode == Activity.RESULT_OK) {

				// The picked content URI is resolved to a file path through its MediaStore DATA
				// column.
				Cursor cursor = getContext().getContentResolver().query(
						data.getData(), null, null, null, null);
				cursor.moveToFirst();
				String imgPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)); // 图片文件路径
				cursor.close();

				ImageLoader.getInstance().displayImage("file://" + imgPath, picView,
						ImageOptions.defaultOptions);
				// handleHttpResponse reads this tag to decide whether a picture goes with the
				// reply.
				picView.setTag(imgPath);

			}
		}

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.ivPic:

			showPicPicker();

			break;

		case R.id.ivPostTop:

			// Switches to top-first mode and reloads page 0 without the firstLoad flag.
			replyToTop = true;
			RequestSender.sendReplyListRequest(mHandler, userId, fatherPostId, 0, false);

			break;

		case R.id.llLogo:

			// The keyboard is hidden before going back, so it does not stay open over the previous
			// screen.
			BbsHelper.hideSoftInput(inputEdit);
			getBaseActivity().goBack();

			break;

		}

	}

}
