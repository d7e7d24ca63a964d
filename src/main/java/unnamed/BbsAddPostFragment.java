/*
 * Lets a signed-in user post a short question of 5 to 25 counted characters with up to three
 * pictures. Tapping an empty picture slot records it in imageSlot and opens a source dialog.
 * ImagePickerListener then starts the camera or the gallery, onActivityResult turns the result
 * into a file path, and showPickedImage stores that path as the slot's tag. submitPost validates
 * and sends the create request. handleHttpResponse then encodes and uploads each tagged picture
 * under the new post's ids, closes the page and broadcasts a list refresh.
 */
package unnamed;

import android.support.v4.content.LocalBroadcastManager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldaro.hdqb.R;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * 发帖
 */
public class BbsAddPostFragment extends BaseFragment implements View.OnClickListener{
	/*UI引用*/
	private RelativeLayout inviteLayout;
	private LinearLayout logoLayout;
	private ImageView logoImage, deleteImage1, deleteImage2, deleteImage3;
	private TextView titleText, submitText, inviteNum;
	private ImageView image1, image2, image3;
	EditText contentEdit;
	TextView textCounter;
	
	/**
	 * Which picture slot the next picked image goes to. It must be set before the source dialog
	 * opens, because showPickedImage reads it only when the camera or gallery result comes back.
	 */
	private int imageSlot = 0; //0:image1, 1:image2, 2:image3
	/**
	 * File path the camera is told to write to. ImagePickerListener sets it before launching the
	 * capture, and onActivityResult reads it back for request code 2.
	 */
	String cameraPath;
		
