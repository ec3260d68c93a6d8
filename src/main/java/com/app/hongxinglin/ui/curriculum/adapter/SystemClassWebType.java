/*
 * Renders a ClassDescBean in a WebView made once per holder. It loads webUrl as a page or as
 * inline html, depending on its prefix.
 */
package com.app.hongxinglin.ui.curriculum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.app.hongxinglin.ui.adapter.ItemType;
import com.app.hongxinglin.ui.model.entity.ClassDescBean;

/** The introduction in a WebView: a page when webUrl is a url, else webUrl as html. */
public class SystemClassWebType extends ItemType<ClassDescBean> {

    public SystemClassWebType(Context context) {
        super(context);
    }

    @Override
    public View create(ViewGroup parent) {
        return new WebView(context);
    }

    @Override
    public void bind(View view, ClassDescBean item, int position) {
        WebView webView = (WebView) view;
        // Anything starting with "http", https included, loads as a page, and anything else, such
        // as "<p>Intro</p>", is rendered as html; a null webUrl throws here.
        if (item.webUrl.startsWith("http")) {
            webView.loadUrl(item.webUrl);
        } else {
            // With no base url, relative links and images inside the html have nothing to resolve
            // against.
            webView.loadDataWithBaseURL(null, item.webUrl, "text/html", "utf-8", null);
        }
    }
}
