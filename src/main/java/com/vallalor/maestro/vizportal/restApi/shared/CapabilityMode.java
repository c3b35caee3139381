package com.vallalor.maestro.vizportal.restApi.shared;

/**
 * Whether a capability is granted or denied; the name is the REST value.
 */
public enum CapabilityMode {
    Allow,
    Deny
}
