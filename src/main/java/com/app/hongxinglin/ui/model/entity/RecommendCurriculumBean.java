/*
 * A recommended course reduced to its name, which ColumnCourseType shows.
 */
package com.app.hongxinglin.ui.model.entity;

public class RecommendCurriculumBean {

    private String curriculumName;

    public String getCurriculumName() {
        return curriculumName;
    }
}
