/*
 * Caches a collection row's child views so getView looks them up only once, when the row is
 * inflated.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CollectionViewHolder {
    ImageView cover;
    TextView title;
    TextView time;
    TextView views;
    TextView comments;
    ImageView avatar;
    RelativeLayout videoInfo;
    TextView duration;
    TextView playCount;
    CheckBox checkBox;
}
