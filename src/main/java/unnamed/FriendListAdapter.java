/*
 * Lists friends from BaseListAdapter's items, one UserInfo per row. Each row shows the avatar,
 * nickname, description, level, a follow-status icon chosen by follow type, and a badge when
 * BbsHelper finds a drawable for it. The status icon carries the friend as its tag and a
 * FriendFollowClickListener built from this adapter and that friend.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.widget.HeadView;

public class FriendListAdapter extends BaseListAdapter {
    /**
     * Set through setListener; getView itself does not read it.
     */
    FollowCallback listener;

    public FriendListAdapter(Context context) {
        super(context);
    }

    public void setListener(FollowCallback listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendViewHolder holder;

        // Child views are looked up only when a row is inflated; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            holder = new FriendViewHolder();
            convertView = inflater.inflate(R.layout.fragment_myfriend_list_item, parent, false);
            holder.avatar = (HeadView)convertView.findViewById(R.id.hvAvatar);
            holder.name = (TextView)convertView.findViewById(R.id.tvName);
            holder.level = (TextView)convertView.findViewById(R.id.tvLevel);
            holder.badgeButton = (Button)convertView.findViewById(R.id.btnXunZhang);
            holder.desc = (TextView)convertView.findViewById(R.id.tvDesc);
            holder.status = (ImageView)convertView.findViewById(R.id.ivStatus);
            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder)convertView.getTag();
        }

        UserInfo friend = (UserInfo)getItem(position);
        if (friend == null) {
            return null;
        }

        holder.avatar.setHeadAndFlag(friend);
        holder.name.setText(friend.getNickname());
        holder.desc.setText(friend.getDesc());
        // Typeing and TypeEachOther show icon_attentioned. Typeed and TypeNo show
        // icon_add_attention. TypeError hides the icon; the others show it again on a reused row.
        holder.status.setVisibility(View.VISIBLE);
        switch (friend.getFollowType()) {
            case E_UserFollow_TypeError:
                holder.status.setVisibility(View.GONE);
                break;
            case E_UserFollow_Typeing:
                holder.status.setImageResource(R.drawable.icon_attentioned);
                break;
            case E_UserFollow_Typeed:
                holder.status.setImageResource(R.drawable.icon_add_attention);
                break;
            case E_UserFollow_TypeEachOther:
                holder.status.setImageResource(R.drawable.icon_attentioned);
                break;
            case E_UserFollow_TypeNo:
                holder.status.setImageResource(R.drawable.icon_add_attention);
                break;
        }
        // The tag and the listener are set on every bind, so a recycled row's icon refers to the
        // friend it now shows.
        holder.status.setTag(friend);
        holder.status.setOnClickListener(new FriendFollowClickListener(this, friend));
        // Level 12, for example, shows as "Lv 12".
        holder.level.setText("Lv " + friend.getLevel());

        // A result of -1 means there is no drawable for this badge, and the button is hidden;
        // visibility is set on both branches because rows are recycled.
        int res = BbsHelper.getBadgeResource(context, friend.getBadge());
        if (res != -1) {
            holder.badgeButton.setBackgroundResource(res);
            holder.badgeButton.setVisibility(View.VISIBLE);
        } else {
            holder.badgeButton.setVisibility(View.GONE);
        }

        return convertView;
    }
}
