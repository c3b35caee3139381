package com.vallalor.loom.rest.spring;

import com.vallalor.loom.common.spring.config.ConditionalOnApplicationProperty;
import com.vallalor.loom.rest.api.configuration.DesktopSessionInfoProvider;
import com.vallalor.loom.rest.api.configuration.SessionInfoProvider;
import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * SessionConfig registers session management components to the Spring app context
 *
 */
@Configuration
public class SessionConfig {

    /**
     * Get Session Info Provider for Single Tenant
     * @param  vizportalAdaptorFactory the current vizportal adaptor object
     * @return the session info provider
     */
    @Bean
    @ConditionalOnApplicationProperty(value = "maestro.authentication.multi_tenancy", expected = "off")
    public SessionInfoProvider getSessionInfoProvider(VizportalAdaptorFactory vizportalAdaptorFactory) {
        // Registered only when maestro.authentication.multi_tenancy is "off". The factory comes
        // from VizportalConfig's bean under the same condition, so here both exist or neither
        // does.
        return new DesktopSessionInfoProvider(vizportalAdaptorFactory);
    }
}
