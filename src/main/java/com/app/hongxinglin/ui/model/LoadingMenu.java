/*
 * A ProgressBar whose visibility follows a status code: STATUS_LOADED hides it without keeping its
 * space, and any other value shows it.
 */
package com.app.hongxinglin.ui.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The loading view of a list: shown until its status is STATUS_LOADED. */
public class LoadingMenu extends ProgressBar {

    public static final int STATUS_LOADED = 1;

    /**
     * The context-and-attributes constructor is what lets the view be inflated from a layout such
     * as fragment_base_list.
     */
    public LoadingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmCurrentStatus(int status) {
        setVisibility(status == STATUS_LOADED ? GONE : VISIBLE);
    }
}
