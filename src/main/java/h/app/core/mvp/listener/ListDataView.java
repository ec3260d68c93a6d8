/*
 * A view that receives a page of rows and row taps carrying a position and a key.
 */
package h.app.core.mvp.listener;

import java.util.List;

public interface ListDataView {

    void onLoadList(List list);

    void onItemClick(Object item, int position, int key);
}
