/*
 * Immutable record of a desktop installation: its path and four version parts, each a string
 * stored exactly as passed to the constructor. Nothing is parsed or checked.
 */
package com.vallalor.minerva.utils;

/** Where the desktop application is installed and which version it is. */
public class TableauDesktopInfo {
    public final String path;
    /**
     * The version parts stay strings, so a caller that wants to compare versions numerically must
     * parse them first.
     */
    public final String versionRelease;
    public final String versionYear;
    public final String versionDatestamp;
    public final String versionTimestamp;

    public TableauDesktopInfo(String path, String versionRelease, String versionYear, String versionDatestamp, String versionTimestamp) {
        this.path = path;
        this.versionRelease = versionRelease;
        this.versionYear = versionYear;
        this.versionDatestamp = versionDatestamp;
        this.versionTimestamp = versionTimestamp;
    }
}
