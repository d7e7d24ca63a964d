/*
 * Shows feed entries and can insert one recommended-user card as the third row. items holds only
 * feeds, so getCount, getItem, getView and replaceItem translate list positions: with a
 * recommendUser set, position 2 is the card and later positions map to the item index plus one.
 * getView builds feed rows through FeedViewHolder and bindFeed and the card through
 * buildRecommendView. The card's follow button uses the listener given to the constructor, and the
 * rest of the card goes to RecommendUserClickListener; both click listeners read host and
 * recommendUser from the adapter.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.widget.HeadView;

import java.util.ArrayList;
import java.util.List;

public class FeedsAdapter extends BaseAdapter {

    BaseFragment host;
    private List items;
    private LayoutInflater inflater;
    /**
     * When non-null, the card is shown at position 2 once there are at least two feeds.
     */
    UserInfo recommendUser;
    private View.OnClickListener followClickListener;
    /**
     * Whether the card's follow button shows the "已关注" label and the followed background.
     */
    boolean followed;

    public FeedsAdapter(BaseFragment host) {
        recommendUser = null;
        followed = false;
        this.host = host;
        inflater = LayoutInflater.from(this.host.getContext());
        items = new ArrayList();
    }

    public FeedsAdapter(BaseFragment host, View.OnClickListener followClickListener) {
        this(host);
        this.followClickListener = followClickListener;
    }

    /**
     * position here is an index into items, already shifted past the card by getView.
     */
    private View buildFeedView(int position, View convertView, ViewGroup parent) {
        FeedViewHolder holder;

        if (convertView == null) {
            holder = new FeedViewHolder();
            convertView = inflater.inflate(R.layout.item_feeds, parent, false);
            holder.avatar = (HeadView)convertView.findViewById(R.id.hvAvatar);
            holder.previewPic = (ImageView)convertView.findViewById(R.id.preview_pic);
            holder.author = (TextView)convertView.findViewById(R.id.author);
            holder.type = (TextView)convertView.findViewById(R.id.type);
            holder.time = (TextView)convertView.findViewById(R.id.time);
            holder.comment = (TextView)convertView.findViewById(R.id.comment);
            holder.support = (TextView)convertView.findViewById(R.id.support);
            holder.title = (TextView)convertView.findViewById(R.id.title);
            holder.previewText = (TextView)convertView.findViewById(R.id.preview_text);
            // video info
            holder.videoInfo = (RelativeLayout)convertView.findViewById(R.id.video_info);
            holder.duration = (TextView)convertView.findViewById(R.id.duration);
            holder.playCount = (TextView)convertView.findViewById(R.id.play_count);

            convertView.setTag(holder);
        } else {
            holder = (FeedViewHolder)convertView.getTag();
        }

        FeedEntry feed = (FeedEntry)items.get(position);
        bindFeed(feed, holder);

        return convertView;
    }

    /**
     * Inflates a fresh card on each call without reusing convertView; a null recommendUser gives
     * the bare layout with no data or listeners.
     */
    private View buildRecommendView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_reco_user, parent, false);

        if (recommendUser != null) {
            HeadView avatar = (HeadView)view.findViewById(R.id.hvAvatar);
            TextView name = (TextView)view.findViewById(R.id.tvName);
            TextView desc = (TextView)view.findViewById(R.id.tvDesc);
            TextView follow = (TextView)view.findViewById(R.id.tvFollow);
            avatar.setHeadAndFlag(recommendUser);
            name.setText(recommendUser.getNickname());
            desc.setText(recommendUser.getDesc());
            if (followed) {
                follow.setText("已关注");
                // Padding is read before and restored after setBackgroundResource, because setting
                // a background drawable can replace the view's padding with the drawable's.
                int paddingBottom = follow.getPaddingBottom();
                int paddingTop = follow.getPaddingTop();
                int paddingRight = follow.getPaddingRight();
                int paddingLeft = follow.getPaddingLeft();
                follow.setBackgroundResource(R.drawable.followed_bg);
                follow.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }

            follow.setOnClickListener(followClickListener);
            view.setOnClickListener(new RecommendUserClickListener(this));
        }

        return view;
    }

    /**
     * A null feed returns at once, leaving the recycled row showing whatever it held before.
     */
    private void bindFeed(FeedEntry feed, FeedViewHolder holder) {
        if (feed == null) {
            return;
        }

        String picThumb = feed.getPreviewPicUrl();
        // A null or empty preview URL hides the picture.
        if (TextUtils.isEmpty(picThumb)) {
            holder.previewPic.setVisibility(View.GONE);
            holder.videoInfo.setVisibility(View.GONE);
        } else {
            holder.previewPic.setVisibility(View.VISIBLE);
            holder.videoInfo.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(picThumb, holder.previewPic, ImageOptions.defaultOptions);
        }

        // Content type 4 shows duration and play count; this check decides videoInfo's visibility
        // in the end, overriding the one set just above.
        if (feed.getContentType().getValue() == 4) {
            holder.videoInfo.setVisibility(View.VISIBLE);
            Long duration = (long)feed.getDuration();
            holder.duration.setText(BbsHelper.formatDuration(duration));
            holder.playCount.setText(String.valueOf(feed.getPlayCount()));
        } else {
            holder.videoInfo.setVisibility(View.GONE);
        }

        // Author type 10 shows the author's head, flag and nickname; author type 1 hides the flag
        // and shows the zone icon, with the zone name followed by "专区" as the author text.
        if (feed.getAuthorType().getValue() == 10) {
            holder.avatar.getIvHeadFlag().setVisibility(View.VISIBLE);
            holder.avatar.setHeadAndFlag(feed.getAuthor());
            holder.author.setText(feed.getAuthor().getNickname());
        } else if (feed.getAuthorType().getValue() == 1) {
            holder.avatar.getIvHeadFlag().setVisibility(View.INVISIBLE);
            ImageLoader.getInstance().displayImage(feed.getZone().getIconUrl(), holder.avatar.getIvHead(), ImageOptions.avatarOptions);
            holder.author.setText(new StringBuilder(String.valueOf(feed.getZone().getName())).append("专区").toString());
        }
        // One listener serves the type label, the author name and the avatar.
        FeedClickListener authorClickListener = new FeedClickListener(this, feed);
        holder.type.setOnClickListener(authorClickListener);
        holder.author.setOnClickListener(authorClickListener);
        holder.avatar.setOnClickListener(authorClickListener);

        holder.time.setText(BbsHelper.formatTime(host.getContext(), feed.getCreateTime()));
        holder.comment.setText(String.valueOf(feed.getCommentCount()));
        holder.support.setText(String.valueOf(feed.getSupportCount()));
        holder.title.setText(feed.getTitle());
        holder.previewText.setText(feed.getPreviewText());

        // Starts empty so feed types other than 1 and 2 clear a label left on a recycled row. Feed
        // type 1 picks "推荐" or "新增" from isRecommend, while type 2 always shows "推荐".
        String type = "";
        if (feed.getFeedType().getValue() == 1) {
            type = feed.isRecommend() ? "推荐" : "新增";
        } else if (feed.getFeedType().getValue() == 2) {
            type = "推荐";
        }
        holder.type.setText(type);
    }

    public List getItems() {
        return items;
    }

    /**
     * position is a list position. With a card, position 2 is the card and is ignored, and later
     * positions shift down by one, so position 5 replaces items[4]. A null item is ignored.
     */
    public void replaceItem(int position, FeedEntry item) {
        if (item != null) {
            if (recommendUser != null) {
                if (position == 2) {
                    return;
                } else if (position > 2) {
                    position--;
                }
            }

            items.remove(position);
            items.add(position, item);
            notifyDataSetChanged();
        }
    }

    /**
     * With atStart the new feeds go before the existing ones, in their given order. Null is
     * ignored.
     */
    public void addItems(List feeds, boolean atStart) {
        if (feeds != null) {
            if (atStart) {
                items.addAll(0, feeds);
            } else {
                items.addAll(feeds);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * followed marks the user as already followed, which changes the card's button.
     */
    public void setRecommendUser(UserInfo user, boolean followed) {
        this.followed = followed;
        recommendUser = user;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The card adds a row only when at least two feeds exist: 5 feeds with a card give 6 rows,
        // while 1 feed gives 1 row and no card.
        int count = items.size();
        if (recommendUser != null && count >= 2) {
            return count + 1;
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        if (recommendUser == null) {
            return items.get(position);
        }

        // The card has no backing item, so position 2 returns null, and position 4 returns
        // items[3].
        if (position == 2) {
            return null;
        } else if (position < 2) {
            return items.get(position);
        } else {
            return items.get(position - 1);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two types keep ListView from passing a feed view to the card or the card to a feed. With no
     * card every row reports type 0. With a card, feeds report 0 and the card 1.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (recommendUser == null) {
            return 0;
        } else {
            return (position != 2) ? 0 : 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Same mapping as getItem: position 2 is the card, and later rows read items at position
        // minus one.
        if (recommendUser == null) {
            return buildFeedView(position, convertView, parent);
        } else {
            if (position == 2) {
                return buildRecommendView(parent);
            } else if (position < 2) {
                return buildFeedView(position, convertView, parent);
            } else {
                return buildFeedView(position - 1, convertView, parent);
            }
        }
    }
}
