/*
 * Holds the fields of one list row as plain mutable properties with a getter and setter each.
 * Nothing is checked, so every field keeps its Java default (null, or 0 for the view type) until a
 * caller sets it.
 */
package com.zendeLia.withIndian;

import android.graphics.drawable.Drawable;

/**
 * One entry of the list: an installed app, or an ad row when the view type is 1.
 */
public class AppInfoModel {

    private String appName;
    private String appPackage;
    private Drawable appIcon;
    private String country;
    /**
     * Per the class comment, 1 marks an ad row; the default 0 is not 1, so a model whose type is
     * never set is not an ad row.
     */
    private int viewType;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
