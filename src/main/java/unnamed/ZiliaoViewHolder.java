/*
 * Holds a game item row's icon, name and description views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ZiliaoViewHolder {
    ImageView icon;
    TextView name;
    TextView desc;
}
