/*
 * Lists the property files the app loads at startup. Each entry holds its resource path, whether a
 * failed load stops startup, and the reason logged when an optional file is skipped.
 */
package com.vallalor.loom.rest.spring;

public enum MaestroPropertySource {

    ServerProperties(
            "META-INF/resources/application-srv.properties",
            false,
            "This is only supplied in a flow processor context."),
    WebProperties(
            "META-INF/resources/application-web.properties",
            false,
            "This is only supplied in a flow editor context."),
    /**
     * Loaded as YAML by its own method, not through the properties-file loader the other entries
     * use.
     */
    FeatureFlags(
            "META-INF/resources/default-settings.yml",
            false,
            "This is only supplied in a server context."),
    /**
     * The only required entry; its reason is null because a failed load throws instead of logging
     * it.
     */
    DefaultProperties("classpath:/config-defaults.properties", true, null),
    VersionProperties(
            "META-INF/resources/version.properties",
            false,
            "This file is only supplied in a server context."),
    CLIBuildVersionProperties(
            "classpath:/buildVersion.properties",
            false,
            "Only required to supply version information to CLI."),
    ;

    public String path;
    public boolean isRequired;
    public String notLoadedReason;

    MaestroPropertySource(String path, boolean isRequired, String notLoadedReason) {
        this.path = path;
        this.isRequired = isRequired;
        this.notLoadedReason = notLoadedReason;
    }
}
