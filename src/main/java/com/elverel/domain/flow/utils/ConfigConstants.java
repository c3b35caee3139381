/*
 * Holds the configuration key string naming one feature flag setting.
 */
package com.elverel.domain.flow.utils;

public class ConfigConstants {

    public static final String DATA_CATALOG_INTEGRATION_FEATURE_FLAG = "features.MaestroInDataCatalog";
}
