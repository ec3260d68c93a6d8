/*
 * Binds one discussion to the item_discuss layout: avatar through ImageLoader, then nickname and
 * content. The like line's count, selected state and colour all follow the row's like status.
 * Tapping the like line passes the row to the list view's onItemClick, which decides what happens
 * next.
 */
package com.app.hongxinglin.ui.curriculum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.hongxinglin.R;
import com.app.hongxinglin.ui.adapter.ItemType;
import com.app.hongxinglin.ui.model.entity.DiscussBean;

import app.base.core.util.ImageLoader;
import h.app.core.mvp.listener.ListDataView;

/** A discussion: avatar, name, text and a like control that hands the row to the list view. */
public class ColumnDiscussType extends ItemType<DiscussBean> {

    private final ListDataView listDataView;

    public ColumnDiscussType(Context context, ListDataView listDataView) {
        super(context);
        this.listDataView = listDataView;
    }

    @Override
    public View create(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_discuss, parent, false);
    }

    @Override
    public void bind(View view, DiscussBean item, int position) {
        ImageLoader.loadAvatar(context, item.getAvatar(), view.findViewById(R.id.avatar));
        ((TextView) view.findViewById(R.id.name)).setText(item.getNickName());
        ((TextView) view.findViewById(R.id.content)).setText(item.getContent());
        TextView like = view.findViewById(R.id.like);
        like.setText("赞 " + item.getLikeNum());
        like.setSelected(item.isCurrentUserLikeStatus());
        // One colour when the current user has liked the row and another otherwise, switched by
        // the same flag as the selected state.
        like.setTextColor(item.isCurrentUserLikeStatus() ? 0xFFE53935 : 0xFF757575);
        // The listener is replaced on every bind, so a recycled view never keeps an old row's
        // handler. The bind-time position is sent as both position and key.
        like.setOnClickListener(v -> listDataView.onItemClick(item, position, position));
    }
}
