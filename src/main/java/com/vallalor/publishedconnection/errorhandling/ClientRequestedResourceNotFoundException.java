package com.vallalor.publishedconnection.errorhandling;

/**
 * The client asked for a resource (published connection, revision, table) that does not exist;
 * reported to the caller as NOT_FOUND with the resource id.
 */
public class ClientRequestedResourceNotFoundException extends ClientFaultException {
    private final String resourceId;

    public ClientRequestedResourceNotFoundException(String message, String resourceId) {
        super(message);
        this.resourceId = resourceId;
    }

    public String getResourceId() {
        return resourceId;
    }
}
