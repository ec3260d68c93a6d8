/*
 * Wraps a course's goods list into a single row object, so ColumnClassType can draw all the goods
 * as one list entry.
 */
package com.app.hongxinglin.ui.model.entity;

import java.util.List;

public class CurriculumClassData {

    private List<CurriculumGoodsBean> curriculumGoodss;

    public List<CurriculumGoodsBean> getCurriculumGoodss() {
        return curriculumGoodss;
    }

    public void setCurriculumGoodss(List<CurriculumGoodsBean> curriculumGoodss) {
        this.curriculumGoodss = curriculumGoodss;
    }
}
