/*
 * Shows any String row as one padded title line.
 */
package com.app.hongxinglin.ui.curriculum.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.hongxinglin.ui.adapter.ItemType;

/** A title row. */
public class ColumnDiscussCommentTitleType extends ItemType<String> {

    /**
     * Passes no context, so the inherited field stays null and create takes the context from the
     * parent.
     */
    public ColumnDiscussCommentTitleType() {
        super(null);
    }

    @Override
    public View create(ViewGroup parent) {
        return textView(parent.getContext());
    }

    @Override
    public void bind(View view, String item, int position) {
        ((TextView) view).setText(item);
    }
}
