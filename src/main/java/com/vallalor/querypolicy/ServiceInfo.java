package com.vallalor.querypolicy;

/**
 * This class contain static variable for
 * the Query policy service.
 */
public class ServiceInfo {
    /**
     * Compile-time constants, so other classes may inline their values when compiled.
     */
    public static final String VERSION = "20221.0.33";

    public static final String NAME = "query-policy-service";
}
