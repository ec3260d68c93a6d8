/*
 * Shows a recommended course as one padded text line holding its name. create makes the TextView
 * and bind only replaces the text, so a recycled view needs no other reset.
 */
package com.app.hongxinglin.ui.curriculum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.hongxinglin.ui.adapter.ItemType;
import com.app.hongxinglin.ui.model.entity.RecommendCurriculumBean;

/** A recommended course. */
public class ColumnCourseType extends ItemType<RecommendCurriculumBean> {

    public ColumnCourseType(Context context) {
        super(context);
    }

    @Override
    public View create(ViewGroup parent) {
        return textView(context);
    }

    @Override
    public void bind(View view, RecommendCurriculumBean item, int position) {
        ((TextView) view).setText(item.getCurriculumName());
    }
}
