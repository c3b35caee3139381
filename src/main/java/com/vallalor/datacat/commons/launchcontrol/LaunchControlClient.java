package com.vallalor.datacat.commons.launchcontrol;

import com.google.gson.JsonElement;
import com.vallalor.datacat.commons.availability.LaunchControlException;
import com.elverel.features.client.ILaunchDarklyClient;
import com.elverel.instrumentation.Instrumented;

import java.util.Optional;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.core.env.PropertyResolver;
import org.springframework.stereotype.Component;

/**
 * A client to Launch Control Service.
 *
 * <p>Boolean feature flags default to enabled when no value is available for a site.</p>
 */
@Conditional(OnlineEnvironmentCondition.class)
@Slf4j
@Component
public class LaunchControlClient {

    /**
     * Flag keys are package-private so code in this package can refer to the same names.
     */
    static final String DATA_CATALOG_METADATA_API_INGESTION_ENABLED = "DataCatalog.MetadataApi.Ingestion.is_enabled";
    static final String DATA_CATALOG_METADATA_API_QUERY_ENABLED = "DataCatalog.MetadataApi.Query.is_enabled";
    static final String DATA_CATALOG_CONTENT_BLOCK_LIST = "DataCatalog.MetadataApi.ContentBlocklist.is_enabled";
    static final String DATA_CATALOG_COMMON_CONFIGURATION = "DataCatalog.MetadataApi.CommonConfiguration";
    static final String POD_NAME_CONFIG_KEY = "pod.name";
    /**
     * Boolean flags read as enabled when the client has no value for the flag or site.
     */
    private static final boolean DEFAULT_BOOLEAN_VARIATION_VALUE = true;
    /**
     * JSON lookups return null when no value exists, so callers of the getters must handle null.
     */
    private static final JsonElement DEFAULT_JSON_VARIATION_VALUE = null;

    private final PropertyResolver propertyResolver;
    private final LaunchControlProperties launchControlProperties;
    private final ILaunchDarklyClient launchDarklyClient;

    @Autowired
    public LaunchControlClient(PropertyResolver propertyResolver,
                               LaunchControlProperties launchControlProperties,
                               ILaunchDarklyClient launchDarklyClient) {
        this.propertyResolver = propertyResolver;
        this.launchControlProperties = launchControlProperties;
        this.launchDarklyClient = launchDarklyClient;
    }

    /**
     * Check whether metadata-catalog ingestion is enabled for a Site.
     *
     * @param siteLuid The Site LUID.
     * @return if metadata-catalog is enabled for this site
     * @throws LaunchControlException if it encounters an exception
     */
    public boolean isDataCatalogMetadataApiEnabledOnSite(String siteLuid) throws LaunchControlException {
        return this.isFeatureEnabledOnSite(LaunchControlClient.DATA_CATALOG_METADATA_API_INGESTION_ENABLED, siteLuid);
    }

    /**
     * Check whether the Data Catalog query feature is enabled for a Site.
     *
     * @param siteLuid The Site LUID.
     * @return if query feature is enabled for this site
     * @throws LaunchControlException if it encounters an exception
     */
    public boolean isDataCatalogMetadataApiQueryEnabledOnSite(String siteLuid) throws LaunchControlException {
        return this.isFeatureEnabledOnSite(LaunchControlClient.DATA_CATALOG_METADATA_API_QUERY_ENABLED, siteLuid);
    }

    /**
     * Retrieves common configuration for catalog.
     *
     * @return common configuration for catalog
     * @throws LaunchControlException if it encounters an exception
     */
    public JsonElement getDataCatalogCommonConfiguration() throws LaunchControlException {
        // This value is not per site, so the lookup uses the empty-site context and the error
        // message leaves the site out.
        try {
            return this.launchDarklyClient
                    .getSiteContext(StringUtils.EMPTY)
                    .getTreatmentJsonWithDefault(LaunchControlClient.DATA_CATALOG_COMMON_CONFIGURATION, DEFAULT_JSON_VARIATION_VALUE);
        } catch (Exception e) {
            throw this.buildLaunchControlException(LaunchControlClient.DATA_CATALOG_COMMON_CONFIGURATION, StringUtils.EMPTY, Optional.of(e));
        }
    }

    /**
     * Retrieves block list of Data Catalog Metadata API.
     *
     * @return block list of Data Catalog Metadata API
     * @throws LaunchControlException if it encounters an exception
     */
    public JsonElement getDataCatalogMetadataApiBlockList() throws LaunchControlException {
        try {
            return this.launchDarklyClient
                    .getSiteContext(StringUtils.EMPTY)
                    .getTreatmentJsonWithDefault(LaunchControlClient.DATA_CATALOG_CONTENT_BLOCK_LIST, DEFAULT_JSON_VARIATION_VALUE);
        } catch (Exception e) {
            throw this.buildLaunchControlException(LaunchControlClient.DATA_CATALOG_CONTENT_BLOCK_LIST, StringUtils.EMPTY, Optional.of(e));
        }
    }

    /**
     * All failed lookups surface through this method. An empty or null siteLuid leaves the site
     * out of the message, and an empty Optional gives an exception with no cause.
     */
    private LaunchControlException buildLaunchControlException(String launchControlFlag, String siteLuid, Optional<Throwable> exception) {
        String message = StringUtils.isEmpty(siteLuid) ?
                String.format("Error getting value for %s from LaunchDarklyClient.", launchControlFlag) :
                String.format("Error getting value for %s for site %s from LaunchDarklyClient.", launchControlFlag, siteLuid);
        if (exception.isPresent()) return new LaunchControlException(message, exception.get());
        else return new LaunchControlException(message);
    }

    /**
     * Both per-site boolean checks share this method, so this one metric counts ingestion and
     * query lookups together.
     */
    @Instrumented("microservice.datacat.LaunchControl.isFeatureEnabledOnSite")
    private boolean isFeatureEnabledOnSite(String launchControlFlag, String siteLuid) throws LaunchControlException {
        // Any exception from the client, checked or unchecked, is wrapped in
        // LaunchControlException, so callers handle a single type.
        try {
            final boolean val = this.launchDarklyClient
                    .getSiteContext(siteLuid)
                    .getTreatmentBooleanWithDefault(launchControlFlag, DEFAULT_BOOLEAN_VARIATION_VALUE);
            // Logged at info level on every lookup, once per flag and site.
            log.info("LaunchDarklyClient reported {} has value {} for site {}", launchControlFlag, val, siteLuid);
            return val;
        } catch (Exception e) {
            throw this.buildLaunchControlException(launchControlFlag, siteLuid, Optional.of(e));
        }
    }
}
