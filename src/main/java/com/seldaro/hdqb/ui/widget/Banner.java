/*
 * Pages through a list of banner items shown as centre-cropped images. It advances by itself 4
 * seconds after startAutoScroll and pauses while a finger is down. Construction swaps in a custom
 * scroller by reflection, then attaches the adapter and creates the handler and scroll task, all
 * before any items are set. The static accessors expose the item list, added-item cache, handler,
 * task, selected-item listener and next-page step to the helper objects that are given this
 * instance.
 */
package com.seldaro.hdqb.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.AutoScrollTask;
import unnamed.BannerItem;
import unnamed.BannerItemClickListener;
import unnamed.BannerPagerAdapter;
import unnamed.BannerScroller;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.ImageOptions;
import unnamed.OnItemSelectedListener;

public class Banner extends ViewPager {

    private BannerPagerAdapter adapter;

    private List bannerInfos;

    private List infoCache;

    private Handler handler;

    private Runnable scrollTask;

    /**
     * Read when each page view is created, so setImageOptions affects only views made afterwards.
     */
    private DisplayImageOptions imageOptions = ImageOptions.BANNER;

    public Banner(Context context) {
        super(context);
        init();
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static List<BannerItem> getItems(Banner banner) {
        return banner.bannerInfos;
    }

    public static List<BannerItem> getAddedItems(Banner banner) {
        return banner.infoCache;
    }

    public static View createItemView(Banner banner, BannerItem info) {
        return banner.createImageView(info);
    }

    public static OnItemSelectedListener getItemSelectedListener(Banner banner) {
        return banner.clickListener;
    }

    public static void nextPage(Banner banner) {
        banner.scrollToNext();
    }

    public static Handler getScrollHandler(Banner banner) {
        return banner.handler;
    }

    public static Runnable getScrollTask(Banner banner) {
        return banner.scrollTask;
    }

    /**
     * The scroller is swapped before the adapter is set. The no-argument Handler binds to the
     * looper of the thread running the constructor.
     */
    private void init() {

        bannerInfos = new ArrayList();
        infoCache = new ArrayList();

        replaceScroller();
        adapter = new BannerPagerAdapter(this);
        setAdapter(adapter);

        handler = new Handler();
        scrollTask = new AutoScrollTask(this);

    }

    // Swaps ViewPager's internal scroller (field "mScroller") for one using its interpolator (field "sInterpolator")
    private void replaceScroller() {
        // Both fields are private to ViewPager. If either cannot be found or read, the exception
        // is printed and the pager keeps its default scroller.
        try {
            Field interpolator = ViewPager.class
                    .getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);

            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);

            // sInterpolator is static, hence get(null); the new scroller reuses ViewPager's own
            // easing curve.
            BannerScroller mScroller = new BannerScroller(this,
                    getContext(), (Interpolator) interpolator.get(null));
            scroller.set(this, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scrollToNext() {
        int nextPage = getCurrentItem() + 1;
        // With 3 items, from page 2 nextPage is 3, so the pager jumps to 0 without animation; from
        // page 0 it animates to 1. An empty list also resolves to page 0.
        if (nextPage >= bannerInfos.size()) {
            setCurrentItem(0, false);
        } else {
            setCurrentItem(nextPage, true);
        }
    }

    private OnItemSelectedListener clickListener = null;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch only pauses and resumes the timer, and the event still reaches the pager. The next
        // automatic step comes 4 seconds after the finger lifts or the gesture is cancelled.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
                startAutoScroll();
                break;
            case MotionEvent.ACTION_CANCEL:
                startAutoScroll();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void startAutoScroll() {
        // Removing first keeps at most one pending run of this task, however often this is called.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, 4000);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(scrollTask);
    }

    /**
     * A null list is ignored. Otherwise the list is kept by reference, not copied, and the cache
     * is emptied before the adapter is told to refresh.
     */
    public void setBannerInfoList(List infos) {
        if (infos != null) {
            infoCache.clear();
            this.bannerInfos = infos;
            adapter.notifyDataSetChanged();
        }
    }

    public void setClickListener(OnItemSelectedListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 显示选项
     */
    public void setImageOptions(DisplayImageOptions imageOptions) {
        if (imageOptions != null) {
            this.imageOptions = imageOptions;
        }
    }

    /**
     * Each call creates a fresh view whose click listener is bound to this one item.
     */
    private View createImageView(BannerItem info) {
        ImageView iv = new ImageView(this.getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(info.getImageUrl(), iv, imageOptions);
        iv.setOnClickListener(new BannerItemClickListener(this ,info));
        return iv;
    }

}
