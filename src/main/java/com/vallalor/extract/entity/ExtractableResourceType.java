package com.vallalor.extract.entity;

/**
 * Types of resources that Extract Service can process.
 */
public enum ExtractableResourceType {
    /**
     * Each constant's value must be unique, since fromValue returns the first match.
     */
    PUBLISHED_CONNECTION(0, "published_connection_service", "PUBLISHEDCONNECTION");

    private final String serviceName;
    private final String contentType;
    private final int value;

    private ExtractableResourceType(int value, String serviceName, String contentType) {
        this.value = value;
        this.serviceName = serviceName;
        this.contentType = contentType;
    }

    public int getValue() {
        return value;
    }

    /**
     * The name of service that this type of resource is in.
     */
    public String getServiceName() {
        return serviceName;
    }

    /**
     * The content type name of this type of resource.
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * Scans all constants. For example, 0 gives PUBLISHED_CONNECTION. An unknown value throws
     * IllegalArgumentException and never returns null.
     */
    public static ExtractableResourceType fromValue(int value) {
        for (ExtractableResourceType v : values()) {
            if (v.getValue() == value) {
                return v;
            }
        }
        throw new IllegalArgumentException("Unrecognized value: " + value);
    }
}
