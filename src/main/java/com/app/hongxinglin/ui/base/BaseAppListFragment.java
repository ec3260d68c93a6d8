/*
 * Runs a paged list through the fragment lifecycle. The subclass receives the app component on
 * attach and supplies the adapter when the view is created. Page 1 loads on the first resume after
 * that. Scrolling down to the bottom bumps pageNum and calls getData again, and the subclass
 * returns rows through onLoadList, which replaces or appends them and re-arms the scroll trigger.
 * pageNum, dataList and isLoadingMore are the shared paging state.
 */
package com.app.hongxinglin.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hongxinglin.app.tinker.HxlApplicationDelegate;
import com.app.hongxinglin.databinding.FragmentBaseListBinding;
import com.app.hongxinglin.ui.adapter.MultiTypeAdapter;
import com.app.hongxinglin.ui.model.LoadingMenu;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import h.n.a.b.a.a;

/**
 * A paged list. Hooks: setupFragmentComponent when attached, initData when created, initView
 * when the view is created, onViewDestroyed when it is destroyed, onLoadFinished after a load.
 */
public abstract class BaseAppListFragment<P> extends Fragment {

    /**
     * Set by field injection, which the subclass starts from setupFragmentComponent during
     * onAttach.
     */
    @Inject
    public P presenter;

    public Context context;

    public FragmentBaseListBinding binding;

    public LoadingMenu loadingLayout;

    public RecyclerView recyclerView;

    /**
     * The one list handed to the adapter on every load; onLoadList clears or extends it in place.
     */
    public List<Object> dataList = new ArrayList<>();

    public MultiTypeAdapter adapter;

    /**
     * The page most recently requested; 1 is the value that makes onLoadList replace rows instead
     * of appending.
     */
    public int pageNum = 1;

    /**
     * Set when the first load starts, so later resumes do not load again; this class never clears
     * it.
     */
    public boolean isDataLoaded;

    /**
     * True once onViewCreated has made the adapter, so onResume never loads into a missing
     * adapter.
     */
    public boolean isPageLoaded;

    /**
     * Blocks further page requests while one is out; only onLoadList clears it.
     */
    private boolean isLoadingMore;

    /**
     * Called from onAttach, before onCreate, with the component kept by HxlApplicationDelegate.
     */
    public abstract void setupFragmentComponent(@NonNull a appComponent);

    public void initData(Bundle savedInstanceState) {
    }

    public void onViewDestroyed() {
    }

    public void initView(View view) {
    }

    public void onLoadFinished() {
    }

    /**
     * Called with pageNum already set to the wanted page; the rows are expected back through
     * onLoadList.
     */
    public abstract void getData();

    /**
     * binding and recyclerView are already set when this runs, so the subclass can attach the
     * adapter to recyclerView, for example through AdapterFactory.
     */
    public abstract MultiTypeAdapter provideAdapter();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // HxlApplicationDelegate.get() is null until the Application's onCreate has run.
        setupFragmentComponent(HxlApplicationDelegate.get().appComponent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBaseListBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        loadingLayout = binding.loadingView;
        recyclerView = binding.recyclerView;
        adapter = provideAdapter();
        // Requests the next page when the user scrolls down (dy > 0) and the list cannot scroll
        // further down; the flag keeps a burst of scroll events from asking twice.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy > 0 && !isLoadingMore && !view.canScrollVertically(1)) {
                    isLoadingMore = true;
                    // Advanced before getData so the subclass asks for the next page: after page
                    // 1, it requests 2.
                    pageNum++;
                    getData();
                }
            }
        });
        // Set only after the adapter exists, which is what onResume checks before loading.
        isPageLoaded = true;
        initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only on the first resume after the view is ready, because isDataLoaded then stays
        // true.
        if (isPageLoaded && !isDataLoaded) {
            isDataLoaded = true;
            getData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onViewDestroyed();
    }

    /** Page 1 replaces the rows, a later page is appended. */
    public void onLoadList(List list) {
        // After refreshList pageNum is 1, so that result replaces all rows; with pageNum 2, ten
        // returned rows are added after the existing ones.
        if (pageNum == 1) {
            dataList.clear();
        }
        // A null list throws here.
        dataList.addAll(list);
        adapter.refreshData(dataList);
        // Re-arms scrolling only once rows arrive, and only then runs the subclass's hook.
        isLoadingMore = false;
        onLoadFinished();
    }

    public void refreshList() {
        // Back to page 1 so the coming result replaces the rows instead of appending;
        // isLoadingMore is left as it is.
        pageNum = 1;
        getData();
    }

    public void hideLoading() {
        // STATUS_LOADED hides the loading view and frees its space.
        loadingLayout.setmCurrentStatus(LoadingMenu.STATUS_LOADED);
    }

    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing here; subclasses override it to react to row taps.
     */
    public void onItemClick(Object item, int position, int key) {
    }
}
