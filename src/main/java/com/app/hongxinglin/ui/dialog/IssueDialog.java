/*
 * Builds a notice dialog in code with the window title bar removed. A vertical stack holds the
 * title, the content, a cancel button and a confirm button. Callers fill the texts through the
 * setters and can hide the cancel button.
 */
package com.app.hongxinglin.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A notice with a title, a text, and a confirm button that closes it. */
public class IssueDialog extends Dialog {

    private final TextView titleView;

    private final TextView contentView;

    private final Button cancelButton;

    private final Button confirmButton;

    public IssueDialog(Activity activity) {
        super(activity);
        // Has to come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding is in raw pixels, not dp.
        layout.setPadding(48, 48, 48, 48);
        titleView = new TextView(activity);
        titleView.setTextSize(18);
        contentView = new TextView(activity);
        cancelButton = new Button(activity);
        cancelButton.setText("取消");
        // Its label stays empty until setConfirmText is called, while the cancel label is fixed
        // above.
        confirmButton = new Button(activity);
        // Both buttons only dismiss, so the caller learns nothing about which one was pressed.
        cancelButton.setOnClickListener(v -> dismiss());
        confirmButton.setOnClickListener(v -> dismiss());
        // The order of these adds is the top-to-bottom order on screen.
        layout.addView(titleView);
        layout.addView(contentView);
        layout.addView(cancelButton);
        layout.addView(confirmButton);
        setContentView(layout);
    }

    public void setDialogTitle(String title) {
        titleView.setText(title);
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    /**
     * GONE also frees the button's space, so the confirm button moves up into it.
     */
    public void setCancelVisible(boolean visible) {
        cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
