/*
 * Constants whose names serve as MDC keys for writing and reading context.
 */
package com.vallalor.datacomposition.monitoring;

public enum ThreadContextKeys {
    SITE_NAME,
    WORKGROUP_SESSION_ID,
    REQUEST_ID,
    RESOURCE_LOCATOR
}
