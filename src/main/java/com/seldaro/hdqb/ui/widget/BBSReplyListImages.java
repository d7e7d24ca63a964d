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

public class BBSReplyListImages extends RelativeLayout {
    public BBSReplyListImages(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the reply picture layout with this view as its parent, so the children attach
        // directly here.
        LayoutInflater.from(context).inflate(R.layout.bbs_replylist_pic_view, this);

    }

    /** Shows the post's picture, or nothing when it has none. */
    public void setImageUrl(String url) {
        ImageView picture = (ImageView) findViewById(R.id.ivReplyPic);
        if (TextUtils.isEmpty(url)) {
            picture.setVisibility(GONE);
        } else {
            picture.setVisibility(VISIBLE);
            ImageLoader.getInstance().displayImage(url, picture, ImageOptions.defaultOptions);
        }
    }
}
