/*
 * Shows a course's introduction page as a list built from one course bean handed in through
 * bindCurriculumInfo, since getData is empty and loads nothing itself. That method adds up to
 * three kinds of row in a fixed order, and the multi-type adapter picks each row's renderer by the
 * item's class. Unless the fragment was created with isOnlyIntroduce set, initView adds a tappable
 * notice bar above the list and asks the presenter for refund-tip text. That text arrives in
 * onGetRefundTip, and showNoticeDialog shows it in a dialog. initData must read the arguments
 * before initView runs, because addNoticeView depends on isOnlyIntroduce.
 */
package com.app.hongxinglin.ui.curriculum.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.hongxinglin.R;
import com.app.hongxinglin.ui.adapter.MultiTypeAdapter;
import com.app.hongxinglin.ui.base.BaseAppListFragment;
import com.app.hongxinglin.ui.curriculum.adapter.ColumnClassType;
import com.app.hongxinglin.ui.curriculum.adapter.ColumnCourseType;
import com.app.hongxinglin.ui.curriculum.adapter.CurriculumAgreementType;
import com.app.hongxinglin.ui.curriculum.adapter.SystemClassWebType;
import com.app.hongxinglin.ui.dialog.IssueDialog;
import com.app.hongxinglin.ui.model.LoadingMenu;
import com.app.hongxinglin.ui.model.entity.AgreementBean;
import com.app.hongxinglin.ui.model.entity.ClassDescBean;
import com.app.hongxinglin.ui.model.entity.CurriculumAgreement;
import com.app.hongxinglin.ui.model.entity.CurriculumClassData;
import com.app.hongxinglin.ui.model.entity.CurriculumInfosBean;
import com.app.hongxinglin.ui.model.entity.RecommendCurriculumBean;
import com.app.hongxinglin.ui.presenter.ColumnSuggestPresenter;

