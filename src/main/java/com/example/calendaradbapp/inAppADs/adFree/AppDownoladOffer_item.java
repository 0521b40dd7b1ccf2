/*
 * Data holder for one offered app. It has five strings filled from JSON and one install flag set
 * afterwards through its setter.
 */
package com.example.calendaradbapp.inAppADs.adFree;

/**
 * One app of the offers feed ({"apps":[{"name","desc","icon","url","packagename"}]}), read with
 * Gson; installStatus is set after checking the device.
 */
public class AppDownoladOffer_item {
    /**
     * Gson fills these private fields by reflection and matches them by name, so they must keep
     * the feed's key names.
     */
    private String name;
    private String desc;
    private String icon;
    private String url;
    private String packagename;
    /**
     * This flag is not in the feed, so it stays false until setInstallStatus is called.
     */
    private boolean installStatus;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getPackagename() {
        return packagename;
    }

    public boolean isInstallStatus() {
        return installStatus;
    }

    public void setInstallStatus(boolean installStatus) {
        this.installStatus = installStatus;
    }

    @Override
    public String toString() {
        return "AppDownoladOffer_item{name=" + name + ", packagename=" + packagename + ", url=" + url
                + ", installStatus=" + installStatus + "}";
    }
}
