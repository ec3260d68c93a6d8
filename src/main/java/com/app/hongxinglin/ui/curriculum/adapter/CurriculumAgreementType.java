/*
 * Shows a fixed agreement notice for a CurriculumAgreement row. The text is set once in create,
 * since the row carries no data to bind.
 */
package com.app.hongxinglin.ui.curriculum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.hongxinglin.ui.adapter.ItemType;
import com.app.hongxinglin.ui.model.entity.CurriculumAgreement;

/** The agreement row of a course that needs one. */
public class CurriculumAgreementType extends ItemType<CurriculumAgreement> {

    public CurriculumAgreementType(Context context) {
        super(context);
    }

    @Override
    public View create(ViewGroup parent) {
        TextView textView = textView(context);
        textView.setText("报名即表示同意《课程服务协议》");
        return textView;
    }

    /**
     * Nothing to fill: CurriculumAgreement has no fields, so every view keeps the text set in
     * create.
     */
    @Override
    public void bind(View view, CurriculumAgreement item, int position) {
    }
}
