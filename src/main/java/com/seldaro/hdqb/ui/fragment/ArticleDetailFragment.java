/*
 * Article page: the id from the arguments drives a detail request, and the reply fills the asset
 * template show.html with the article, author block and tips, turns each iframe into a tappable
 * video image and shows the result in a WebView. Page script calls back into Java through the
 * "jstojava" interface to follow the author, open the author's user center or play a video. The
 * support, collect and share icons change local counters first, then send action requests; every
 * reply arrives in handleHttpResponse, chosen by msg.arg1. On pause the comment and support counts
 * go to an optional parent handler.
 */
package com.seldaro.hdqb.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.VideoActivity;
import com.seldaro.hdqb.ui.widget.BadgeView;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import unnamed.ArticleDetailResponse;
import unnamed.ArticleContent;
import unnamed.ArticleDownloadListener;
import unnamed.ArticleWebViewClient;
import unnamed.AccountManager;
import unnamed.BaseFragment;
import unnamed.BbsHelper;
import unnamed.CommentButtonListener;
import unnamed.CommentEditorListener;
import unnamed.CommentResponse;
import unnamed.FollowResponse;
import unnamed.ActionResponse;
import unnamed.LoginDialog;
import unnamed.NetworkUtils;
import unnamed.RequestSender;
import unnamed.ShareDialog;
import unnamed.StatisticsAgent;
import unnamed.SystemUtil;
import unnamed.ToastUtil;
import unnamed.UserAction;
import unnamed.UserCenterFragment;
import unnamed.UserInfo;

public class ArticleDetailFragment extends BaseFragment implements View.OnClickListener {
	public static final String ARTICLE_ID = "ArticleId";
	
	public static final String DEFAULT_HEAD = "http://res.cdn-host.example/common/head.png";
	
	/**
	 * Read from the ARTICLE_ID argument in init; Bundle.getInt yields 0 when the key is absent.
	 */
	public int mArticleId;
	/**
	 * Null until a detail reply with code 1 arrives; loadContent, share and collect read it.
	 */
	private ArticleContent mContentStruct = null;
	
	private View mRoot;
	
	UserInfo mUserInfo;
	private boolean mHasAuthor = false;
	private String mContentTips;
	
	/**
	 * Starts true and is cleared only when the author's relation value is 4 or 2, so the follow
	 * link shows only then; a follow reply sets it back to true.
	 */
	private boolean mIsFollowed = true;
	
	public WebView wvArticle;
	private LinearLayout llLogo;
	private TextView tvTitle;
	private Button btnComment;
	
	private ImageView ivSupport;
	private ImageView ivShare;
	private ImageView ivCollect;
	
	private BadgeView bvCollect;
	private BadgeView bvSupport;
	
	// to be refreashed
	private boolean mIsSupported;
	private boolean mIsCollected;
	private int mSupportNum;
	private int mCommentNum;
	private int mCollectNum;
	
	public EditText etComment;
	public Context mContext;
	
	//编写评论成功后，需要通知上级界面
	private Handler mParentHandler = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRoot = inflater.inflate(R.layout.fragment_article_detail, container, false);  
		init();
		
