/*
 * Reads JSON content service configurations from the location named by the serviceFilesLocation
 * property, applies per-service enablement overrides from the same property resolver, and keeps
 * only the enabled ones. All loading happens in the constructor, so getConfigs just exposes a
 * read-only view of the list built there. The nested visitor parses each matching file into
 * exactly one configuration.
 */
package com.vallalor.datacat.commons.providerconfig;

import com.google.gson.Gson;
import com.vallalor.datacat.commons.ConfigurationFileReader;
import com.vallalor.datacat.commons.IConfigurationFileVisitor;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.PropertyResolver;

/**
 * Loads list of {@link ContentServiceConfiguration} from the configured service files location
 */
public class ClassPathContentServiceConfigurationSupplier implements IContentServiceConfigurationSupplier {

    private static final Logger LOGGER = LoggerFactory.getLogger(ClassPathContentServiceConfigurationSupplier.class);

    private PropertyResolver propertyResolver;
    private List<ContentServiceConfiguration> configs = new ArrayList<>();

    public ClassPathContentServiceConfigurationSupplier(PropertyResolver propertyResolver) {
        this.propertyResolver = propertyResolver;
        String serviceFileLocation = this.propertyResolver.getProperty("serviceFilesLocation");
        // This check runs before the try block, so a missing property surfaces as an
        // IllegalStateException rather than the wrapped RuntimeException below.
        if (serviceFileLocation == null) {
            throw new IllegalStateException("Could not find property serviceFilesLocation");
        }
        try {
            ConfigurationFileReader configurationFileReader = new ConfigurationFileReader();
            // Overrides are applied before the enabled filter, so a property can switch a disabled
            // file on or an enabled one off.
            configurationFileReader.read(serviceFileLocation, new ConfigurationFileVisitor())
                    .stream()
                    .map(this::overrideIsServiceEnabled)
                    .forEach((c) -> {
                        if (c.isEnabled()) {
                            configs.add(c);
                        }
                    });
        } catch (Exception e) {
            // Any failure while reading or parsing, including a failed override lookup, is logged
            // and rethrown, aborting construction instead of leaving a partial list.
            String message = String.format("Config file %s could not be read. Service won't start up.", serviceFileLocation);
            LOGGER.error(message, e);
            throw new RuntimeException(message, e);
        }
    }

    /**
     * Sets the enablement state of a {@link ContentServiceConfiguration} to that from the property resolver if present.
     *
     * @param contentServiceConfiguration {@link ContentServiceConfiguration} to be verified
     * @return the same contentServiceConfiguration after verification
     */
    private ContentServiceConfiguration overrideIsServiceEnabled(ContentServiceConfiguration contentServiceConfiguration) {
        String serviceName = contentServiceConfiguration.getServiceName();
        // For service name foo the key is relationship.providers.foo.enabled; if the property is
        // absent, the file's own flag is left as it is, otherwise the object is changed in place.
        String key = "relationship.providers." + serviceName + ".enabled";
        Boolean isEnabled = this.propertyResolver.getProperty(key, Boolean.class);
        if (isEnabled != null) {
            LOGGER.info("Overwriting isEnabled flag for {} service with value: {}", serviceName, isEnabled);
            contentServiceConfiguration.setEnabled(isEnabled);
        }
        return contentServiceConfiguration;
    }

    @Override
    public List<ContentServiceConfiguration> getConfigs() {
        // The wrapper does not copy the list, so callers see the internal list's contents but
        // cannot modify them.
        return Collections.unmodifiableList(this.configs);
    }

    /**
     * Implementation for IConfigurationFileVisitor for json files
     */
    static class ConfigurationFileVisitor implements IConfigurationFileVisitor<ContentServiceConfiguration> {

        private Gson gson = new Gson();

        @Override
        public Collection<ContentServiceConfiguration> visitFile(InputStream inputStream) {
            ContentServiceConfiguration contentServiceConfiguration = gson.fromJson(new InputStreamReader(inputStream), ContentServiceConfiguration.class);
            return Collections.singleton(contentServiceConfiguration);
        }

        @Override
        public boolean isApplicable(String filePath) {
            // The extension match ignores case, so both config.json and CONFIG.JSON are parsed,
            // while other files are skipped.
            return filePath.toLowerCase().endsWith(".json");
        }
    }
}
