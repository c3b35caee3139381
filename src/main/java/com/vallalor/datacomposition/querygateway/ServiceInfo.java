/*
 * Constant name and version strings identifying this service.
 */
package com.vallalor.datacomposition.querygateway;

public class ServiceInfo {
    public static final String VERSION = "20221.0.43";
    public static final String NAME = "query-gateway-service";
}
