/*
 * Lists a course's discussion entries page by page and puts an average-rating header at the top of
 * the first page when selectType is 0 or 1. newInstance stores the filters as arguments, initData
 * reads them, and getData passes them to presenter.getDiscussList. It sends no request for the two
 * channels checked in getData. Liking is a round trip: onItemClick sends the request with the
 * entry's current status, and onEvaluateLikeStatus flips the local state and count. The course
 * bean stored by bindCurriculumInfo feeds both the header and message posting. Posting goes from
 * showRefundDialog to presenter.addContentMessage, and onAddContentMessageSuccess then closes the
 * dialog and reloads.
 */
package com.app.hongxinglin.ui.curriculum.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.hongxinglin.ui.adapter.MultiTypeAdapter;
import com.app.hongxinglin.ui.base.BaseAppListFragment;
import com.app.hongxinglin.ui.curriculum.adapter.ColumnDiscussCommentTitleType;
import com.app.hongxinglin.ui.curriculum.adapter.ColumnDiscussHeaderType;
import com.app.hongxinglin.ui.curriculum.adapter.ColumnDiscussType;
import com.app.hongxinglin.ui.model.LoadingMenu;
import com.app.hongxinglin.ui.model.entity.CurriculumInfosBean;
import com.app.hongxinglin.ui.model.entity.DiscussBean;
import com.app.hongxinglin.ui.model.entity.EvalAverageVoBean;
import com.app.hongxinglin.ui.presenter.ColumnSuggestPresenter;

import h.app.core.di.component.DaggerFragmentComponent;
import h.app.core.mvp.contract.CurriculumView;
import h.app.core.mvp.listener.ListDataView;
import h.app.core.mvp.view.dialog.RefundDialog;
import app.base.core.util.AdapterFactory;
import app.base.core.util.ChannelUtils;
import app.base.core.util.ListUtils;
import h.n.a.b.a.a;
import h.n.a.f.d_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

/**
 * 讨论
 */
public class DiscussListFragment extends BaseAppListFragment<ColumnSuggestPresenter> implements CurriculumView, ListDataView {
    /**
     * Null until bindCurriculumInfo runs. Until then the header uses defaultEvalAverage and
     * message posting is skipped.
     */
    public CurriculumInfosBean curriculumInfo;

    /**
     * Header used when the course gives no averages. addEvalAverageHeader also checks for this
     * exact instance.
     */
    public EvalAverageVoBean defaultEvalAverage = new EvalAverageVoBean(5d, 5d, 5d);


    /**
     * currCode, contentCode, selectType and selectSelfTag are passed unchanged to getDiscussList.
     * contentCode can also be changed through setContentCode.
     */
    public String currCode;
    public String contentCode;
    public int selectType = 0;
    public int selectSelfTag = 0;

