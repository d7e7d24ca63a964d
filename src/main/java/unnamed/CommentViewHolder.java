/*
 * Caches a top-level comment row's views, including the LinearLayout that bindChildren fills with
 * reply views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldaro.hdqb.ui.widget.HeadView;

class CommentViewHolder {
    HeadView avatar;
    TextView time;
    TextView content;
    TextView username;
    ImageView replyIcon;
    LinearLayout children;
}
