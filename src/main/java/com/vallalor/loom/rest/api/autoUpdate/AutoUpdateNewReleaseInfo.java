/*
 * Bundles the latest release string, its version description, and one download path per desktop
 * platform into a single JSON response object.
 */
package com.vallalor.loom.rest.api.autoUpdate;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AutoUpdateNewReleaseInfo {
    @JsonProperty("latestRelease")
    public String latestRelease;
    @JsonProperty("newVersion")
    public AutoUpdateVersionDescription newVersion;
    /**
     * Both paths are stored exactly as given; this class does no checking or platform selection.
     */
    @JsonProperty("windowDownloadPath")
    public String windowDownloadPath;
    @JsonProperty("macDownloadPath")
    public String macDownloadPath;

    public AutoUpdateNewReleaseInfo (String latestRelease, AutoUpdateVersionDescription newVersion,
        String windowDownloadPath, String macDownloadPath) {
        this.latestRelease = latestRelease;
        this.newVersion = newVersion;
        this.windowDownloadPath = windowDownloadPath;
        this.macDownloadPath = macDownloadPath;
    }
}
