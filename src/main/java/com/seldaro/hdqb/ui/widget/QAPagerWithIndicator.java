/*
 * Pairs a QAPager with a PointIndicator, both inflated from one layout. setDataList passes the
 * data to the pager, then sizes the indicator from the adapter's count. It also installs a
 * QAPagerPageListener built with this view, which can reach the indicator through the static
 * getIndicator.
 */
package com.seldaro.hdqb.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.seldaro.hdqb.R;

import java.util.List;

import unnamed.QAPagerPageListener;

public class QAPagerWithIndicator extends RelativeLayout {

    private QAPager pager;
    private PointIndicator indicator;

    public QAPagerWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public QAPagerWithIndicator(Context context) {
        super(context);
        init();
    }

    public static PointIndicator getIndicator(QAPagerWithIndicator pagerWithIndicator) {
        return pagerWithIndicator.indicator;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_qapager, this);

        pager = (QAPager) findViewById(R.id.qaPager);
        indicator = (PointIndicator) findViewById(R.id.qaIndicator);
    }

    /**
     * Runs after every data change, even a null list that the pager ignores. The dots are rebuilt
     * with the first one focused, and a new page listener replaces the previous one.
     */
    private void setupPager() {
        indicator.setSize(pager.getAdapter().getCount());
        pager.setOnPageChangeListener(new QAPagerPageListener(this));
    }

    public QAPager getQAPager() {
        return pager;
    }

    public void setDataList(List dataList) {
        pager.setDataList(dataList);
        setupPager();
    }

}
