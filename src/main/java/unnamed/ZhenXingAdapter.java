/*
 * Shows each GroupInfo's name in a row whose inflated root is itself a TextView. It reports the
 * group's id as the item id, so item click listeners receive it directly.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldaro.hdqb.R;

/**
 * One row per formation group (GroupInfo); the item id is the group's id.
 */
public class ZhenXingAdapter extends BaseListAdapter {

    public ZhenXingAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // Casts the item to GroupInfo; an item of any other type throws ClassCastException.
        return ((GroupInfo) getItem(position)).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_zhenxing, parent, false);
        }
        ((TextView) convertView).setText(((GroupInfo) getItem(position)).getName());
        return convertView;
    }
}
