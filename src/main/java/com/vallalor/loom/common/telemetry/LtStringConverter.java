package com.vallalor.loom.common.telemetry;

/**
 * Name conversions for telemetry: tracing event and attribute names are snake case.
 */
public final class LtStringConverter {
    private LtStringConverter() {}

    /** "flowCompleted" gives "flow_completed"; "HTTPStatus" gives "http_status". */
    public static String CamelCaseToSnakeCase(String name) {
        if (name == null) {
            return null;
        }
        return name.replaceAll("([A-Z]+)([A-Z][a-z])", "$1_$2")
            .replaceAll("([a-z0-9])([A-Z])", "$1_$2")
            .toLowerCase(java.util.Locale.ROOT);
    }
}
