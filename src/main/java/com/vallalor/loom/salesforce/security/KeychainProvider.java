package com.vallalor.loom.salesforce.security;

import java.util.Map;

/**
 * The keychain of the flow being edited: the stored attributes (user name, instance URL, access
 * token) of one of its connections.
 */
public interface KeychainProvider {
    Map<String, String> getFlowConnectionKeychains(String connectionId, Map<String, String> connectionAttributes);
}
