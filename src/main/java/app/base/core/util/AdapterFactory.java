/*
 * Puts a MultiTypeAdapter, built over the given rows and class-to-ItemType map, into the
 * RecyclerView together with the layout manager. It returns the adapter so the caller can later
 * hand it new rows through refreshData.
 */
package app.base.core.util;

import androidx.recyclerview.widget.RecyclerView;

import com.app.hongxinglin.ui.adapter.ItemType;
import com.app.hongxinglin.ui.adapter.MultiTypeAdapter;

import java.util.List;
import java.util.Map;

public class AdapterFactory {

    public static MultiTypeAdapter createAdapter(RecyclerView recyclerView, List list,
                                                 Map<Class<?>, ItemType> classToTypeMap,
                                                 RecyclerView.LayoutManager layoutManager) {
        // The adapter keeps this list reference itself rather than a copy.
        MultiTypeAdapter adapter = new MultiTypeAdapter(list, classToTypeMap);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return adapter;
    }
}