	/**
	 * Checks run in this order: empty text, length limits by countChars, network, then login
	 * state. Each failing check returns after a toast or a login dialog. Only when all pass are
	 * the progress dialog and the request sent.
	 */
	private void submitPost() {
		String text = contentEdit.getText().toString();
		int num = countChars(text);
		if(TextUtils.isEmpty(text)){
			Toast.makeText(getContext(), "内容不能为空", Toast.LENGTH_SHORT).show();
			return;
		}else if(num < 5){
			Toast.makeText(getContext(), "提问至少5字!", Toast.LENGTH_SHORT).show();
			return;
		}else if(num > 25){
			Toast.makeText(getContext(), "请不要超过25字!", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// A negative network type is treated as no connection.
		if(NetworkUtils.getNetworkType(getContext()) < 0){
			Toast.makeText(getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
			return;
		}else if(AccountManager.getInstance().getLoginInfo().getLoginState() != 2){
			new LoginDialog(R.style.loginDialog, getBaseActivity()).show();
			return;
		}else{
			showProgressDialog(R.string.submiting_tip);
			
			BbsHelper.hideSoftInput(contentEdit);
			
			// A new top-level question: the post and parent ids are 0, the counters start at zero,
			// and the creation time is in whole seconds since the epoch.
			PostBuilder askReq = Post.newBuilder();
			askReq.setPostId(0);
			askReq.setFatherPostId(0);
			askReq.setGameId(1006);
			askReq.setContent(text);
			askReq.setReplyCount(0);
			askReq.setViewCount(0);
			askReq.setCreateTime((int)(System.currentTimeMillis() / 1000));
			
			UserInfoBuilder authorInfo = UserInfo.newBuilder();
			authorInfo.setUserId(AccountManager.getInstance().getUserAccount().getUserId());
			authorInfo.setNickname(AccountManager.getInstance().getUserAccount().getNickname());
			authorInfo.setAvatarUrl(AccountManager.getInstance().getUserAccount().getAvatarUrl());
			askReq.setAuthor(authorInfo.build());
			
			// A slot counts as filled when its view carries a tag, which showPickedImage sets to
			// the file path and the delete branch of onClick clears. The count goes with the
			// request, while the picture bytes are sent only after the post is created.
			int imageCount = 0;
			if(image1.getTag() != null){
				imageCount += 1;
			}
			if(image2.getTag() != null){
				imageCount += 1;
			}
			if(image3.getTag() != null){
				imageCount += 1;
			}
			
			askReq.setImageCount(0);
			
			// The reply comes back through mHandler to handleHttpResponse. The shared
			// invited-experts list, reset in initViews, is sent along with the post.
			RequestSender.sendCreatePostRequest(mHandler, PostTypes.E_PostType_Ask, askReq.build(), imageCount, AccountManager.getInstance().getLoginInfo().getInvitedExperts());
		}
		
	}
	
	/**
	 * Measures length the way the limits expect. The text is encoded as gb2312 and re-read as
	 * iso-8859-1, giving one char per byte, and the byte count is halved and rounded up. For
	 * example "你好ab" is 2+2+1+1 = 6 bytes, so 3, and "abc" is 3 bytes, so 2. If gb2312 is
	 * unsupported, the original char count is halved instead.
	 */
	final int countChars(String s) {
        int count = 0;
        try {
        		s = new String(s.getBytes("gb2312"), "iso-8859-1");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        
        //按gb2312字节数的一半计数（向上取整）：一个汉字算1，两个字母算1
        if (s.length()%2 !=0) {
            count=s.length()/2+1;
        }else{
            count=s.length()/2;
        }

        return count;
	}
	
	/**
	 * Wires every clickable part to onClick, shows the full allowance of 25 and zero invited
	 * experts, and attaches the counter watcher. It also replaces the shared invited-experts list
	 * with an empty one, so experts picked for an earlier post are not carried over.
	 */
	private void initViews(View v) {
		mPageName = "BBSAddView";
		
		logoLayout = (LinearLayout)v.findViewById(R.id.llLogo);
		logoImage = (ImageView)v.findViewById(R.id.ivLogo);
		titleText = (TextView)v.findViewById(R.id.title);
		submitText = (TextView)v.findViewById(R.id.tvRight);
		contentEdit = (EditText)v.findViewById(R.id.edtContent);
		textCounter = (TextView)v.findViewById(R.id.tvTextNum);
		image1 = (ImageView)v.findViewById(R.id.ivImage1);
		image2 = (ImageView)v.findViewById(R.id.ivImage2);
		image3 = (ImageView)v.findViewById(R.id.ivImage3);
		deleteImage1 = (ImageView) v.findViewById(R.id.ivImageDel1);
		deleteImage2 = (ImageView) v.findViewById(R.id.ivImageDel2);
		deleteImage3 = (ImageView) v.findViewById(R.id.ivImageDel3);
		inviteLayout = (RelativeLayout)v.findViewById(R.id.rlInvite);
		inviteNum = (TextView)v.findViewById(R.id.tvInviteNum);
		
		submitText.setText(R.string.submit);
		titleText.setText(R.string.bbs_woyaotiwen);
		
		logoLayout.setOnClickListener(this);
		submitText.setOnClickListener(this);
		deleteImage1.setOnClickListener(this);
		deleteImage2.setOnClickListener(this);
		deleteImage3.setOnClickListener(this);
		image1.setOnClickListener(this);
		image2.setOnClickListener(this);
		image3.setOnClickListener(this);
		inviteLayout.setOnClickListener(this);
		
		String inviteText = String.format(getResources().getString(R.string.bbs_invite_zhuanjia_num)
				, "0");
		inviteNum.setText(inviteText);
		
		textCounter.setText("25");
		contentEdit.addTextChangedListener(new ContentCounterWatcher(this));
		
		AccountManager.getInstance().getLoginInfo().setInvitedExperts(new ArrayList());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.bbs_add, container, false);
		initViews(v);
		return v;
	}

	@Override
	public void handleHttpResponse(Message msg) {
		// The progress dialog from submitPost is removed first, whatever the outcome.
		removeProgressDialog();
		if(!checkResult(msg))
			return;
		
		// Only reply id 46 is handled, as a CreatePostResponse. Result codes 5 and 6 end silently,
		// and other failure codes show a fault toast.
		if(msg.arg1 == 46){
			CreatePostResponse response = (CreatePostResponse) msg.obj;
			if(response == null)
				return;
			
			int resultCode = response.getResult().getCode();
			if(resultCode == ResultCode.Succ.getCode()){
				contentEdit.setText("");
				
				// The thread, post and type ids from the reply tie each picture upload to the new
				// post.
				int threadId = response.getThreadId();
				int entityId = response.getPostId();
				int postType = response.getPostType().getValue();
				int index = 1; //如果upload，index从1开始计数
				
				//如果有图片，把每个图片都放进upload队列
				ImageView[] imageViews = {image1, image2, image3};
				// Slots are walked in order from 1 to 3. Only String tags, the stored file paths,
				// are decoded by decodeBitmap and encoded as JPEG at quality 60.
				for(ImageView iv : imageViews){
					if(iv.getTag() instanceof String){
						Bitmap bitmap = BbsHelper.decodeBitmap((String)iv.getTag());
						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						byte[] bytes = null;
						// A picture that fails to decode, or an OutOfMemoryError, leaves bytes null, so
						// that image is skipped and does not use up an index.
						try{
							if(bitmap != null){
								bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
								bytes = bos.toByteArray();
							}
						}catch(OutOfMemoryError e){
							
						}finally{
							if(bos != null){
								try {
									bos.close();
								} catch (Exception e) {}
							}
						}
						// Each encoded picture takes the next index, so with slots 1 and 3 filled
						// the uploads use indices 1 and 2. Every enqueue is followed by one poll
						// and send, so one upload request leaves per encoded picture.
						if(bytes != null){
							AccountManager.getInstance().getUploadQueue().enqueue(
									threadId, entityId, postType, index, bytes
									, bitmap.getWidth(), bitmap.getHeight());
							index += 1;
							
							//取出队列里的数据发送出去
							PendingUpload upload = AccountManager.getInstance().getUploadQueue().poll();
							if(upload != null){
								RequestSender.sendImageUploadRequest(mHandler, upload.threadId, upload.postId
										, PostTypes.valueOf(upload.postType), upload.index, upload.data, upload.width, upload.height);
							}
						}
					}
				}
				
				// After the loop the page closes and ACTION_BBSLISTVIEW_REFRESH is broadcast
				// locally; BbsListFragment registers a receiver for that action.
				Toast.makeText(getContext(), R.string.bbs_create_suc, Toast.LENGTH_SHORT).show();
				getBaseActivity().goBack();
				
				Intent intent = new Intent("ACTION_BBSLISTVIEW_REFRESH");
				LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
			}else if(resultCode != 6 && resultCode != 5){
				showFaultToast(getContext(), resultCode);
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 2 is the camera capture started by ImagePickerListener. The picture written
		// to cameraPath is compressed in place at quality 80 and then shown. A cancelled capture
		// leaves the slot empty.
		if(requestCode == 2){
			if(resultCode == Activity.RESULT_OK){
				if(cameraPath != null){
					BbsHelper.compressImage(getContext(), cameraPath, null, 80);
					showPickedImage(cameraPath);
				}
			}
		}else if(requestCode == 3){
			if(resultCode == Activity.RESULT_OK){
				//从相册中选择
				Uri selectedImage = data.getData();

				Cursor cursor = getContext().getContentResolver().query(selectedImage,
						null, null, null, null);
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				String path = cursor.getString(columnIndex);
				cursor.close();
				showPickedImage(path);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.llLogo:
			BbsHelper.hideSoftInput(contentEdit);
			getBaseActivity().goBack();
			break;
		case R.id.tvRight://submit
			submitPost();
			break;
		// Tapping a picture or its delete icon does the same thing. A filled slot is reset to the
		// add image and its tag cleared, and an empty slot opens the source dialog after recording
		// its index.
		case R.id.ivImage1:
		case R.id.ivImageDel1:
			if(image1.getTag() != null){ //delete
				image1.setImageResource(R.drawable.btn_bbs_add_addimage);
				deleteImage1.setImageResource(R.drawable.transparent);
				image1.setTag(null);
			}else{ //add
				imageSlot = 0;
				showImageSourceDialog();
			}
			break;
		case R.id.ivImage2:
		case R.id.ivImageDel2:
			if(image2.getTag() != null){ //delete
				image2.setImageResource(R.drawable.btn_bbs_add_addimage);
				deleteImage2.setImageResource(R.drawable.transparent);
				image2.setTag(null);
			}else{ //add
				imageSlot = 1;
				showImageSourceDialog();
			}
			break;
		case R.id.ivImage3:
		case R.id.ivImageDel3:
			if(image3.getTag() != null){ //delete
				image3.setImageResource(R.drawable.btn_bbs_add_addimage);
				deleteImage3.setImageResource(R.drawable.transparent);
				image3.setTag(null);
			}else{ //add
				imageSlot = 2;
				showImageSourceDialog();
			}
			break;
		case R.id.rlInvite://邀请专家
			// Opens the expert picker in mode 0 with the flag set to true. The invited count is
			// redrawn in onFragmentResume when this page comes back.
			BbsUserListFragment frag = new BbsUserListFragment();
			frag.setMode(0, true);
			getBaseActivity().pushFragment(frag, null);
			break;
		}
	}
	
	/**
	 * Item order matters: ImagePickerListener maps position 0 to the camera and position 1 to the
	 * gallery.
	 */
	private void showImageSourceDialog() {
		String[] items= { getContext().getString(R.string.bbs_add_dialog_camera)
				, getContext().getString(R.string.bbs_add_dialog_albums)};
		new AlertDialog.Builder(getContext())
		.setTitle(getContext().getString(R.string.update_image))
		.setItems(items, new ImagePickerListener(this))
		.show();
	}

	@Override
	public void onFragmentResume(){
		super.onFragmentResume();
		// The label is rebuilt on every resume from the shared invited-experts list, so changes
		// made on the picker page show up here.
		int size = AccountManager.getInstance().getLoginInfo().getInvitedExperts().size();
		String inviteText = String.format(getResources().getString(R.string.bbs_invite_zhuanjia_num)
				, "" + size);
		inviteNum.setText(inviteText);
	}
	
	@Override
	public void onFragmentPause(){
		super.onFragmentPause();
	}
	
	/**
	 * Shows the file through the image loader and stores the path as the slot's tag, which marks
	 * the slot as filled for submitPost and the upload loop. It also turns on the delete icon. An
	 * imageSlot outside 0 to 2 does nothing.
	 */
	private void showPickedImage(String path){
		switch(imageSlot){
		case 0:
			ImageLoader.getInstance().displayImage("file://" + path, image1, ImageOptions.defaultOptions);
			image1.setTag(path);
			deleteImage1.setImageResource(R.drawable.icon_bbs_add_del);
			break;
		case 1:
			ImageLoader.getInstance().displayImage("file://" + path, image2, ImageOptions.defaultOptions);
			image2.setTag(path);
			deleteImage2.setImageResource(R.drawable.icon_bbs_add_del);
			break;
		case 2:
			ImageLoader.getInstance().displayImage("file://" + path, image3, ImageOptions.defaultOptions);
			image3.setTag(path);
			deleteImage3.setImageResource(R.drawable.icon_bbs_add_del);
			break;
		}
	}
}
