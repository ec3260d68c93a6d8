/*
 * Data rendered by SystemClassWebType, which reads only webUrl.
 */
package com.app.hongxinglin.ui.model.entity;

public class ClassDescBean {

    /** The introduction: html text, or the url of a page. */
    public String webUrl;

    public boolean isStart;

    public int isColumn;
}
