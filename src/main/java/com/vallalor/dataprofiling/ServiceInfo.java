/*
 * Holds the service's fixed name and version string as public constants.
 */
package com.vallalor.dataprofiling;

public class ServiceInfo
{
    public static final String VERSION = "20221.0.34";
    public static final String NAME = "dataprofiling";
}
