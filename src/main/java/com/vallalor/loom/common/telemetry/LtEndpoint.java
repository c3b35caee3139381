/*
 * Maps a configured telemetry endpoint to one of two environments, Prod or Dev, by a
 * case-insensitive comparison; an unmatched or null endpoint falls back to Dev.
 */
package com.vallalor.loom.common.telemetry;

public enum LtEndpoint {
    Prod("https://prod.telemetry.vendor.example"),
    Dev("https://qa.telemetry.vendor.example");

    private final String endpoint;

    LtEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public static LtEndpoint fromConfigEndpoint(String configEndpoint, boolean isDeprecatedEndpoint) {
        for (LtEndpoint ltEndpoint : LtEndpoint.values()) {
            if (ltEndpoint.endpoint.equalsIgnoreCase(configEndpoint)) {
                return ltEndpoint;
            }
        }

        // if we don't match any of the environments, assume we're Dev
        return Dev;
    }

    /**
     * True for every constant except Prod, so Dev counts as internal.
     */
    public boolean isInternalTelemetry() {
        return endpoint != null && !endpoint.equalsIgnoreCase(Prod.endpoint);
    }

    @Override
    public String toString() { return endpoint; }
}
