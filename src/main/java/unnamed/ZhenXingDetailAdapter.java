/*
 * Fills each row from a GameItem and loads its icon into the picture. It tags the picture with the
 * icon URL. One shared click handler, this adapter, reads that tag and starts ZhenXingActivity
 * with it as the "url" extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.ZhenXingActivity;

/**
 * One row per item of a formation group (GameItem): name, picture and description. A tap on the
 * picture shows it full screen in ZhenXingActivity.
 */
public class ZhenXingDetailAdapter extends BaseListAdapter implements View.OnClickListener {

    public ZhenXingDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_zhenxing_detail, parent, false);
        }
        GameItem item = (GameItem) getItem(position);
        ((TextView) convertView.findViewById(R.id.tvName)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.tvDesc)).setText(item.getDesc());
        ImageView picture = (ImageView) convertView.findViewById(R.id.ivImg);
        ImageLoader.getInstance().displayImage(item.getIconUrl(), picture, ImageOptions.defaultOptions);
        // The tag and listener are set again on every bind, so a recycled row opens the URL of the
        // item it now shows, not the one it showed before.
        picture.setTag(item.getIconUrl());
        picture.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Starts the activity from the adapter's context, passing whatever string the tapped
        // view's tag holds.
        Intent intent = new Intent(context, ZhenXingActivity.class);
        intent.putExtra("url", (String) v.getTag());
        context.startActivity(intent);
    }
}
