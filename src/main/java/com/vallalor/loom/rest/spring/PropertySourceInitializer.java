/*
 * Loads the maestro property files into the Spring environment before any bean is created. Each
 * file is appended with addLast, so it ranks below sources already present, such as system
 * properties, and an earlier file here beats a later one on the same key. The order is server or
 * web properties, then feature flags, then defaults, version and CLI version. Properties files go
 * through addPropertySourcesTo, which honors each entry's isRequired flag. Feature flags are read
 * as YAML, re-keyed under maestro., and must load or startup fails.
 */
package com.vallalor.loom.rest.spring;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.env.YamlPropertySourceLoader;
import org.springframework.boot.origin.OriginTrackedValue;
import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.MapPropertySource;
import org.springframework.core.env.MutablePropertySources;
import org.springframework.core.env.PropertySource;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.ResourcePropertySource;

/** Used to bring in settings from properties files into the context before beans are initialized. */
public class PropertySourceInitializer
        implements ApplicationContextInitializer<ConfigurableApplicationContext> {

    private static final Logger logger = LoggerFactory.getLogger(PropertySourceInitializer.class);

    @Override
    public void initialize(ConfigurableApplicationContext appContext) {
        // Runs first so the server or web file can supply maestro.default_settings.location, which
        // the feature-flag step reads next.
        addMaestroServerConfiguration(appContext);
        addMaestroFeatureFlagsPropertySource(appContext);
        // Default properties come after the sources above so they act as defaults.
        addPropertySourcesTo(appContext, MaestroPropertySource.DefaultProperties);
        // Add maestro build version properties.
        addPropertySourcesTo(appContext, MaestroPropertySource.VersionProperties);
        addPropertySourcesTo(appContext, MaestroPropertySource.CLIBuildVersionProperties);
    }

    private static void addPropertySourcesTo(
            ConfigurableApplicationContext appContext, MaestroPropertySource source) {
        MutablePropertySources propertySources = appContext.getEnvironment().getPropertySources();
        // ResourcePropertySource reads the properties format, and a missing file or read error
        // lands in the catch. A required source fails startup with the cause wrapped, while an
        // optional one is logged and skipped.
        try {
            PropertySource<?> propertySource =
                    new ResourcePropertySource(appContext.getResource(source.path));
            propertySources.addLast(propertySource);
            logger.info("Added property source {}", source.path);
        } catch (Exception e) {
            if (source.isRequired) {
                logger.error("Failed to add property source {}", source.path);
                throw new RuntimeException(e);
            } else {
                logger.error(e.getMessage());
                logger.info("Property source {} not added. {}", source.path, source.notLoadedReason);
            }
        }
    }

    private static void addMaestroFeatureFlagsPropertySource(
            ConfigurableApplicationContext appContext) {
        String defaultSettingsPathConfig = "maestro.default_settings.location";
        String customPath =
                appContext.getEnvironment().getProperty(defaultSettingsPathConfig);
        // An empty string counts as unset, the same as an absent key.
        if (customPath == null || customPath.isEmpty()) {
            // load default path if no custom path
            logger.info(
                    "Attempting to load feature flags from maestro property source", customPath);
            addMaestroFeatureFlagsPropertySourceFromMaestroPropertySource(appContext);
        } else {
            logger.info("Attempting to load feature flags from given {} config: {}",
                    defaultSettingsPathConfig, customPath);
            addMaestroFeatureFlagsPropertySourceFromCustomPath(appContext, customPath);
        }
    }

    private static void addMaestroFeatureFlagsPropertySourceFromCustomPath(
            ConfigurableApplicationContext appContext, String customPath) {
        // The file: prefix makes the value a filesystem path, so /opt/cfg/settings.yml is read
        // from disk rather than from the classpath.
        Resource resource = appContext.getResource("file:" + customPath);
        PropertySource<?> featureFlagsMps = getPropertySourceFromFeatureFlagsResource(resource);
        if (featureFlagsMps != null) {
            logger.info("Added property source from custom path {}", customPath);
            ConfigurableEnvironment env = appContext.getEnvironment();
            env.getPropertySources().addLast(featureFlagsMps);
        } else {
            // crash if cannot read file from provided location
            throw new RuntimeException(
                    "Cannot read feature flags from default settings file: "
                            + customPath
                            + ". Check that the file exists and that it is formatted correctly.");
        }
    }

    private static void addMaestroFeatureFlagsPropertySourceFromMaestroPropertySource(
            ConfigurableApplicationContext appContext) {
        MaestroPropertySource source = MaestroPropertySource.FeatureFlags;
        Resource resource = appContext.getResource(source.path);
        PropertySource<?> featureFlagsMps = getPropertySourceFromFeatureFlagsResource(resource);
        if (featureFlagsMps != null) {
            ConfigurableEnvironment env = appContext.getEnvironment();
            env.getPropertySources().addLast(featureFlagsMps);
            logger.info("Added property source {}", source.path);
        } else {
            // crash if cannot read file from maestro property source copy
            throw new RuntimeException(
                    "Cannot read feature flags from property source: "
                            + source.path
                            + ". Either the file must exist at that path, or you must pass in a custom path using "
                            + "maestro.default_settings.location");
        }
    }

    /**
     * Returns null instead of throwing on any failure, so each caller chooses how to report the
     * error. load yields one source per YAML document and only the first is kept; an empty file
     * yields an empty list, so get(0) throws and the catch returns null.
     */
    private static PropertySource<?> getPropertySourceFromFeatureFlagsResource(Resource resource) {
        YamlPropertySourceLoader sourceLoader = new YamlPropertySourceLoader();
        PropertySource<?> maestroFeatureFlagProperties;
        try {
            maestroFeatureFlagProperties =
                    sourceLoader.load("tempMaestroFeatureFlags", resource).get(0);
        } catch (Exception e) {
            logger.error("Failed to add property source: {}", e.getMessage());
            return null;
        }
        if (maestroFeatureFlagProperties == null) {
            logger.error("Failed to add property source from file {}", resource.getFilename());
            return null;
        }
        Map<String, Object> mapBefore =
                (Map<String, Object>) maestroFeatureFlagProperties.getSource();
        Map<String, Object> mapAfter = new HashMap<>();
        for (Map.Entry<String, Object> entry : mapBefore.entrySet()) {
            Object value = entry.getValue();
            // The YAML loader wraps values with their origin, and a plain MapPropertySource would
            // hand that wrapper to callers, so the raw value is stored instead.
            if (value instanceof OriginTrackedValue) {
                value = ((OriginTrackedValue) value).getValue();
            }
            // Nested YAML keys arrive flattened with dots, so a key featureFlags.x becomes
            // maestro.featureFlags.x, under the prefix MaestroAppConfigurationProperties binds.
            mapAfter.put("maestro." + entry.getKey(), value);
        }
        // The temporary name given to load is dropped; the returned source is named
        // maestroFeatureFlags.
        PropertySource<?> mpsAfter = new MapPropertySource("maestroFeatureFlags", mapAfter);
        return mpsAfter;
    }

    private static void addMaestroServerConfiguration(ConfigurableApplicationContext appContext) {

        // check if we are running in the context of the flow editor
        String processType = appContext.getEnvironment().getProperty("process_type", (String) null);
        logger.info("Using provided process_type: {}", processType);

        // process_type is read before any file here is added, so it must come from sources such as
        // system properties, environment variables or command-line arguments. Only the exact text
        // floweditor selects the web file; null or any other value, including FlowEditor, selects
        // the server file. Both files are optional, so a missing one is only logged.
        MaestroPropertySource serverPropertiesSource =
                "floweditor".equals(processType)
                        ? MaestroPropertySource.WebProperties
                        : MaestroPropertySource.ServerProperties;
        addPropertySourcesTo(appContext, serverPropertiesSource);
    }
}
