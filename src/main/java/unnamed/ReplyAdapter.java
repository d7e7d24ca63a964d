package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.widget.BBSReplyListImages;
import com.seldaro.hdqb.ui.widget.HeadView;

/**
 * Rows of a question page: the question itself (the post whose id is the father post id, with its
 * reply count) and its replies, each with an optional picture. Replies by the question's author are
 * marked. A tap on an avatar reports the author's id.
 */
public class ReplyAdapter extends BaseListAdapter implements View.OnClickListener {
    private UserIdCallback userListener;
    private int fatherPostId;
    private int pageNum;
    private Post fatherPost;

    public ReplyAdapter(Context context) {
        super(context);
    }

    public void setUserListener(UserIdCallback listener) {
        userListener = listener;
    }

    public void setFatherPostId(int fatherPostId) {
        this.fatherPostId = fatherPostId;
    }

    /** The page of replies last loaded. */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setFatherPost(Post fatherPost) {
        this.fatherPost = fatherPost;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_reply, parent, false);
        }
        Post post = (Post) getItem(position);
        boolean isQuestion = post.getPostId() == fatherPostId;
        HeadView avatar = (HeadView) convertView.findViewById(R.id.hvAvatar);
        avatar.setHeadAndFlag(post.getAuthor());
        avatar.setTag(post.getAuthor());
        avatar.setOnClickListener(this);
        String name = post.getAuthor().getNickname();
        if (!isQuestion && fatherPost != null && post.getAuthorId() == fatherPost.getAuthorId()) {
            name += context.getString(R.string.post_owner);
        }
        ((TextView) convertView.findViewById(R.id.tvName)).setText(name);
        ((TextView) convertView.findViewById(R.id.tvContent)).setText(post.getContent());
        ((TextView) convertView.findViewById(R.id.tvTime)).setText(BbsHelper.formatTime(context, post.getCreateTime()));
        TextView replyNum = (TextView) convertView.findViewById(R.id.tvReplyNum);
        replyNum.setText(isQuestion ? context.getString(R.string.post_reply_num, post.getReplyCount()) : "");
        ((BBSReplyListImages) convertView.findViewById(R.id.pictures)).setImages(post);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (userListener != null) {
            userListener.onUserClick(((UserInfo) v.getTag()).getUserId());
        }
    }
}