import h.app.core.di.component.DaggerFragmentComponent;
import h.app.core.mvp.contract.CurriculumView;
import app.base.core.util.AdapterFactory;
import app.base.core.util.DensityUtils;
import h.n.a.b.a.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColumnSuggestFragment extends BaseAppListFragment<ColumnSuggestPresenter> implements CurriculumView {

    /**
     * Notice bar created by addNoticeView; it stays null when isOnlyIntroduce is true.
     */
    public TextView tipView;

    /**
     * When true, no notice bar is added and no refund-tip request is sent.
     */
    public boolean isOnlyIntroduce;

    public CurriculumInfosBean curriculumInfo;

    /**
     * Values are stored as arguments so they survive the framework re-creating the fragment. This
     * class reads back only "isOnlyIntroduce".
     */
    public static ColumnSuggestFragment newInstance(String currCode, boolean isOnlyIntroduce) {
        Bundle bundle = new Bundle();
        bundle.putString("currCode", currCode);
        bundle.putBoolean("isOnlyIntroduce", isOnlyIntroduce);
        ColumnSuggestFragment columnSuggestFragment = new ColumnSuggestFragment();
        columnSuggestFragment.setArguments(bundle);
        return columnSuggestFragment;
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
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // A fragment created without newInstance has no arguments, so isOnlyIntroduce stays false
        // and the notice bar is shown.
        if (getArguments() != null) {
            isOnlyIntroduce = getArguments().getBoolean("isOnlyIntroduce");
        }
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
        // Clears the base class's loaded flags together with the view, so a recreated view starts
        // again from the unloaded state.
        isDataLoaded = false;
        isPageLoaded = false;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        addNoticeView(binding.container, view.getContext());
        // The loading indicator is marked loaded at once, because this fragment fetches no list
        // itself and waits for bindCurriculumInfo.
        hideLoading();
    }

    @Override
    public void onLoadFinished() {
        binding.loadingView.setmCurrentStatus(LoadingMenu.STATUS_LOADED);
    }


    @Override
    public void hideLoading() {
        if (loadingLayout != null)
            loadingLayout.setmCurrentStatus(LoadingMenu.STATUS_LOADED);
    }

    //添加报名须知
    public final void addNoticeView(FrameLayout container, Context context) {
        if (isOnlyIntroduce) return;
        tipView = new TextView(context);
        tipView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(44)));
        tipView.setText("报名须知：如果报名有任何疑问，可以点击查看");
        tipView.setPadding(DensityUtils.dp2px(16), 0, DensityUtils.dp2px(16), 0);
        tipView.setTextColor(context.getResources().getColor(R.color.blue_b70));
        tipView.setTextSize(16);
        tipView.setBackgroundResource(2131099711);
        tipView.setGravity(Gravity.CENTER_VERTICAL);
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoticeDialog();
            }
        });
        container.addView(tipView);
        container.setVisibility(View.VISIBLE);
        // The answer comes back through onGetRefundTip. Until then, refundTip keeps its built-in
        // text.
        presenter.getRefundTip();


    }

    @Override
    public void getData() {

    }

    /**
     * Ignores null data, other types and a fragment that is not attached. Example: showProd 1 with
     * two goods, an empty introduction and needAgree 1 gives two rows: one CurriculumClassData
     * holding both goods, then a CurriculumAgreement.
     */
    public void bindCurriculumInfo(@Nullable Object data) {
        if (data == null || !isAdded()) return;
        if (data instanceof CurriculumInfosBean) {
            curriculumInfo = ((CurriculumInfosBean) data);
            List<Object> objectList = new ArrayList<>();
            if (curriculumInfo.getShowProd() == 1) {//显示产品
                // All goods are wrapped in a single CurriculumClassData, so they render as one
                // row. A null or empty goods list adds no row.
                if (curriculumInfo.getCurriculumGoodss() != null && curriculumInfo.getCurriculumGoodss().size() > 0) {
                    CurriculumClassData classData = new CurriculumClassData();
                    classData.setCurriculumGoodss(curriculumInfo.getCurriculumGoodss());
                    objectList.add(classData);
                }
            }
            if (!TextUtils.isEmpty(curriculumInfo.getCurriculumIntroduce())) {
                ClassDescBean classDescBean = new ClassDescBean();
                // The introduction string is stored as webUrl, which SystemClassWebType renders.
                classDescBean.webUrl = curriculumInfo.getCurriculumIntroduce();
                classDescBean.isStart = false;
                classDescBean.isColumn = curriculumInfo.getCurriculumCategory();
                objectList.add(classDescBean);
            }
            if (curriculumInfo.getNeedAgree() == 1)
                objectList.add(new CurriculumAgreement());

            // onLoadList replaces the list even when it is empty, for example with showProd 0, no
            // introduction and needAgree 0.
            onLoadList(objectList);

        }
    }


    /**
     * Each item class maps to the row type that draws it, so an item added to the list needs a
     * matching entry here.
     */
    @Override
    public MultiTypeAdapter provideAdapter() {
        Map map = new HashMap<>();
        map.put(CurriculumClassData.class, new ColumnClassType(context));
        map.put(ClassDescBean.class, new SystemClassWebType(context));
        map.put(RecommendCurriculumBean.class, new ColumnCourseType(context));
        map.put(CurriculumAgreement.class, new CurriculumAgreementType(context));


        return AdapterFactory.createAdapter(recyclerView, dataList, map, new LinearLayoutManager(context));

    }

    /**
     * Fallback shown until onGetRefundTip supplies a non-empty description.
     */
    public String refundTip = "1、报名成功后，可以在青竹园三端进行学习，推荐使用APP学习；\n" +
            "2、本课程为虚拟课程，交付形式为虚拟，课程有效期按照公司相关规定为5年期；\n" +
            "3、付费课程如果需要退款，可以联系对应的课程老师进行申请，一经同意，款项会原路退回到付款账户；";

    public Dialog noticeDialog = null;

    /**
     * Turns simple paragraph HTML into lines: "</p>" becomes a newline and "<p>" is removed.
     * Example: "<p>A</p><p>B</p>" becomes "A\nB\n". Other tags are kept as they are, and a null
     * bean or empty description leaves the current text unchanged.
     */
    @Override
    public void onGetRefundTip(AgreementBean agreementBean) {
        if (agreementBean != null && !TextUtils.isEmpty(agreementBean.getDescs())) {
            refundTip = agreementBean.getDescs()
                    .replaceAll("</p>", "\n")
                    .replaceAll("<p>", "");
        }

    }

    /**
     * The dialog is built on the first tap and reused after that. Its content is set only at build
     * time, so tip text that arrives after the first tap does not change it. requireActivity
     * throws if the fragment is not attached.
     */
    public final void showNoticeDialog() {
        if (noticeDialog == null) {
            IssueDialog dialog = new IssueDialog(requireActivity());
            dialog.setConfirmText("我知道了");
            dialog.setDialogTitle("报名须知");
            dialog.setCancelVisible(false);
            dialog.setContentText(refundTip);
            noticeDialog = dialog;
        }
        noticeDialog.show();

    }
}
