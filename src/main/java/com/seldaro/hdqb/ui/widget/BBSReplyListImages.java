package com.seldaro.hdqb.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.seldaro.hdqb.R;

public class BBSReplyListImages extends RelativeLayout {
    public BBSReplyListImages(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the reply picture layout with this view as its parent, so the children attach
        // directly here.
        LayoutInflater.from(context).inflate(R.layout.bbs_replylist_pic_view, this);

    }

}