		return mRoot;
	}
	
	/**
	 * Badge pinned to the given icon, with a 2 dp margin converted to pixels for this screen.
	 */
	private BadgeView addBadge(View v) {
		BadgeView badge = new BadgeView(getActivity(), v);
		badge.setBadgeBackgroundColor(getResources().getColor(R.color.yellow));
		badge.setBadgeMargin(BbsHelper.dipToPx(getContext(), 2.0f));
		badge.setTextSize(10.0f);
		return badge;
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		wvArticle = (WebView) mRoot.findViewById(R.id.wvArticle);
		
		wvArticle.getSettings().setJavaScriptEnabled(true);
		wvArticle.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		wvArticle.setWebViewClient(new ArticleWebViewClient(this));
		wvArticle.setWebChromeClient(new WebChromeClient());
		wvArticle.setDownloadListener(new ArticleDownloadListener(this));
		// Exposes JSInvokeClass to the page as window.jstojava, the name the generated HTML calls.
		wvArticle.addJavascriptInterface(new JSInvokeClass(), "jstojava");
		
		llLogo = (LinearLayout) mRoot.findViewById(R.id.llLogo);
		llLogo.setOnClickListener(this);
		
		tvTitle = (TextView) mRoot.findViewById(R.id.title);
		tvTitle.setText(R.string.article_detail);
		
		btnComment = (Button) mRoot.findViewById(R.id.btnRight);
		btnComment.setVisibility(View.VISIBLE);
		btnComment.setBackgroundResource(R.drawable.num_bg);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnComment.getLayoutParams();
		layoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.titlebar_margin);
		layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.titlebar_margin);
		btnComment.setTextColor(Color.WHITE);
		btnComment.setOnClickListener(new CommentButtonListener(this));
		
		ivSupport = (ImageView) mRoot.findViewById(R.id.ivSupport);
		ivShare = (ImageView) mRoot.findViewById(R.id.ivShare);
		ivCollect = (ImageView) mRoot.findViewById(R.id.ivCollect);
		
		ivSupport.setOnClickListener(this);
		ivShare.setOnClickListener(this);
		ivCollect.setOnClickListener(this);
		
		bvSupport = addBadge(ivSupport);
		bvCollect = addBadge(ivCollect);
		
		etComment = (EditText) mRoot.findViewById(R.id.etComment);	
		etComment.setOnEditorActionListener(new CommentEditorListener(this));
	}
	
	/**
	 * Called with the comment field's editor action; only Send acts. A logged-out user gets the
	 * login dialog and the text stays; otherwise trimmed text is sent, blank text is ignored, and
	 * the field is cleared without waiting for the reply, which arrives as arg1 17.
	 */
	public final void doComment(int actionId) {
		if (actionId == EditorInfo.IME_ACTION_SEND)
		{
			// login state 2 means logged in
			if(AccountManager.getInstance().getLoginInfo().getLoginState() != 2)
			{
				LoginDialog loginDialog = new LoginDialog(R.style.loginDialog, 
						getBaseActivity());
				
				loginDialog.show();
			}
			else
			{
				String content = etComment.getText().toString().trim();
				if (!TextUtils.isEmpty(content))
				{
					showProgressDialog(R.string.submiting_tip);
					RequestSender.sendCommentRequest(mHandler, mArticleId, content,
							0, 0, 0);
					
					etComment.setText("");
				}
			}
		}
	}
	
	private void getArticleDetail() {
		// A negative network type is taken as no connection: a toast is shown and no request is
		// sent.
		if (NetworkUtils.getNetworkType(getContext()) < 0) {
			ToastUtil.showToast(getContext(), getContext().getString(R.string.network_error),
					Gravity.CENTER, 0, 0, Toast.LENGTH_SHORT);
		} else {
			RequestSender.sendArticleDetailRequest(mHandler, mArticleId);
			showProgressDialog();
		}		
	}
	
	private void setBadge(BadgeView bv, int num) {
		// Pads the count with spaces, so 3 shows as " 3 "; zero or less hides the badge.
		bv.setText(" " + String.valueOf(num) + " ");
		if (num > 0) {
			bv.show();
		} else {
			bv.hide();
		}
	}
	
	/**
	 * Redraws the icons, the comment button text and both badges from the fields, so every change
	 * to them must be followed by a call here.
	 */
	private void syncView() {
	    if (mIsSupported) {
	    	ivSupport.setImageResource(R.drawable.icon_support_disable);
	    } else {
	    	ivSupport.setImageResource(R.drawable.icon_support);
	    }
	    
	    if (mIsCollected) {
	    	ivCollect.setImageResource(R.drawable.icon_collected);
	    } else {
	    	ivCollect.setImageResource(R.drawable.icon_collect);
	    }
	    
	    btnComment.setText(mCommentNum + "条评论");
	    
	    setBadge(bvSupport, mSupportNum);
	    setBadge(bvCollect, mCollectNum);
	}
	
	public void init() {
		this.mPageName = "ArticleDetailFragment";
	
		// getArguments must be non-null here; init runs from onCreateView, so each view creation
		// sends a new detail request.
		mArticleId = getArguments().getInt(ArticleDetailFragment.ARTICLE_ID);
		
		initView();
		
		getArticleDetail();
	}


	private void loadContent() {
		// Text fields are HTML-encoded before substitution, while the article body goes in as
		// HTML. #UserDiv# must be replaced before #username#, #avatar#, #usertips# and
		// #article_type#, because the block from buildUserDiv holds those placeholders.
		String htmlFile = getStringFromAssetsFile("show.html");
	    String content = htmlFile.replace("#title#", TextUtils.htmlEncode(mContentStruct.getTitle()+""))
	    							.replace("#readnum#", mContentStruct.getReadNum()+"")
	    							.replace("#time#", BbsHelper.formatTime(getContext(), mContentStruct.getCreateTime()))
	    							.replace("#content#", mContentStruct.getContent()+"");
	    
	    // With an author the #author# slot is left empty, since the user block then shows the
	    // name; without one it shows the default name.
	    if(mHasAuthor == true) {
	    	content = content.replace("#author#", "");
	    } else {
	    	content = content.replace("#author#", getResources().getString(R.string.default_username));
	    }
	    
	    if(TextUtils.isEmpty(mContentTips)) {
	    	content = content.replace("#contenttips#", "");
	    } else {
	    	content = content.replace("#contenttips#", TextUtils.htmlEncode(mContentTips));
	    }
	    
	    content = content.replace("#UserDiv#", buildUserDiv());
	    content = content.replace("#username#", TextUtils.htmlEncode(mUserInfo.getNickname()));
	    if(TextUtils.isEmpty(mUserInfo.getAvatarUrl())) {
	    	content = content.replace("#avatar#", DEFAULT_HEAD);
	    } else {
	    	content = content.replace("#avatar#", TextUtils.htmlEncode(mUserInfo.getAvatarUrl()));
	    }
	    if(TextUtils.isEmpty(mUserInfo.getSignature())) {
	    	content = content.replace("#usertips#", getResources().getString(R.string.default_username));
	    } else {
	    	content = content.replace("#usertips#", TextUtils.htmlEncode(mUserInfo.getSignature()));
	    }
	    
	    content = content.replace("#article_type#", TextUtils.htmlEncode(mContentStruct.getTypeName()));
	    
	    // Runs last so iframes from both the body and the template are rewritten.
	    content = replaceText4Video(content);
	    
	    // With a null base URL the page loads as about:blank, so relative links have no base.
	    wvArticle.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
	}
	
	/**
	 * Returns an empty string without an author, which removes the placeholder. With one, the
	 * block opens the user center on tap and shows either a followed label or a follow link
	 * calling jstojava.following.
	 */
	private String buildUserDiv()
	{
		StringBuilder sb = new StringBuilder();
		if(mHasAuthor)
		{
			sb.append("<div id=\"Peoplecont\" onClick=\"window.jstojava.gotoUserCenter()\">");
			sb.append("<div id=\"head\"><img id=\"headtcp\" src=\"#avatar#\"></div>");
			sb.append("<div id=\"namebox\">");
			sb.append("<h2>#username# <label style=\"color:#999;\">#article_type#</label></h2>");
			sb.append("<h5>#usertips#</h5>");
			sb.append("</div>");
			if(mIsFollowed)
			{
				sb.append("<div id=\"attention-w\"><p>已关注</p></div>");
			}
			else
			{
				sb.append("<div id=\"attention\"><a href=\"#\" onClick=\"window.jstojava.following()\">关注他</a></div>");
			}
			
			sb.append("</div>");
		}
		return sb.toString();
	}
	
	// replaces every <iframe> with a clickable video image that calls callPlay with the iframe's src;
	// it stops at the first one without a closing tag or a double-quoted src, leaving it as it is
	private String replaceText4Video(String html) {
	    while(html.indexOf("<iframe") != -1) {
	    	int begin = html.indexOf("<iframe");
	    	int end = html.indexOf("</iframe>", begin);
	    	if(begin == -1 || end == -1)
	    		break;
	    	// 9 is the length of "</iframe>", so srcText spans the whole element.
	    	int iframeEnd = end + 9;
	    	String srcText = html.substring(begin, iframeEnd);
	    	String parameter = srcText.replace(" ","");
	          // Example: <iframe src="v1"></iframe> loses its spaces to <iframesrc="v1"></iframe>;
	          // "src" is at 7, and start+5 = 12 skips src=" so the closing quote is found at 14,
	          // giving substring(12, 14) = v1. Spaces inside the address are removed too.
	          int start = parameter.indexOf("src");
	          int stop = parameter.indexOf('\"', start + 5);
	          if(start == -1 || stop == -1)
	            break;
	          start += 5;
	          
	          String imgText = ("<img  id=\"img\" name=\"img\" onClick=\"window.jstojava.callPlay(\'#Parameter\')\" " +
	          		"src=\"http://res.cdn-host.example/others/video.png\"/>").replace
	          		("#Parameter", parameter.substring(start, stop));
	          
	          // String.replace swaps every identical copy of the element at once; each pass
	          // removes at least one <iframe, so the loop ends.
	          html = html.replace(srcText, imgText);
	          SystemUtil.log("imgText = " + imgText);
	    }
	    
		return html;
	}
	
	class JSInvokeClass {
		@JavascriptInterface
		public void following() {
        	StatisticsAgent.onEvent(getContext(),"111","Gonglue");

		// When logged in, a follow request for the author is sent and answered as arg1 303;
		// otherwise the login dialog opens.
		if (AccountManager.getInstance().getLoginInfo().getLoginState() == 2) {
			showProgressDialog(R.string.submiting_tip);
			RequestSender.sendFollowRequest(mHandler, mUserInfo.getUserId(), true);
		} else {
			new LoginDialog(R.style.loginDialog, getBaseActivity()).show();
		}
		}
		
		/**
		 * Opens the author's user center over this page through BaseActivity.pushFragment, keyed
		 * by "userId".
		 */
		@JavascriptInterface
		public void gotoUserCenter() {
			Bundle arguments = new Bundle();
	        arguments.putInt("userId", mUserInfo.getUserId());
			
	        UserCenterFragment fragment = new UserCenterFragment();
			getBaseActivity().pushFragment(fragment, arguments);
		}
	
		@JavascriptInterface
		public void callPlay(String url) {
			// startActivity returns at once, so the dialog is removed right after the launch is
			// requested.
			showProgressDialog(R.string.loading_tip);
			
		    initAndToPlay(url);
		    
		    removeProgressDialog();
		}
	}
	
	 /**
	  * The "videoUrl" extra is what VideoActivity.initViews reads; an empty address starts
	  * nothing.
	  */
	 final void initAndToPlay(String url) {
		        if (!TextUtils.isEmpty(url)) {
		            Intent intent = new Intent(getActivity(), VideoActivity.class);
		            intent.putExtra("videoUrl", url);
		            getActivity().startActivity(intent);
		        }
		    }
	
	/**
	 * Joins lines with no separator, as readLine strips them, so lines "a" and "b" become "ab". On
	 * any exception the text read so far, possibly "", is returned, and try-with-resources closes
	 * the reader.
	 */
	public String getStringFromAssetsFile(String fileName) {
	    String result = "";
	    try (BufferedReader br = new BufferedReader(new InputStreamReader(getResources().getAssets().open(fileName)))) {
	        String line = "";
	        while((line = br.readLine()) != null){
	        	result = result + line;
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }

	    return result;
	}

	@Override
	public void handleHttpResponse(Message msg) {
		// The progress dialog is removed for every reply, before checkResult can reject it.
		removeProgressDialog();
		
		if (!checkResult(msg)) {
			return;
		}
		
		// arg1 picks the request: 4 detail, 17 comment, 5 action, 303 follow; only result code 1
		// is acted on.
		if (msg.arg1 == 4) {
			ArticleDetailResponse response = (ArticleDetailResponse) msg.obj;
			
			if (response != null && response.getResult().getCode() == 1) 
			{
				mHasAuthor = response.hasAuthor();
				mUserInfo = response.getUserInfo();
				mContentStruct = response.getArticle();
				mContentTips = response.getContentTips();
				
				mIsSupported = AccountManager.getInstance().getSupportManager().getSupportCount(mContentStruct.getArticleId(), 0, true) > 0;	
				mIsCollected = AccountManager.getInstance().getCollectManager().isCollected(mContentStruct.getArticleId(), 0);
				
				mSupportNum = mContentStruct.getSupportNum();
				mCollectNum = mContentStruct.getCollectNum();
				mCommentNum = mContentStruct.getCommentNum();
				
				if(mUserInfo.getRelation().getValue() == 4
						|| mUserInfo.getRelation().getValue() == 2)//非粉丝
				{
					mIsFollowed = false;
				}
				loadContent();
				syncView();
			}
		} else if (msg.arg1 == 17) {
			CommentResponse response = (CommentResponse) msg.obj;
			
			if (response != null && response.getResult().getCode() == 1) 
			{
				// The count rises by one locally instead of reloading the article.
				mCommentNum++;
				syncView();
				
				Toast.makeText(getContext(), R.string.article_comment_ok, Toast.LENGTH_SHORT).show();
			}
		} else if (msg.arg1 == 5) {
			ActionResponse response = (ActionResponse) msg.obj;
			
			if (response != null && response.getResult().getCode() == 1) 
			{

			}
		} else if (msg.arg1 == 303) 
		{
			FollowResponse response = (FollowResponse) msg.obj;
			if (response != null && response.getResult().getCode() == 1) {
				
				// The whole page is rebuilt so the follow link becomes the followed label.
				mIsFollowed = true;
				loadContent();
			}
		}
	}
	
	/**
	 * Sends the action and refreshes the views at once, without waiting for the reply; onClick
	 * uses 1 for support, 3 for collect and 4 for share.
	 */
	private void sendUserAction(int action) {
		UserAction userAction = UserAction.valueOf(action);
		RequestSender.sendArticleActionRequest(mHandler, mArticleId, userAction);
		
		syncView();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llLogo:
			BbsHelper.hideSoftInput(etComment);
			getBaseActivity().goBack();
			break;
		case R.id.ivSupport:
			
			// A support is counted once: the count and flag change first so sendUserAction's
			// syncView shows them, and saveSupport records it locally for the next load's
			// getSupportCount check.
			if (mIsSupported) {
		        Toast.makeText(getContext(), R.string.article_supported, Toast.LENGTH_SHORT).show();
			} 
			else {
				mSupportNum++;
				
				mIsSupported = true;
				
				sendUserAction(1);
				
				AccountManager.getInstance().getSupportManager().saveSupport(mArticleId, 0, true, false, false);
				Toast.makeText(getContext(), R.string.article_support_ok, Toast.LENGTH_SHORT).show();

				
			}
			
			break;
		case R.id.ivShare:
			// The share action is reported before the dialog opens with the article's title,
			// summary and image.
			sendUserAction(4);
	        // 分享
	        ShareDialog shareDialog = new ShareDialog(getBaseActivity(), 
	                mContentStruct.getTitle(),
	                mContentStruct.getSummary(),
	                mContentStruct.getImageUrl());
	        shareDialog.setShareTarget(false, mArticleId);
	        shareDialog.show();			
			break;
		case R.id.ivCollect:
			// Uncollecting changes only local state and calls syncView itself, as it sends no
			// action; collecting updates the fields before sendUserAction so its syncView shows
			// the new count.
			if (mIsCollected) {
				mCollectNum--;
				mIsCollected = false;
				AccountManager.getInstance().getCollectManager().removeCollect(mContentStruct.getArticleId(), 0);
				
				Toast.makeText(getContext(), R.string.article_uncollected, Toast.LENGTH_SHORT).show();
				syncView();
			} else {
				mCollectNum++;
				mIsCollected = true;
				
				sendUserAction(3);
				
				AccountManager.getInstance().getCollectManager().addCollect(mContentStruct);
				
				Toast.makeText(getContext(), R.string.article_collect_ok, Toast.LENGTH_SHORT).show();
			}
			
			break;
		}
	}

	@Override
	public void onFragmentPause() {
		super.onFragmentPause();
		
		// Without a parent handler nothing is reported. Otherwise, what 1001 carries the comment
		// count in arg1 and the support count in arg2.
		if(mParentHandler != null) {
			//通知上一级
			Message msg = mParentHandler.obtainMessage(1001);
			msg.arg1 = mCommentNum;
			msg.arg2 = mSupportNum;
			mParentHandler.sendMessage(msg);
		}
	}
	
	@Override
	public void onFragmentResult(Message msg) {
		if (msg.what == 1001) {
			// arg1 is added, not assigned: 5 comments plus an arg1 of 2 shows 7.
			mCommentNum += msg.arg1;
			syncView();
		}
	}
	
	public void setParentHandler(Handler parentHandler)
	{
		mParentHandler = parentHandler;
	}
}
