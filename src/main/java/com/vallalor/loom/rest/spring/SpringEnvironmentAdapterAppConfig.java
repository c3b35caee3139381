/*
 * Registers, when maestro.register_appconfig_beans is "true", an IAppConfig bean backed by the
 * Spring ConfigurableEnvironment, so code that reads IAppConfig sees the same properties as the
 * Spring environment.
 */
package com.vallalor.loom.rest.spring;

import com.vallalor.core.config.IAppConfig;
import com.elverel.db.datasource.util.AppConfigSpringEnvironmentAdapter;
import com.vallalor.flowprovider.spring.configHelpers.ConditionalOnStringApplicationProperty;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.ConfigurableEnvironment;

@Configuration
@ConditionalOnStringApplicationProperty(
    property = "maestro.register_appconfig_beans",
    val = "true")
public class SpringEnvironmentAdapterAppConfig {
    @Bean
    public IAppConfig getAppConfig(ConfigurableEnvironment cfgEnv) {
        return new AppConfigSpringEnvironmentAdapter(cfgEnv);
    }
}
