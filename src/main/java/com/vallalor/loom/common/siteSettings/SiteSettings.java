package com.vallalor.loom.common.siteSettings;

/** The settings of a server site that the flow service reads: whether Einstein in flows is on. */
public class SiteSettings {
    private final String siteLuid;
    private final boolean einsteinInFlowEnabled;

    public SiteSettings(String siteLuid, boolean einsteinInFlowEnabled) {
        this.siteLuid = siteLuid;
        this.einsteinInFlowEnabled = einsteinInFlowEnabled;
    }

    public String getSiteLuid() {
        return siteLuid;
    }

    public boolean isEinsteinInFlowEnabled() {
        return einsteinInFlowEnabled;
    }
}
