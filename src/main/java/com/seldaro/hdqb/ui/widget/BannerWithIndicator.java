/*
 * Combines a Banner, a point indicator and a title, all inflated from one layout, and turns banner
 * clicks into statistics events and in-app navigation. The page-change and click helpers are built
 * with this view, and the static accessors expose the private indicator and title setter.
 * Navigation happens only after setActivity. setBannerInfoList copies the items, pads an empty
 * list with one blank item, and sizes the indicator.
 */
package com.seldaro.hdqb.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.BaseActivity;
import com.seldaro.hdqb.ui.fragment.ArticleDetailFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerItem;
import unnamed.BannerItemBuilder;
import unnamed.IndicatorBannerListener;
import unnamed.IndicatorPageChangeListener;
import unnamed.StatisticsAgent;
import unnamed.WebFragment;

public class BannerWithIndicator extends RelativeLayout {
    private Banner banner;
    private PointIndicator indicator;
    private TextView titleView;
    private BaseActivity activity;
    private boolean isHomeBanner = false;

    public BannerWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BannerWithIndicator(Context context) {
        super(context);
        initViews();
    }

    /**
     * Give code outside this class access to the private indicator and title setter.
     */
    public static PointIndicator getIndicator(BannerWithIndicator view) {
        return view.indicator;
    }

    public static void applyTitle(BannerWithIndicator view, String title) {
        view.setTitle(title);
    }

    /**
     * The layout must define the banner, title and indicator ids; the listeners are wired only
     * after those views are found.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.widget_banner, this);
        banner = (Banner) findViewById(R.id.banner);
        titleView = (TextView) findViewById(R.id.title);
        indicator = (PointIndicator) findViewById(R.id.indicator);
        initPageListener();
        banner.setClickListener(new IndicatorBannerListener(this));
    }

    private void initPageListener() {
        banner.setOnPageChangeListener(new IndicatorPageChangeListener(this));
    }

    /**
     * A null or empty title hides the view instead of showing empty text.
     */
    private void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null items are ignored. A home banner logs event 106 and any other logs 107, then 110 is
     * logged with the article id. A positive article id opens the article when an activity is set;
     * otherwise the link URL is used, and an empty URL, or any link without an activity, does
     * nothing.
     */
    public void onBannerClick(BannerItem selectedAd) {
        if (selectedAd != null) {
            // 统计
            if (isHomeBanner) {
                StatisticsAgent.onEvent(getContext(), "106", "banner");
            } else {
                StatisticsAgent.onEvent(getContext(), "107", "banner");
            }
            // Event 110 is logged before navigation is decided, so it is recorded even when the
            // click then opens nothing.
            StatisticsAgent.onEvent(getContext(), "110", String.valueOf(selectedAd.getArticleId()));
            // 执行打开操作
            if (selectedAd.getArticleId() > 0 && activity != null) {
                Bundle args = new Bundle();
                args.putInt("ArticleId", selectedAd.getArticleId());
                activity.pushFragment(new ArticleDetailFragment(), args);

            } else {
                // WEB
                String url = selectedAd.getLinkUrl();
                if (!TextUtils.isEmpty(url)) {
                    // External links go to whatever app handles ACTION_VIEW for the URI. A parse
                    // or start failure, such as no app that can handle it, is printed and
                    // swallowed.
                    if (selectedAd.isExternalLink() && activity != null) {
                        // 跳转到其它
                        try {
                            Uri uri = Uri.parse(url);

                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            activity.startActivity(it);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (activity != null) {
                        Bundle extras = new Bundle();

                        // 跳转到web
                        extras.putString("webUrl", url);
                        activity.pushFragment(new WebFragment(), extras);
                    }
                }
            }
        }
    }

    public Banner getBanner() {
        return this.banner;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setBannerInfoList(List bannerInfoList) {
        if (bannerInfoList != null) {
            // The caller's list is copied, so the padding below never changes it and the Banner
            // holds its own list.
            List infoList = new ArrayList();
            infoList.addAll(bannerInfoList);
            // An empty list gets one placeholder with empty image, link and title, so the pager
            // still has one page.
            if (bannerInfoList.size() == 0) {
                BannerItemBuilder builder = BannerItem.newBuilder();
                builder.setImageUrl("");
                builder.setLinkUrl("");
                builder.setExternalLink(false);
                builder.setTitle("");
                infoList.add(builder.build());
            }
            banner.setBannerInfoList(infoList);

            // The indicator uses the caller's count, so an empty list shows zero points although
            // the pager holds the placeholder.
            indicator.setSize(bannerInfoList.size());
            // Shows the first item's title; for an empty list the title view keeps whatever it
            // showed before.
            if (bannerInfoList != null && bannerInfoList.size() > 0) {
                setTitle(((BannerItem) bannerInfoList.get(0)).getTitle());
            }
        }

    }

    /**
     * Read at click time to choose event 106 over 107, so it may be set before or after the items.
     */
    public void setIsHomeBanner(boolean isHomeBanner) {
        this.isHomeBanner = isHomeBanner;
    }

}
