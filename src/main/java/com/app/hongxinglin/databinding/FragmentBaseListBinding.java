/*
 * Inflates fragment_base_list and looks up its loading view, container and list once. Fragments
 * then read them as fields instead of calling findViewById again.
 */
package com.app.hongxinglin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.hongxinglin.R;
import com.app.hongxinglin.ui.model.LoadingMenu;

/** The views of fragment_base_list. */
public final class FragmentBaseListBinding {

    public final View root;

    public final LoadingMenu loadingView;

    public final FrameLayout container;

    public final RecyclerView recyclerView;

    /**
     * Private, so a binding only comes from inflate with a freshly inflated root.
     */
    private FragmentBaseListBinding(View root) {
        this.root = root;
        loadingView = root.findViewById(R.id.loadingView);
        container = root.findViewById(R.id.container);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static FragmentBaseListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passes false for attaching to the parent. The fragment returns this root from
        // onCreateView and the framework adds it, and a view that already has a parent cannot be
        // added a second time.
        return new FragmentBaseListBinding(inflater.inflate(R.layout.fragment_base_list, parent, false));
    }
}
