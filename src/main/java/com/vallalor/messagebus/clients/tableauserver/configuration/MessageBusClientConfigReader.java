/*
 * Reads the platform type from the application configuration and accepts it only when ClientTypes
 * judges it valid. The configuration object is fetched from the Spring context on every call
 * rather than injected.
 */
package com.vallalor.messagebus.clients.tableauserver.configuration;

import com.vallalor.core.config.IAppConfig;
import com.vallalor.messagebus.client.factory.ClientTypes;
import com.vallalor.messagebus.clients.tableauserver.helpers.SpringContext;

import java.security.InvalidParameterException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class MessageBusClientConfigReader
{
    private final static Logger LOGGER = LoggerFactory.getLogger(MessageBusClientConfigReader.class);

    public String getPlatformType()
    {
        // Whitespace is trimmed before validation. If getString returns null, trim throws
        // NullPointerException.
        String platformType = getIAppConfig().getString(ConfigurationKeys.PLATFORM_TYPE).trim();
        if (ClientTypes.isValid(platformType))
        {
            LOGGER.debug("PLATFORM TYPE is set to: " + platformType);
            return platformType;
        } else {
            // An invalid value fails here instead of falling back to any default.
            throw new InvalidParameterException("PLATFORM TYPE is invalid: " + platformType);
        }
    }

    /**
     * This requires SpringContext to have received the application context before the first call.
     */
    private IAppConfig getIAppConfig() {
        return SpringContext.getBean(IAppConfig.class);
    }
}
