package com.vallalor.loom.nativeapi;

/**
 * These session attributes are specific to the Native API.
 */
public class SessionAttrs {
    //
    // Session level attributes
    //
    // When this session attribute is true, the data of the request does not
    // need to be cached.
    //
    public static final String attrNoNeedCacheDb = "noNeedCacheDb";
    /**
     * Session attribute key; the stored key string is wgSessionId.
     */
    public static final String attrWorkgroupSessionId = "wgSessionId";
}
