/*
 * Shows the three average scores of a course on one line, each rounded to one decimal.
 */
package com.app.hongxinglin.ui.curriculum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.hongxinglin.ui.adapter.ItemType;
import com.app.hongxinglin.ui.model.entity.EvalAverageVoBean;

import java.util.Locale;

/** The course's three average scores. */
public class ColumnDiscussHeaderType extends ItemType<EvalAverageVoBean> {

    public ColumnDiscussHeaderType(Context context) {
        super(context);
    }

    @Override
    public View create(ViewGroup parent) {
        return textView(context);
    }

    /**
     * Locale.ROOT keeps the decimal point a dot on every device; averages 4.66, 5 and 3.04 show as
     * 4.7, 5.0 and 3.0.
     */
    @Override
    public void bind(View view, EvalAverageVoBean item, int position) {
        ((TextView) view).setText(String.format(Locale.ROOT, "内容 %.1f  讲师 %.1f  服务 %.1f",
                item.getContentAverage(), item.getTeacherAverage(), item.getServiceAverage()));
    }
}
