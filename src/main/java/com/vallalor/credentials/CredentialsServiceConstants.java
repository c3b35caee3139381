/*
 * Names the service for the data-source options in CredentialsServiceConfig.
 */
package com.vallalor.credentials;

public class CredentialsServiceConstants {
    public static final String SERVICE_NAME = "credentials-service";
}