    public static DiscussListFragment newInstance(String currCode, int selectType, int selectSelfTag, String contentCode) {
        DiscussListFragment fragment = new DiscussListFragment();
        Bundle args = new Bundle();
        args.putString("currCode", currCode);
        args.putInt("selectType", selectType);
        args.putInt("selectSelfTag", selectSelfTag);
        args.putString("contentCode", contentCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull a appComponent) {
        DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .fragment(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            currCode = getArguments().getString("currCode");
            // A missing contentCode becomes an empty string, not null, so the null check in
            // showRefundDialog still passes. A missing currCode stays null.
            contentCode = getArguments().getString("contentCode", "");
            selectType = getArguments().getInt("selectType", 0);
            selectSelfTag = getArguments().getInt("selectSelfTag", 0);
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);

    }


    @Override
    public void onLoadFinished() {
        binding.loadingView.setmCurrentStatus(LoadingMenu.STATUS_LOADED);
    }


    @Override
    public void getData() {
        // For these two channels, the loading view is only marked loaded and no request is sent,
        // so the list stays empty.
        String channel = ChannelUtils.getChannel(requireContext());
        if (Objects.equals(ChannelUtils.huaweiChannel, (channel)) || Objects.equals(ChannelUtils.storeChannel, channel)) {
            d_2.b("DiscussListFragment", "getData: 硬件渠道或店铺渠道");
            binding.loadingView.setmCurrentStatus(LoadingMenu.STATUS_LOADED);
            return;
        }
        if (presenter != null) {
            d_2.b("DiscussListFragment", "getData: 其他渠道");
            // The page comes from the base class's pageNum, and it also decides whether
            // addEvalAverageHeader adds the header.
            presenter.getDiscussList(currCode, pageNum, selectType, contentCode, selectSelfTag);
        }
    }

    @Override
    public MultiTypeAdapter provideAdapter() {
        Map map = new HashMap<>();
        map.put(EvalAverageVoBean.class, new ColumnDiscussHeaderType(context));//评价平均数
        // Any String item in the list renders as the comment title row.
        map.put(String.class, new ColumnDiscussCommentTitleType());//评论标题
        map.put(DiscussBean.class, new ColumnDiscussType(context, this));//评论列表
        return AdapterFactory.createAdapter(recyclerView, dataList, map, new LinearLayoutManager(context));

    }

    /**
     * The header is added only for selectType 0 or 1, on page 1, with a non-empty list that does
     * not already hold defaultEvalAverage. Example: selectType 0, pageNum 1 and three entries give
     * the averages at index 0 and four items. The course's own averages replace the default when
     * present.
     */
    public final void addEvalAverageHeader() {
        if (selectType == 0 || selectType == 1) {
            if (ListUtils.isNotEmpty(dataList) && pageNum == 1) {
                if (!dataList.contains(defaultEvalAverage)) {
                    dataList.add(0, curriculumInfo == null || curriculumInfo.getEvalAverageVo() == null ? defaultEvalAverage : curriculumInfo.getEvalAverageVo());
                    adapter.refreshData(dataList);
                }
            }
        }
    }

    @Override
    public void onLoadList(List dataList) {
        // The base call runs first so dataList already holds the new page when the header check
        // runs.
        super.onLoadList(dataList);
        addEvalAverageHeader();
    }

    public void bindCurriculumInfo(@Nullable Object data) {
        if (data == null || !isAdded()) return;
        if (data instanceof CurriculumInfosBean) {
            curriculumInfo = (CurriculumInfosBean) data;
            // Reloads so the header can switch from the default to the course's averages.
            refreshList();

        }

    }

    /**
     * Affects the next getData and the next posted message; it does not reload the list by itself.
     */
    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    @Override
    public void onAddContentMessageSuccess() {
         // Dismisses the dialog, then reloads so the new message appears.
         if (refundDialog != null) {
             refundDialog.dismiss();
         }
        refreshList();
    }

    /**
     * Flips the like status and moves the count by one. Example: likeNum 4, not liked, becomes
     * liked with 5. Flipping again goes back to 4. A toast string is then chosen by the new
     * status, and nothing happens if the adapter is null.
     */
    @Override
    public void onEvaluateLikeStatus(int position) {
        if (adapter == null) return;
        DiscussBean discussBean = (DiscussBean) adapter.getItem(position);
        if (discussBean != null) {
            discussBean.setCurrentUserLikeStatus(!discussBean.isCurrentUserLikeStatus());
            if (discussBean.isCurrentUserLikeStatus()) {
                discussBean.setLikeNum(discussBean.getLikeNum() + 1);
            } else {
                discussBean.setLikeNum(discussBean.getLikeNum() - 1);
            }
            adapter.notifyItemChanged(position);
            if (discussBean.isCurrentUserLikeStatus()) {
                showMessage(getString(2131951807));
            } else {
                showMessage(getString(2131951808));
            }
        }
    }

    public RefundDialog refundDialog;

    public void showRefundDialog() {
        if (refundDialog == null) {
            // The typed text s is posted with contentCode and the course code. Nothing is sent if
            // the presenter, course bean or content code is missing. The callback returns
            // Unit.INSTANCE because RefundDialog takes a Kotlin function. Since the dialog is
            // built once, this callback is reused.
            refundDialog = new RefundDialog(requireActivity(), s -> {
                if (presenter != null && curriculumInfo != null && contentCode != null)
                    presenter.addContentMessage(contentCode, curriculumInfo.getCurriculumCode(), s);
                return Unit.INSTANCE;
            });

        }
        refundDialog.show();
    }

    @Override
    public void onItemClick(Object item, int position, int key) {

        if (item != null && item instanceof DiscussBean) {
            if (presenter != null) {
                DiscussBean dataBean = (DiscussBean) item;
                // A dataType of 1 sends an evaluation like; any other value sends a message like.
                // The flag passed is the status before the change, 1 meaning liked now, and key is
                // handed on unchanged.
                if (dataBean.getDataType() == 1) {
                    presenter.likeEvaluation(dataBean.getId(), dataBean.isCurrentUserLikeStatus() ? 1 : 0, key);
                } else {
                    presenter.likeMessage(dataBean.getId(), dataBean.isCurrentUserLikeStatus() ? 1 : 0, key);
                }
            }
        }
    }


}
