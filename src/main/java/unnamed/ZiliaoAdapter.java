package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldaro.hdqb.R;

/**
 * Shows one row per GameItem with an icon, a bold name and an optional one-line description.
 */
public class ZiliaoAdapter extends BaseListAdapter{

    public ZiliaoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZiliaoViewHolder holder;

        if (convertView == null) {
            holder = new ZiliaoViewHolder();
            convertView = inflater.inflate(R.layout.fragment_bb_ziliao_item, parent, false);
            holder.icon = (ImageView)convertView.findViewById(R.id.ivIcon);
            holder.name = (TextView)convertView.findViewById(R.id.tvName);
            // Set once at inflation; the bold flag stays on the TextView's paint when the row is
            // recycled.
            holder.name.getPaint().setFakeBoldText(true);
            holder.desc = (TextView)convertView.findViewById(R.id.tvDesc);

            convertView.setTag(holder);
        } else {
            holder = (ZiliaoViewHolder)convertView.getTag();
        }

        GameItem item = (GameItem)getItem(position);
        holder.name.setText(item.getName());
        ImageLoader.getInstance().displayImage(item.getIconUrl(), holder.icon, ImageOptions.defaultOptions);
        String desc = item.getDesc();
        // A null or empty description hides the view. Otherwise line breaks are removed rather
        // than replaced with spaces, and outer whitespace is trimmed, so "Fire\nWater " shows as
        // "FireWater".
        if (!TextUtils.isEmpty(desc)) {
            holder.desc.setVisibility(View.VISIBLE);
            holder.desc.setText(desc.replace("\n", "").trim());
        } else {
            holder.desc.setVisibility(View.GONE);
        }

        return convertView;
    }
}
