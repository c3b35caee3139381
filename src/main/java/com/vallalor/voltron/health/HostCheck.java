/*
 * Decides whether a caller may reach the health and status endpoints. A caller is allowed when
 * remote checks are enabled in config; otherwise only when its address is in the configured local
 * address list.
 */
package com.vallalor.voltron.health;

import com.vallalor.voltron.config.AppConfig;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class HostCheck {
    private final AppConfig config;

    private static final Logger LOGGER = LoggerFactory.getLogger(HostCheck.class);

    public HostCheck(AppConfig appConfig) {
        this.config = appConfig;
    }

    public boolean isRemoteCheckEnabledOrLocalhost(HttpServletRequest request) {
        String callingAddress = getCallingAddress(request);
        if (!config.isRemoteHealthCheckEnabled() && !config.getLocalIpAdresses().contains(callingAddress)) {
            LOGGER.warn("Status check not being called from allowed host");
            return false;
        }
        return true;
    }

    private String getCallingAddress(HttpServletRequest request) {
        // A null request maps to an empty address, which is then compared against the list like
        // any other address.
        if (request == null) {
            return "";
        }

        return request.getRemoteAddr();
    }
}
