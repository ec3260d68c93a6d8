/*
 * Holds a user's token and huid along with the nested bound-phone info, all read through getters
 * only.
 */
package com.app.hongxinglin.ui.model.entity;

public class UserInfoBean {

    private String token;

    private String huid;

    private BindPhoneInfo bindPhoneInfo;

    public String getToken() {
        return token;
    }

    public String getHuid() {
        return huid;
    }

    public BindPhoneInfo getBindPhoneInfo() {
        return bindPhoneInfo;
    }
}
