package com.vallalor.datacat.commons;

import com.vallalor.core.config.AppConfigFactory;
import com.vallalor.core.config.IAppConfig;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.PropertyResolver;
import org.springframework.stereotype.Component;

/**
 * Decides which services this process runs. A value is looked up first in system properties, then
 * in the app config file, then in Spring properties.
 */
@Component
public class RelationshipServiceWebappConfig {

    private static final Logger LOGGER = LoggerFactory.getLogger(RelationshipServiceWebappConfig.class);

    // A properties value to control whether the query service gets enabled for the given config.
    // This can be specified on the system properties for a particular JVM execution,
    // in the app config file or in the Spring properties
    static final String QUERY_SERVICE_CONFIG = "datacat.service.query.enabled";

    // A properties value to control whether the ingestor service gets enabled for the given config.
    // This can be specified on the system properties for a particular JVM execution,
    // in the app config file or in the Spring properties
    static final String INGESTOR_SERVICE_CONFIG = "datacat.service.ingestor.enabled";

    // Process type indicates if the packaged result is going to serve interactive or background calls
    static final String PROCESS_TYPE_CONFIG = "process_type";

    // Microservice names reported by this config
    private static final String QUERY_SERVICE_NAME = "relationship_service";
    private static final String INGESTOR_SERVICE_NAME = "relationship_ingestor_service";

    private final Optional<IAppConfig> appConfig;
    private final Optional<PropertyResolver> propertyResolver;

    /**
     * With no resolver, only system properties and the app config file are consulted.
     */
    public RelationshipServiceWebappConfig() {
        this(null);
    }

    @Autowired
    public RelationshipServiceWebappConfig(PropertyResolver propertyResolver) {
        // The config file path is read once here. Changing the system property afterwards has no
        // effect on this instance.
        String propertiesFileName = System.getProperty("config.properties");
        if (StringUtils.isEmpty(propertiesFileName)) {
            LOGGER.info("No config.properties value found in system properties.");
            appConfig = Optional.empty();
        } else {
            String [] configFiles = new String[]{ propertiesFileName };
            appConfig = Optional.of(AppConfigFactory.createFromPropertyFiles(() -> configFiles));
        }
        this.propertyResolver = Optional.ofNullable(propertyResolver);
    }

    public String getMicroServiceName() {

        // Whenever the query service is disabled, the ingestor name is reported, even if the
        // ingestor is disabled too.
        if (isQueryServiceEnabled()) {
            return QUERY_SERVICE_NAME;
        } else {
            return INGESTOR_SERVICE_NAME;
        }
    }

    public String getIngestorServiceName(){
        return INGESTOR_SERVICE_NAME;
    }

    public String getQueryServiceName(){
        return QUERY_SERVICE_NAME;
    }

    public boolean isQueryServiceEnabled() {
        Boolean propertyVal = getBooleanProperty(QUERY_SERVICE_CONFIG);
        if(propertyVal != null) {
             return propertyVal;
        }

        String processType = getProcessType();
        // "relationshipservice" appears in both lists, so that process type enables both the query
        // and the ingestor service.
        List<String> queryProcessTypes = Arrays.asList("interactive", "relationshipservice");
        return processType != null && queryProcessTypes.contains(processType);
    }

    public boolean isIngestorServiceEnabled() {
        Boolean propertyVal = getBooleanProperty(INGESTOR_SERVICE_CONFIG);
        if(propertyVal != null) {
            return propertyVal;
        }

        String processType = getProcessType();
        List<String> queryProcessTypes = Arrays.asList("noninteractive", "background", "relationshipservice");
        return processType != null && queryProcessTypes.contains(processType);
    }

    private Boolean getBooleanProperty(String name) {
        String sysProperty = System.getProperty(name);
        // BooleanUtils accepts values such as "true", "yes" and "on". Any other non-empty value
        // yields false and ends the lookup here rather than falling through to the later sources.
        if(!StringUtils.isEmpty(sysProperty)) {
            return BooleanUtils.toBoolean(sysProperty);
        }

        Boolean appVal = appConfig
                .map(config->config.getProperty(name, Boolean.class).orElse(null))
                .orElse(null);
        if(appVal != null) {
            return appVal;
        }

        // Null means no source set the property, so callers fall back to the process type.
        return propertyResolver.map(p -> p.getProperty(name, Boolean.class)).orElse(null);
    }

    private String getProcessType() {
        String sysProperty = System.getProperty(PROCESS_TYPE_CONFIG);
        if(!StringUtils.isEmpty(sysProperty)) {
            return sysProperty;
        }

        // An unset process type becomes "", which matches no list entry, so both services default
        // to disabled.
        return appConfig.map(c->c.getProperty(PROCESS_TYPE_CONFIG, String.class).orElse("")).orElse("");
    }
}
