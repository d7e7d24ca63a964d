/*
 * Holds the views of one list row, found once at inflation. UserListAdapter stores it as the row's
 * tag and reads it back on reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldaro.hdqb.ui.widget.HeadView;

class ViewHolder{
	RelativeLayout rankLayout;
	TextView rankText;
	TextView nameText;
	HeadView headView;
	TextView introText;
	TextView replyText;
	TextView adoptText;
	ImageView selectImage;
}
