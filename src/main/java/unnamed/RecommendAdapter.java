package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.widget.HeadView;

/**
 * Grid cells of recommended users: avatar and name, with the check mark
 * ivSelected shown, since every cell starts selected.
 */
public class RecommendAdapter extends BaseListAdapter {

    public RecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_recommend_user, parent, false);
        }
        UserInfo user = (UserInfo) getItem(position);
        ((HeadView) convertView.findViewById(R.id.hvAvatar)).setHeadAndFlag(user);
        ((TextView) convertView.findViewById(R.id.tvName)).setText(user.getNickname());
        return convertView;
    }
}
