/*
 * Renders a course's goods as a vertical stack of text lines, one line per goods with its name and
 * price. The container is created empty and refilled on every bind.
 */
package com.app.hongxinglin.ui.curriculum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hongxinglin.ui.adapter.ItemType;
import com.app.hongxinglin.ui.model.entity.CurriculumClassData;
import com.app.hongxinglin.ui.model.entity.CurriculumGoodsBean;

/** The course's goods, a line each. */
public class ColumnClassType extends ItemType<CurriculumClassData> {

    public ColumnClassType(Context context) {
        super(context);
    }

    @Override
    public View create(ViewGroup parent) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    @Override
    public void bind(View view, CurriculumClassData item, int position) {
        LinearLayout layout = (LinearLayout) view;
        // A recycled container still holds the previous row's lines; without clearing, it would
        // show both lists.
        layout.removeAllViews();
        // An empty goods list leaves the row blank; a null list throws.
        for (CurriculumGoodsBean goods : item.getCurriculumGoodss()) {
            TextView textView = textView(context);
            // Price is a double, so name A with price 99 shows as "A  ¥99.0".
            textView.setText(goods.getGoodsName() + "  ¥" + goods.getPrice());
            layout.addView(textView);
        }
    }
}
