/*
 * Handles the choice made in ReplyListFragment's picture-source dialog: item 0 starts the camera
 * and item 1 the gallery picker. Their results return to the fragment's onActivityResult under
 * request codes 2 and 3.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

class PicSourceDialogListener implements DialogInterface.OnClickListener {

	final ReplyListFragment fragment;

	PicSourceDialogListener(ReplyListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent;
		switch (which) {
		case 0:

			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// Stored on the fragment before launching, because the camera writes the photo to this
			// file and the fragment's code 2 result handling reads picPath, not the returned
			// intent.
			fragment.picPath = FileNameUtil.newFilePath(".jpg");
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(fragment.picPath)));

			fragment.startActivityForResult(intent, 2);
			break;
		case 1:

			intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			fragment.startActivityForResult(intent, 3);
			break;
		}
	}
}
