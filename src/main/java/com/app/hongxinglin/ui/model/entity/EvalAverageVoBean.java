/*
 * Holds a course's three average scores, set through the constructor and shown by
 * ColumnDiscussHeaderType to one decimal.
 */
package com.app.hongxinglin.ui.model.entity;

public class EvalAverageVoBean {

    private double contentAverage;

    private double teacherAverage;

    private double serviceAverage;

    public EvalAverageVoBean(double contentAverage, double teacherAverage, double serviceAverage) {
        this.contentAverage = contentAverage;
        this.teacherAverage = teacherAverage;
        this.serviceAverage = serviceAverage;
    }

    public double getContentAverage() {
        return contentAverage;
    }

    public double getTeacherAverage() {
        return teacherAverage;
    }

    public double getServiceAverage() {
        return serviceAverage;
    }
}
