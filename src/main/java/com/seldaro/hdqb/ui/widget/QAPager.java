/*
 * A ViewPager that holds its own page data, inflater and question listeners and hands itself to a
 * QAPagerAdapter. Both constructors run init, which creates that state and attaches the adapter.
 * Setters replace the listeners or the list, and static accessors expose the private fields to
 * other classes.
 */
package com.seldaro.hdqb.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

import unnamed.QAPagerAdapter;
import unnamed.QuestionIconListener;
import unnamed.QuestionListener;

public class QAPager extends ViewPager {

    private LayoutInflater inflater = null;
    private List dataList;
    private QuestionListener clickListener = null;
    private QuestionIconListener iconClickListener = null;

    private QAPagerAdapter adapter;

    public QAPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QAPager(Context context) {
        super(context);
        init();
    }

    public static List getDataList(QAPager pager) {
        return pager.dataList;
    }

    public static LayoutInflater getInflater(QAPager pager) {
        return pager.inflater;
    }

    public static QuestionListener getClickListener(QAPager pager) {
        return pager.clickListener;
    }

    public static QuestionIconListener getIconClickListener(QAPager pager) {
        return pager.iconClickListener;
    }

    /**
     * The inflater and an empty list are created before the adapter is built and set. Because
     * setDataList ignores null, the list accessor never returns null after this.
     */
    private void init() {
        inflater = LayoutInflater.from(getContext());
        dataList = new ArrayList();

        adapter = new QAPagerAdapter(this);
        setAdapter(adapter);
    }

    public void setClickListener(QuestionListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setDataList(List dataList) {
        // A null list is ignored and the current one is kept. A non-null list is stored by
        // reference, not copied, and the adapter is told to refresh.
        if (dataList != null) {
            this.dataList = dataList;
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnIconClickListener(QuestionIconListener iconClickListener) {
        this.iconClickListener = iconClickListener;
    }
}
