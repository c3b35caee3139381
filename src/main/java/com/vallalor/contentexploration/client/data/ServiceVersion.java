/*
 * Holds a service version string exposed through getVersion; nothing in the class assigns it.
 */
package com.vallalor.contentexploration.client.data;

/**
 * Service version response object
 */
public class ServiceVersion
{
    private String serviceVersion;

    public String getVersion()
    {
        return serviceVersion;
    }
}
