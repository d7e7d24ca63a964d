/*
 * Caches a feed row's views, found once at inflation, including the video info block whose
 * duration and play count appear only for content type 4.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldaro.hdqb.ui.widget.HeadView;

class FeedViewHolder {
    HeadView avatar;
    TextView author;
    TextView type;
    TextView time;
    TextView comment;
    TextView support;
    ImageView previewPic;
    TextView title;
    TextView previewText;
    RelativeLayout videoInfo;
    TextView duration;
    TextView playCount;
}
