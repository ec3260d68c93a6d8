/*
 * Base for per-class row renderers. create builds a new view for a new holder, and bind fills that
 * view for one row, so bind must reset whatever a recycled view may still show.
 */
package com.app.hongxinglin.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** How MultiTypeAdapter shows the rows of one class. */
public abstract class ItemType<T> {

    /**
     * Can be null, as in ColumnDiscussCommentTitleType; such subclasses take the context from the
     * parent view instead.
     */
    protected final Context context;

    protected ItemType(Context context) {
        this.context = context;
    }

    public abstract View create(ViewGroup parent);

    public abstract void bind(View view, T item, int position);

    protected static TextView textView(Context context) {
        TextView textView = new TextView(context);
        // Padding is in raw pixels, not dp.
        textView.setPadding(32, 24, 32, 24);
        return textView;
    }
}
