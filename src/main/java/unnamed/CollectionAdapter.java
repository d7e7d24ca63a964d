/*
 * Lists collected articles and videos in one list and supports a selection mode. getView reuses
 * row views through CollectionViewHolder, binds each CollectionItem as an article when its type is
 * 0 and as a video otherwise, and attaches a CollectionClickListener for that item. editMode and
 * selectedItems are shared with that listener: in edit mode a click toggles the item in
 * selectedItems and redraws, so each row's checkbox mirrors the selection. setItems and
 * setEditMode both clear the selection before redrawing.
 */
package unnamed;

import android.app.Service;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldaro.hdqb.R;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends BaseAdapter {

    /**
     * The fragment whose activity supplies the inflater and whose base activity opens detail pages
     * on click.
     */
    final BaseFragment host;
    private List items;
    boolean editMode;
    List selectedItems;
    private final LayoutInflater inflater;

    public CollectionAdapter(BaseFragment host) {
        this.host = host;
        inflater = (LayoutInflater) this.host.getActivity().getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        editMode = false;
        items = new ArrayList();
        selectedItems = new ArrayList();
    }

    /**
     * Hides the avatar, cover and video info block and limits the title to one line; these must be
     * reset because a recycled row may have shown a video before.
     */
    private void bindArticle(CollectionItem item, CollectionViewHolder holder) {
        ArticleContent article = (ArticleContent)item.data;
        holder.avatar.setVisibility(View.GONE);
        holder.cover.setVisibility(View.GONE);
        holder.videoInfo.setVisibility(View.GONE);

        holder.title.setMaxLines(1);
        holder.title.setText(article.getTitle());
        holder.time.setText(BbsHelper.formatTime(host.getContext(), article.getCreateTime()));
        holder.views.setText(String.valueOf(article.getReadNum()));
        holder.comments.setText(String.valueOf(article.getCommentNum()));
    }

    /**
     * item.data must be an VideoItem, or the cast throws.
     */
    private void bindVideo(CollectionItem item, CollectionViewHolder holder) {
        VideoItem video = (VideoItem)item.data;

        // Video rows undo the hiding that bindArticle may have applied to a recycled row.
        holder.avatar.setVisibility(View.VISIBLE);
        holder.cover.setVisibility(View.VISIBLE);
        holder.videoInfo.setVisibility(View.VISIBLE);

        ImageLoader.getInstance().displayImage(video.getImageUrl(), holder.cover, ImageOptions.defaultOptions);

        // Video titles may wrap to two lines, unlike article titles.
        holder.title.setMaxLines(2);
        holder.title.setText(video.getTitle());
        holder.time.setText(BbsHelper.formatTime(host.getContext(), video.getCreateTime()));
        holder.views.setText(String.valueOf(video.getViewCount()));
        holder.comments.setText(String.valueOf(video.getCommentCount()));
        ImageLoader.getInstance().displayImage(video.getAuthorAvatar(),  holder.avatar, ImageOptions.roundedOptions(18));
        // The int duration is widened to long and boxed for formatDuration.
        Long duration = (long)video.getDuration();
        holder.duration.setText(BbsHelper.formatDuration(duration));
        // The play count shows the same view count as the views field above.
        holder.playCount.setText(String.valueOf(video.getViewCount()));
    }

    public List getSelectedItems() {
        return selectedItems;
    }

    /**
     * A null list is ignored and leaves the rows and selection unchanged; otherwise the old
     * selection is dropped, since it may name items that are not in the new list.
     */
    public void setItems(List items) {
        if (items != null) {
            this.items = items;
            selectedItems.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Entering or leaving edit mode starts with an empty selection.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public int getCount() {
        // items is never null here: the constructor sets an empty list and setItems ignores null.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectionViewHolder holder;

        // Only a newly inflated row looks up its child views; a recycled row takes them from its
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_collection, parent, false);
            holder = new CollectionViewHolder();
            holder.cover = (ImageView)convertView.findViewById(R.id.ivPhoto);
            holder.title = (TextView)convertView.findViewById(R.id.tvTitle);
            holder.time = (TextView)convertView.findViewById(R.id.tvTime);
            holder.views = (TextView)convertView.findViewById(R.id.tvView);
            holder.comments = (TextView)convertView.findViewById(R.id.tvComment);
            holder.avatar =  (ImageView)convertView.findViewById(R.id.ivAvatar);
            holder.videoInfo = (RelativeLayout)convertView.findViewById(R.id.rlVideoInfo);
            holder.duration = (TextView)convertView.findViewById(R.id.duration);
            holder.playCount = (TextView)convertView.findViewById(R.id.play_count);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.cbSelect);
            convertView.setTag(holder);
        } else {
            holder = (CollectionViewHolder)convertView.getTag();
        }

        CollectionItem item = (CollectionItem)items.get(position);
        if (item.type == 0) {
            bindArticle(item, holder);
        } else {
            bindVideo(item, holder);
        }
        // A new listener per bind, because a recycled row may now show a different item.
        convertView.setOnClickListener(new CollectionClickListener(this, item));
        if (editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // List.contains compares with equals, so the box is checked for any item equal to one
            // in the selection.
            holder.checkBox.setChecked(selectedItems.contains(item));
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        return convertView;
    }
}
