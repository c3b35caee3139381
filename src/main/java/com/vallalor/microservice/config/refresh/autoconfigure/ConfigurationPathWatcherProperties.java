package com.vallalor.microservice.config.refresh.autoconfigure;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Settings of the configuration path watcher.
 */
@ConfigurationProperties(prefix = "com.vallalor.microservice.config.refresh")
public class ConfigurationPathWatcherProperties {

    /**
     * Files or directories to watch, separated as ConfigurationPathWatcher expects.
     */
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
