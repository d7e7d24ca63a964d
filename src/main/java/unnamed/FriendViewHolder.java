package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldaro.hdqb.ui.widget.HeadView;

/**
 * Child views of one FriendListAdapter row, kept in the row's tag.
 */
class FriendViewHolder {
    HeadView avatar;
    TextView name;
    TextView level;
    Button badgeButton;
    TextView desc;
    ImageView status;
}
