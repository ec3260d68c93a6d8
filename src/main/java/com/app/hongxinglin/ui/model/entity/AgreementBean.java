/*
 * Holds the descs text that ColumnSuggestPresenter parses from the refund tip reply.
 */
package com.app.hongxinglin.ui.model.entity;

public class AgreementBean {

    private String descs;

    public String getDescs() {
        return descs;
    }
}
