package com.vallalor.grpc.status;

import io.grpc.Metadata;

/**
 * Trailer keys that carry the details of a failed operation from a service to its caller.
 * StatusServerFactory writes them and StatusClientFactory reads them back.
 */
public final class StatusAttributeKey {

    private StatusAttributeKey() {
    }

    public static final Metadata.Key<String> SERVICE_NAME = key("status-service-name");
    public static final Metadata.Key<String> OPERATION_NAME = key("status-operation-name");
    public static final Metadata.Key<String> RESOURCE_ID = key("status-resource-id");
    public static final Metadata.Key<String> ERROR_SOURCE = key("status-error-source");
    public static final Metadata.Key<String> ATTRIBUTE_NAME = key("status-attribute-name");
    public static final Metadata.Key<String> VALIDATION_CODE = key("status-validation-code");
    public static final Metadata.Key<String> RANGE_MAX = key("status-range-max");
    public static final Metadata.Key<String> RANGE_MIN = key("status-range-min");

    private static Metadata.Key<String> key(String name) {
        return Metadata.Key.of(name, Metadata.ASCII_STRING_MARSHALLER);
    }
}
