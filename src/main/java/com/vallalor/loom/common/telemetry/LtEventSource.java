package com.vallalor.loom.common.telemetry;

import java.util.EnumSet;

/**
 * Where telemetry events come from: the desktop builder and its command line, the flow service on
 * server or online (conductor), or the web authoring service on server or online (Pwa).
 */
public enum LtEventSource {
    Desktop("desktop"),
    Cli("cli"),
    Server("server"),
    Online("online"),
    Pwa("pwa"),
    PwaOnline("pwaOnline");

    private static final EnumSet<LtEventSource> DESKTOP = EnumSet.of(Desktop, Cli);
    private static final EnumSet<LtEventSource> SERVER = EnumSet.of(Server, Online, Pwa, PwaOnline);
    private static final EnumSet<LtEventSource> ONLINE = EnumSet.of(Online, PwaOnline);
    private static final EnumSet<LtEventSource> CONDUCTOR = EnumSet.of(Server, Online);

    private final String environmentName;

    LtEventSource(String environmentName) {
        this.environmentName = environmentName;
    }

    /** The source named by the telemetry environment setting; an unknown or missing name is Desktop. */
    public static LtEventSource fromEnvironmentName(String name) {
        if (name != null) {
            for (LtEventSource source : values()) {
                if (source.environmentName.equalsIgnoreCase(name.trim())) {
                    return source;
                }
            }
        }
        return LoomTelemetryConfig.defaultEventSource;
    }

    public static boolean isDesktopType(LtEventSource source) {
        return source != null && DESKTOP.contains(source);
    }

    public static boolean isServerType(LtEventSource source) {
        return source != null && SERVER.contains(source);
    }

    public static boolean isOnlineType(LtEventSource source) {
        return source != null && ONLINE.contains(source);
    }

    public static boolean isConductorType(LtEventSource source) {
        return source != null && CONDUCTOR.contains(source);
    }
}
