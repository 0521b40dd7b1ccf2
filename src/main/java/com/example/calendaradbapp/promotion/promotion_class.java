/*
 * Gson target for one promoted app. It has six public string fields named after the feed's keys,
 * and each is also returned by a plain getter.
 */
package com.example.calendaradbapp.promotion;

/**
 * A promoted app as the promotion feeds give it, read with Gson.
 */
public class promotion_class {
    /**
     * Any key missing from the feed leaves its field null.
     */
    public String title;
    public String desc;
    public String action;
    public String url_image;
    public String url_app;
    public String appPackage;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getAction() {
        return action;
    }

    public String getUrl_image() {
        return url_image;
    }

    public String getUrl_app() {
        return url_app;
    }

    public String getAppPackage() {
        return appPackage;
    }
}
