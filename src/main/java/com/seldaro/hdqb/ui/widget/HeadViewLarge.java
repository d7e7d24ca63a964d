/*
 * Shows a user's avatar with a badge laid over it, inflating a layout that holds two image views.
 * setHeadAndFlag is the usual entry point. It loads the avatar URL into the head view through the
 * shared image loader, or shows a bundled default. It then picks the badge in a fixed order: a
 * medal-derived drawable looked up by name, else the first flag's URL, else a level icon, else the
 * badge is hidden. The context kept from the constructor is what resolves those drawable names at
 * runtime.
 */
package com.seldaro.hdqb.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.seldaro.hdqb.R;

import java.util.List;

import unnamed.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.UserInfo;
import unnamed.Medal;
import unnamed.FlagInfo;

public class HeadViewLarge extends RelativeLayout {

    private Context context = null;

    private ImageView headView = null;
    private ImageView headFlagView = null;

    public HeadViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.userhead_large, this);

        headView = (ImageView) findViewById(R.id.ivHead);
        headFlagView = (ImageView) findViewById(R.id.ivHeadFlag);
    }

    /**
     * Only the first entry of the flag list is used. A null user, or a null or empty list, gives
     * null, which setHeadFlag treats the same as an empty URL.
     */
    private String getFlagUrl(UserInfo user) {
        String url = null;

        if (user != null) {
            List<FlagInfo> flagList = user.getFlagList();
            if (flagList != null && flagList.size() != 0) {
                FlagInfo flag = flagList.get(0);
                url = flag.getUrl();
            }
        }

        return url;
    }

    /**
     * Returns -1 when no medal decides the badge, including when the medal list is null; otherwise
     * the drawable id is resolved by name against this app's package. The user is dereferenced
     * directly, so callers must pass a non-null user.
     */
    private int getUserMarkResId(UserInfo user) {
        int resId = -1;
        int type = 0;

        List<Medal> medals = user.getMedalList();
        if (medals != null) {
            Medal medal;
            // type 2 wins outright; type 4 outranks type 3
            for (int i = 0; i < medals.size(); i ++) {
                medal = medals.get(i);

                if (medal.getType() == 2) {
                    type = medal.getType();
                    break;
                } else if (medal.getType() == 4) {
                    type = medal.getType();
                } else if (medal.getType() == 3 && type != 4) {
                    if (52 == medal.getId())
                        type = medal.getType();
                }
            }

            // Any other final type, including 0 when nothing matched, leaves resId at -1.
            if (type == 2) {
                resId = context.getResources().getIdentifier("icon_usermark_guan",
                        "drawable", context.getPackageName());
            } else if (type == 3) {
                resId = context.getResources().getIdentifier("icon_usermark_zhuan",
                        "drawable", context.getPackageName());
            } else if (type == 4) {
                resId = context.getResources().getIdentifier("icon_usermark_god",
                        "drawable", context.getPackageName());
            }
        }

        return resId;
    }

    public ImageView getIvHead() {
        return headView;
    }

    public ImageView getIvHeadFlag() {
        return headFlagView;
    }

    /**
     * A null or empty URL shows the default head at once; otherwise loading is handed to the image
     * loader with rounded display options.
     */
    public void setHead(String url) {
        if (TextUtils.isEmpty(url)) {
            headView.setImageResource(R.drawable.default_head);
        } else {
            ImageLoader.getInstance().displayImage(url, headView,
                    ImageOptions.roundedOptions(75));
        }
    }

    public void setHeadAndFlag(UserInfo user) {
        // For a null user only the head is reset, and the badge view is left as it was.
        if (user == null) {
            headView.setImageResource(R.drawable.default_head);
        } else {
            this.setHead(user.getAvatarUrl());
            this.setHeadFlag(user);
        }
    }

    public void setHeadFlag(UserInfo user) {
        int resId = getUserMarkResId(user);

        // A medal badge takes precedence, so flags and levels are only consulted when the medal
        // lookup returned -1.
        if (resId == -1) {
            String url = getFlagUrl(user);
            if (!TextUtils.isEmpty(url)) {
                headFlagView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(url, headFlagView);
            } else {
                headFlagView.setVisibility(View.VISIBLE);
                // The level is shifted by one before matching. Level 1 gives case 2 and
                // icon_level2, and level 3 gives icon_level4. Level 0, negatives and 5 or more
                // fall to default and hide the badge. Visibility is set to visible first so each
                // matched case only has to set the image.
                switch (user.getLevel() + 1) {
                    case 2:
                        headFlagView.setImageResource(R.drawable.icon_level2);
                        break;
                    case 3:
                        headFlagView.setImageResource(R.drawable.icon_level3);
                        break;
                    case 4:
                        headFlagView.setImageResource(R.drawable.icon_level4);
                        break;
                    case 5:
                        headFlagView.setImageResource(R.drawable.icon_level5);
                        break;
                    default:
                        headFlagView.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        } else {
            headFlagView.setImageResource(resId);
            headFlagView.setVisibility(View.VISIBLE);
        }
    }

}
