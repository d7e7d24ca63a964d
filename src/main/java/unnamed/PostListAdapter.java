/*
 * Binds each Post item to a recycled item_post row. The avatar carries the post's author as its
 * tag, so the single click handler can report that author's id without knowing which row was
 * tapped.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.widget.BBSReplyListImages;
import com.seldaro.hdqb.ui.widget.HeadView;

/**
 * One row per forum post: author, time, text, its first picture and reply count. A tap on the
 * avatar reports the author's id to the user click listener.
 */
public class PostListAdapter extends BaseListAdapter implements View.OnClickListener {
    private UserIdCallback userClickListener;

    public PostListAdapter(Context context) {
        super(context);
    }

    public void setUserClickListener(UserIdCallback listener) {
        userClickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused, so every view is set on each call to keep a recycled row from showing
        // old content.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_post, parent, false);
        }
        Post post = (Post) getItem(position);
        HeadView avatar = (HeadView) convertView.findViewById(R.id.hvAvatar);
        avatar.setHeadAndFlag(post.getAuthor());
        // onClick reads this tag and casts it, so it must stay a UserInfo.
        avatar.setTag(post.getAuthor());
        // One listener, this adapter, serves the avatars of all rows.
        avatar.setOnClickListener(this);
        ((TextView) convertView.findViewById(R.id.tvName)).setText(post.getAuthor().getNickname());
        ((TextView) convertView.findViewById(R.id.tvContent)).setText(post.getContent());
        ((TextView) convertView.findViewById(R.id.tvTime)).setText(BbsHelper.formatTime(context, post.getCreateTime()));
        ((TextView) convertView.findViewById(R.id.tvReplyNum)).setText(
                context.getString(R.string.post_reply_num, post.getReplyCount()));
        ((BBSReplyListImages) convertView.findViewById(R.id.pictures)).setImages(post);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // When no listener has been set, taps on the avatar do nothing.
        if (userClickListener != null) {
            userClickListener.onUserClick(((UserInfo) v.getTag()).getUserId());
        }
    }
}
