/*
 * Holds six version strings in public final fields. The constructor assigns them in parameter
 * order without checking, so any of them may be null.
 */
package com.vallalor.minerva.utils;

/** The data engine's version texts. */
public class AppVersionInfo {
    public final String about;
    public final String buildDate;
    public final String build;
    public final String document;
    public final String external;
    public final String product;

    /**
     * Arguments follow field order: buildDate comes second and build third, and both are plain
     * Strings, so a swap compiles silently.
     */
    public AppVersionInfo(String about, String buildDate, String build, String document, String external, String product) {
        this.about = about;
        this.buildDate = buildDate;
        this.build = build;
        this.document = document;
        this.external = external;
        this.product = product;
    }
}
