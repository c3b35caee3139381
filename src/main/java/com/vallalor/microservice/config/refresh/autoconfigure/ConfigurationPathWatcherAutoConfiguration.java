package com.vallalor.microservice.config.refresh.autoconfigure;

import com.vallalor.microservice.config.refresh.ConfigurationPathWatcher;
import com.vallalor.microservice.config.refresh.ContextRefreshingEventHandler;
import com.vallalor.microservice.config.refresh.IFileSystemEventHandler;

import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.cloud.context.refresh.ContextRefresher;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

// The ContextRefresher-based handler lives in a static nested class conditional on the
// ContextRefresher class, so it is only defined when that class is present.
@Configuration
@EnableConfigurationProperties(ConfigurationPathWatcherProperties.class)
public class ConfigurationPathWatcherAutoConfiguration {

    /**
     * The class is named by string so that checking the condition works even when ContextRefresher
     * is absent.
     */
    @ConditionalOnClass(name = "org.springframework.cloud.context.refresh.ContextRefresher")
    private static class OptionalContextRefresherAutoConfiguration {

        /**
         * An application-defined handler bean replaces this default.
         */
        @Bean
        @ConditionalOnMissingBean
        public IFileSystemEventHandler contextRefreshingHandler(
                ContextRefresher refresher
        ) {
            return new ContextRefreshingEventHandler(refresher);
        }

    }

    /**
     * With no handler bean, for example without Spring Cloud and no custom handler, no watcher is
     * created. The property condition matches when the path is set and is not "false".
     */
    @Bean
    @ConditionalOnMissingBean
    @ConditionalOnBean(IFileSystemEventHandler.class)
    // Without a path to watch, the bean doesn’t make any sense. Avoid creating it.
    @ConditionalOnProperty(prefix = "com.vallalor.microservice.config.refresh", name = "path")
    public ConfigurationPathWatcher watcher(
            IFileSystemEventHandler handler,
            ConfigurationPathWatcherProperties properties) {
        // Creating this bean starts watching at once, so an empty or unresolvable path fails bean
        // creation.
        return new ConfigurationPathWatcher(handler, properties.getPath());
    }

}
