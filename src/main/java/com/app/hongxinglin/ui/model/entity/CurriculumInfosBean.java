/*
 * Course info that Gson parses from the curriculum/info reply, filling the private fields by their
 * JSON names. CurriculumActivity hands one instance to both course fragments.
 */
package com.app.hongxinglin.ui.model.entity;

import java.util.List;

public class CurriculumInfosBean {

    private String curriculumCode;

    private int showProd;

    /**
     * Stays null when the reply has no curriculumGoodss field, as Gson leaves missing fields
     * unset.
     */
    private List<CurriculumGoodsBean> curriculumGoodss;

    private String curriculumIntroduce;

    private int curriculumCategory;

    private int needAgree;

    /**
     * Likewise null when the reply carries no evalAverageVo.
     */
    private EvalAverageVoBean evalAverageVo;

    public String getCurriculumCode() {
        return curriculumCode;
    }

    public int getShowProd() {
        return showProd;
    }

    public List<CurriculumGoodsBean> getCurriculumGoodss() {
        return curriculumGoodss;
    }

    public String getCurriculumIntroduce() {
        return curriculumIntroduce;
    }

    public int getCurriculumCategory() {
        return curriculumCategory;
    }

    public int getNeedAgree() {
        return needAgree;
    }

    public EvalAverageVoBean getEvalAverageVo() {
        return evalAverageVo;
    }
}
