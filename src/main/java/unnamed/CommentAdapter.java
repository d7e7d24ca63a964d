/*
 * Shows comments as two-level threads: each row is a top-level comment, with its replies drawn
 * below it in a LinearLayout. setComments groups a flat comment list into CommentGroup objects,
 * and getView binds a group's own comment through CommentViewHolder, then rebuilds the reply views
 * with buildCommentView. Avatar and reply-icon clicks go to CommentClickListener, which opens the
 * author's page or passes the comment to the CommentActionListener given to the constructor.
 */
package unnamed;

import android.app.Service;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.widget.HeadView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
    final BaseFragment host;
    /**
     * Layout params applied to every reply view that bindChildren adds.
     */
    private LinearLayout.LayoutParams childParams;
    private List groups;
    private final LayoutInflater inflater;
    CommentActionListener listener;

    public CommentAdapter(BaseFragment host, CommentActionListener listener) {
        this.listener = listener;
        this.host = host;
        inflater = (LayoutInflater) this.host.getActivity().getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        groups = new ArrayList();
        // The 1-pixel top margin leaves a gap above each reply.
        childParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        childParams.topMargin = 1;
    }

    /**
     * Inflates one reply with no parent, so its layout params come from childParams when it is
     * added. On the current user's own replies the reply icon is INVISIBLE, keeping its space.
     */
    private View buildCommentView(Comment comment) {
        View view = inflater.inflate(R.layout.item_comment, null, false);
        TextView content = (TextView)view.findViewById(R.id.tvContent);
        TextView time = (TextView)view.findViewById(R.id.tvTime);
        HeadView avatar = (HeadView)view.findViewById(R.id.hvAvatar);
        // Both the avatar and the reply icon get a listener; CommentClickListener tells them apart
        // by view id, and this avatar also carries the hvAvatar id.
        avatar.setOnClickListener(new CommentClickListener(this, comment));
        TextView username = (TextView)view.findViewById(R.id.tvUsername);
        ImageView replyIcon = (ImageView)view.findViewById(R.id.ivReply);
        if (comment.getUserId() == AccountManager.getInstance().getUserAccount().getUserId()) {
            replyIcon.setVisibility(View.INVISIBLE);
        } else {
            replyIcon.setVisibility(View.VISIBLE);
        }
        time.setText(BbsHelper.formatTime(host.getContext(), comment.getCreateTime()));
        content.setText(comment.getContent());
        ImageLoader.getInstance().displayImage(comment.getAvatarUrl(), avatar.getIvHead(), ImageOptions.avatarOptions);
        username.setText(comment.getUserName());
        replyIcon.setOnClickListener(new CommentClickListener(this, comment));
        return view;
    }

    /**
     * The reply container is emptied and refilled on every bind because a recycled row may still
     * hold another group's replies; each reply view is inflated anew.
     */
    private void bindChildren(CommentGroup group, CommentViewHolder holder) {
        List children = group.children;
        if (children.size() > 0) {
            holder.children.setVisibility(View.VISIBLE);
            holder.children.removeAllViews();
            for (Object o: children) {
                Comment child = (Comment)o;
                holder.children.addView(buildCommentView(child), childParams);
            }
        } else {
            holder.children.setVisibility(View.GONE);
        }
    }

    public CommentGroup getGroup(int position) {
        return (CommentGroup)groups.get(position);
    }

    /**
     * Null input leaves the list unchanged. Without append the old groups are dropped first.
     */
    public void setComments(List comments, boolean append) {
        if (comments != null) {
            if (!append) {
                groups.clear();
            }

            // First pass: every comment with parent id 0 becomes a new group, in input order.
            for (Object o: comments) {
                Comment comment = (Comment)o;
                if (comment.getParentId() == 0) {
                    CommentGroup group = new CommentGroup(this);
                    group.comment = comment;
                    groups.add(group);
                }
            }
            // Second pass: each reply joins the first group, old or new, whose comment id equals
            // its parent id; a reply whose parent is not a top-level comment in groups gets no
            // row. Example: A(id 5, parent 0), B(id 7, parent 5) and C(id 9, parent 3) give one
            // group A with child B, and C is not shown.
            for (Object object: comments) {
                Comment comment = (Comment)object;
                int parentId = comment.getParentId();
                if (parentId != 0) {
                    for (Object obj: groups) {
                        CommentGroup group = (CommentGroup)obj;
                        if (group.comment.getId() == parentId) {
                            group.children.add(comment);
                            break;
                        }
                    }
                }
            }

            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return getGroup(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_comment2d, parent, false);
            holder = new CommentViewHolder();
            holder.content = (TextView)convertView.findViewById(R.id.tvContent);
            holder.time = (TextView)convertView.findViewById(R.id.tvTime);
            holder.avatar = (HeadView)convertView.findViewById(R.id.hvAvatar);
            holder.username = (TextView)convertView.findViewById(R.id.tvUsername);
            holder.replyIcon = (ImageView)convertView.findViewById(R.id.ivReply);
            holder.children = (LinearLayout)convertView.findViewById(R.id.llChildren);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder)convertView.getTag();
        }

        Comment comment = ((CommentGroup)groups.get(position)).comment;

        // On the current user's own top-level comments the reply icon is GONE, taking no space,
        // unlike the INVISIBLE icon on replies.
        if (comment.getUserId() == AccountManager.getInstance().getUserAccount().getUserId()) {
            holder.replyIcon.setVisibility(View.GONE);
        } else {
            holder.replyIcon.setVisibility(View.VISIBLE);
        }
        holder.time.setText(BbsHelper.formatTime(host.getContext(), comment.getCreateTime()));
        holder.content.setText(comment.getContent());
        ImageLoader.getInstance().displayImage(comment.getAvatarUrl(), holder.avatar.getIvHead(), ImageOptions.avatarOptions);
        // Listeners are recreated per bind so a recycled row reports the comment it now shows.
        holder.avatar.setOnClickListener(new CommentClickListener(this, comment));
        holder.username.setText(comment.getUserName());
        holder.replyIcon.setOnClickListener(new CommentClickListener(this, comment));
        bindChildren((CommentGroup)groups.get(position), holder);

        return convertView;
    }
}
