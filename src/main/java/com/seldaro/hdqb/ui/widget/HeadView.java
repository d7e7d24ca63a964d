/*
 * Shows a user's avatar with a small corner flag. setHeadAndFlag loads the avatar URL, then picks
 * the flag by priority: a medal mark drawable, else the first flag image URL, else a level icon
 * for levels 1 to 4. setHeadSize resizes the avatar, its parent and the flag in fixed proportion
 * and switches to rounded image options, so it must run before the avatar is loaded for those
 * options to apply.
 */
package com.seldaro.hdqb.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.seldaro.hdqb.R;

import java.util.List;

import unnamed.BbsHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import unnamed.FlagInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.ImageOptions;
import unnamed.Medal;
import unnamed.UserInfo;

public class HeadView extends RelativeLayout {
    private ImageView ivHead;
    private ImageView ivHeadFlag;
    private Context context;
    private DisplayImageOptions imageOptions = ImageOptions.avatarOptions;

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        inflate(context, R.layout.userhead, this);
        ivHead = (ImageView) findViewById(R.id.ivHead);
        ivHeadFlag = (ImageView) findViewById(R.id.ivHeadFlag);
    }

    public ImageView getIvHead() {
        return ivHead;
    }

    public ImageView getIvHeadFlag() {
        return ivHeadFlag;
    }

    /**
     * Only swaps the field, so later flag updates go to the given view, which need not be part of
     * this layout.
     */
    public void setIvHeadFlag(ImageView ivHeadFlag) {
        this.ivHeadFlag = ivHeadFlag;
    }

    /**
     * A null or empty URL shows the bundled default image without going through the loader.
     */
    public void setHead(String url) {
        if (TextUtils.isEmpty(url)) {
            ivHead.setImageResource(R.drawable.default_head);
        } else {
            ImageLoader.getInstance().displayImage(url, ivHead, imageOptions);
        }
    }

    public void setHeadFlag(UserInfo user) {
        // user must be non-null here because the medal lookup reads it directly; setHeadAndFlag
        // checks this.
        int markResId = getUserMarkResId(user);
        if (markResId == -1) {
            String tagUrl = getFlagUrl(user);
            if (!TextUtils.isEmpty(tagUrl)) {
                ivHeadFlag.setVisibility(View.VISIBLE);
                // No options are passed, so the loader's default options apply, unlike for the
                // avatar.
                ImageLoader.getInstance().displayImage(tagUrl, ivHeadFlag);
            } else {
                // 显示级别小标，“级别0”级没有标识
                ivHeadFlag.setVisibility(View.VISIBLE);
                // Level 3 gives case 4 and icon_level4. Level 0, negative levels and levels 5 and
                // above reach default and hide the flag with INVISIBLE, which keeps its space.
                switch (user.getLevel() + 1) {
                    case 2:
                        ivHeadFlag.setImageResource(R.drawable.icon_level2);
                        break;
                    case 3:
                        ivHeadFlag.setImageResource(R.drawable.icon_level3);
                        break;
                    case 4:
                        ivHeadFlag.setImageResource(R.drawable.icon_level4);
                        break;
                    case 5:
                        ivHeadFlag.setImageResource(R.drawable.icon_level5);
                        break;
                    default:
                        ivHeadFlag.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        } else {
            ivHeadFlag.setImageResource(markResId);
            ivHeadFlag.setVisibility(View.VISIBLE);
        }
    }

    public void setHeadAndFlag(UserInfo user) {
        // A null user resets only the avatar; the flag keeps its previous image and visibility.
        if (user == null) {
            ivHead.setImageResource(R.drawable.default_head);
        } else {
            setHead(user.getAvatarUrl());
            setHeadFlag(user);
        }
    }

    public void setHeadSize(int headSize) {
        int headmax = BbsHelper.dipToPx(context, headSize);
        // The existing layout params are edited in place.
        ivHead.getLayoutParams().width = headmax;
        ivHead.getLayoutParams().height = headmax;
        // The rounded options take the raw headSize, not the converted headmax.
        imageOptions = ImageOptions.roundedOptions(headSize);

        // Worked example: a headmax of 90 gives a parent of 90*50/45 = 100 and a flag of 90*18/45
        // = 36. Integer division truncates, so a headmax of 100 gives 111 and 40.
        int fatherImgMax = headmax * 50 / 45;
        ViewGroup.LayoutParams lp = ((View) ivHead.getParent()).getLayoutParams();
        lp.width = fatherImgMax;
        lp.height = fatherImgMax;

        int flagMax = headmax * 18 / 45;
        ivHeadFlag.getLayoutParams().width = flagMax;
        ivHeadFlag.getLayoutParams().height = flagMax;
    }

    /**
     * Type 2 wins and stops the scan, and type 4 replaces anything seen before it. Type 3 counts
     * only with medal id 52 and not after a 4. So medals [3 id 52, 4] give 4, [4, 3 id 52] give 4,
     * and [3 id 10] leave 0, which returns -1.
     */
    private int getUserMarkResId(UserInfo user) {
        int markResId = -1;
        List medalList = user.getMedalList();
        if (medalList != null) {
            int markType = 0;
            for (int i = 0; i < medalList.size(); i++) {
                Medal medal = (Medal) medalList.get(i);
                if (medal.getType() == 2) {
                    // 管理员，最高级
                    markType = medal.getType();
                    break;
                } else if (medal.getType() == 4) {
                    // 大神，第二级
                    markType = medal.getType();
                } else if (medal.getType() == 3 && markType != 4) {
                    // 专家，第三级
                    if (medal.getId() == 52) {
                        markType = medal.getType();
                    }
                }
            }
            // Each mark drawable is looked up by its name in this app's package.
            if (markType == 2) {
                markResId = context.getResources().getIdentifier("icon_usermark_guan", "drawable",
                        context.getPackageName());
            } else if (markType == 3) {
                markResId = context.getResources().getIdentifier("icon_usermark_zhuan", "drawable",
                        context.getPackageName());
            } else if (markType == 4) {
                markResId = context.getResources().getIdentifier("icon_usermark_god", "drawable",
                        context.getPackageName());
            }
        }
        return markResId;
    }

    /**
     * Only the first flag counts; a null user, a null list or an empty list gives null.
     */
    private String getFlagUrl(UserInfo user) {
        String flagUrl = null;
        if (user != null) {
            List flagList = user.getFlagList();
            if (flagList != null) {
                if (flagList.size() != 0) {
                    flagUrl = ((FlagInfo) flagList.get(0)).getUrl();
                }
            }
        }
        return flagUrl;
    }

}
