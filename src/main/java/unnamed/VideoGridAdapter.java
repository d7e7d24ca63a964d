package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldaro.hdqb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of a video category: cover, duration, play count and title.
 */
public class VideoGridAdapter extends BaseListAdapter {

    public VideoGridAdapter(Context context) {
        super(context);
        items = new ArrayList();
    }

    /**
     * Appends the videos, or with append false replaces the shown ones. A null list is ignored.
     */
    public void setVideos(List<VideoItem> videos, boolean append) {
        if (videos != null) {
            if (!append) {
                items.clear();
            }
            items.addAll(videos);
            notifyDataSetChanged();
        }
    }

    /** The video at the position, or null outside the grid. */
    public VideoItem getVideo(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return (VideoItem) items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_video_grid, parent, false);
        }
        VideoItem video = getVideo(position);
        ImageLoader.getInstance().displayImage(video.getImageUrl(),
                (ImageView) convertView.findViewById(R.id.ivPhoto), ImageOptions.defaultOptions);
        ((TextView) convertView.findViewById(R.id.duration)).setText(BbsHelper.formatDuration((long) video.getDuration()));
        ((TextView) convertView.findViewById(R.id.play_count)).setText(String.valueOf(video.getViewCount()));
        ((TextView) convertView.findViewById(R.id.tvTitle)).setText(video.getTitle());
        return convertView;
    }
}
