/*
 * Holds the phone of the bound account nested in UserInfoBean; it has no setter.
 */
package com.app.hongxinglin.ui.model.entity;

public class BindPhoneInfo {

    private String phone;

    public String getPhone() {
        return phone;
    }
}
