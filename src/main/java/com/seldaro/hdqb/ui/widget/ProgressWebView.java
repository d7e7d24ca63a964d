/*
 * A WebView that carries its own thin horizontal progress bar as a child view, placed with
 * absolute-layout coordinates. The constructor builds and attaches the bar, then installs a
 * ProgressChromeClient given this view. The static getProgressBar lets other classes reach the
 * private bar. Scroll callbacks move the bar along with the scroll offset.
 */
package com.seldaro.hdqb.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.seldaro.hdqb.R;

import unnamed.ProgressChromeClient;
import unnamed.BbsHelper;

public class ProgressWebView extends WebView {

    private ProgressBar progressBar = null;
    private View customView = null;
    private WebChromeClient.CustomViewCallback customViewCallback = null;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setProgressDrawable(getContext().getResources()
                .getDrawable(R.drawable.progressbar_bg));

        // The bar is full width and 3 dp tall, converted to pixels, and starts at the content
        // origin.
        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                BbsHelper.dipToPx(getContext(), 3.0F),
                0, 0);
        progressBar.setLayoutParams(layoutParams);
        addView(progressBar);

        setWebChromeClient(new ProgressChromeClient(this));
    }

    public static ProgressBar getProgressBar(ProgressWebView webView) {
        return webView.progressBar;
    }

    // Keeps the progress bar pinned to the visible top-left while scrolling
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // WebView lays its children out in content coordinates, so setting x and y to the scroll
        // offsets l and t moves the bar to the visible area. Setting the params again requests a
        // new layout.
        AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) progressBar
                .getLayoutParams();
        layoutParams.x = l;
        layoutParams.y = t;
        progressBar.setLayoutParams(layoutParams);
        super.onScrollChanged(l, t, oldl, oldt);
    }

}
