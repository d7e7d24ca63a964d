/*
 * Handles the picture source dialog opened by BbsAddPostFragment. Item 0 launches camera capture
 * and item 1 the gallery, with request codes 2 and 3, which the fragment's onActivityResult tells
 * apart.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

class ImagePickerListener implements DialogInterface.OnClickListener{
	final BbsAddPostFragment fragment;
	ImagePickerListener(BbsAddPostFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which){
		case 0: //拍摄
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The output path is stored on the fragment before the launch, because
			// onActivityResult finds the captured file only through cameraPath.
			fragment.cameraPath = FileNameUtil.newFilePath(".jpg");
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(fragment.cameraPath)));
			fragment.startActivityForResult(intent, 2);
			break;
		case 1: //从相册中选择
			Intent pickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickIntent.setType("image/*");
			fragment.startActivityForResult(pickIntent, 3);
			break;
		}
	}

}
