/*
 * Holds the configuration key used to read the message bus platform type.
 */
package com.vallalor.messagebus.clients.tableauserver.configuration;

public final class ConfigurationKeys
{
    public static final String PLATFORM_TYPE = "messagebus.platformType";
}
