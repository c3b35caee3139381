package com.vallalor.loom.vizportal;

/**
 * Result of checking whether a server can be used: its document version, the minimum version
 * needed, whether it supports identity based licensing, and the status of the check.
 */
public class CheckCompatibilityResponse {

    public enum CompatabilityStatusCode {
        COMPATIBLE,
        BAD_HOST,
        VERSION_INCOMPATIBLE,
        REST_API_DISABLED,
        UNSUPPORTED_VERSION,
        SSL_ERROR,
        GENERAL_ERROR
    }

    private final String serverDocumentVersion;
    private final String minimumDocumentVersion;
    private final boolean supportsIdentityBasedLicensing;
    private final CompatabilityStatusCode statusCode;

    public CheckCompatibilityResponse(String serverDocumentVersion, String minimumDocumentVersion,
                                      boolean supportsIdentityBasedLicensing, CompatabilityStatusCode statusCode) {
        this.serverDocumentVersion = serverDocumentVersion;
        this.minimumDocumentVersion = minimumDocumentVersion;
        this.supportsIdentityBasedLicensing = supportsIdentityBasedLicensing;
        this.statusCode = statusCode;
    }

    public String getServerDocumentVersion() {
        return serverDocumentVersion;
    }

    public String getMinimumDocumentVersion() {
        return minimumDocumentVersion;
    }

    public boolean getSupportsIdentityBasedLicensing() {
        return supportsIdentityBasedLicensing;
    }

    public CompatabilityStatusCode getStatusCode() {
        return statusCode;
    }
}
