package com.vallalor.messagebus.client.snssqs.interfaces;

import java.io.IOException;

/**
 * Interface for custom access policy manager
 */
public interface IAccessPolicyManager {

    /**
     * Get Policy needed to access a resource
     */
    String getJsonAccessPolicy(String tenantName, String resourceName) throws IOException;
}
