/*
 * Inflates a layout of three reply-picture views. For a given post, it shows each view whose image
 * URL at the same index is non-empty, loads that URL through the shared image loader, and removes
 * the other views from layout.
 */
package com.seldaro.hdqb.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldaro.hdqb.R;

import unnamed.ImageOptions;
import unnamed.Post;

public class BBSReplyListImages extends RelativeLayout {
    public BBSReplyListImages(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.bbs_replylist_pic_view, this);

    }

    /**
     * Order matters: the view at index i shows post.getImage(i), and the array length sets how
     * many images are checked.
     */
    private static final int[] PICTURES = {R.id.ivReplyPic, R.id.ivReplyPic2, R.id.ivReplyPic3};

    /** Shows each picture of the post, up to three; the unused views are hidden. */
    public void setImages(Post post) {
        for (int i = 0; i < PICTURES.length; i++) {
            ImageView picture = (ImageView) findViewById(PICTURES[i]);
            // getImage is called for every index, so it must return an object even when the post
            // has fewer images.
            String url = post.getImage(i).getUrl();
            if (TextUtils.isEmpty(url)) {
                picture.setVisibility(GONE);
            } else {
                picture.setVisibility(VISIBLE);
                ImageLoader.getInstance().displayImage(url, picture, ImageOptions.defaultOptions);
            }
        }
    }
}
