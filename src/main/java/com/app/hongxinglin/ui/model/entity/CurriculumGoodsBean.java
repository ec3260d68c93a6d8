/*
 * One goods of a course, its name and a double price, both printed by ColumnClassType.
 */
package com.app.hongxinglin.ui.model.entity;

public class CurriculumGoodsBean {

    private String goodsName;

    private double price;

    public String getGoodsName() {
        return goodsName;
    }

    public double getPrice() {
        return price;
    }
}
