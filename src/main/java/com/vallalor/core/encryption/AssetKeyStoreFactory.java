package com.vallalor.core.encryption;

import com.vallalor.core.config.IAppConfig;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class that contains a factory method to create the correct asset key store for the current Tableau
 * environment. Defaults to the FileBasedAssetKeyStore.
 */
class AssetKeyStoreFactory {

    /**
     * Order matters. Public instances always get the file store, even when a flag is set. Online
     * instances need the config flag, and on-prem instances need the secure-keys flag, to get the
     * config store. Everything else falls back to the file store.
     */
    public static IAssetKeyStore getAssetKeyStore(IAppConfig config) {
        if (isTableauPublic(config)) {
            LOGGER.debug("Creating file-based asset key store.");
            // The file path comes from vizqlserver.encryption_asset_key_file. The file-based store
            // is built the same way in both branches.
            return new FileBasedAssetKeyStore(
                    new File(config.getString(ASSET_KEY_FILEPATH_PROPERTY)));
        } else if (isConfigBasedAssetKeysFeatureEnabled(config) && isTableauOnline(config)) {
            LOGGER.debug("Creating config-based asset key store.");
            return new ConfigBasedAssetKeyStore(config);
        } else if (isSecuringAssetKeysInOnPremEnabled(config) && !isTableauOnline(config)) {
            LOGGER.debug("Creating config-based asset key store.");
            return new ConfigBasedAssetKeyStore(config);
        } else {
            LOGGER.debug("Creating file-based asset key store.");
            return new FileBasedAssetKeyStore(
                    new File(config.getString(ASSET_KEY_FILEPATH_PROPERTY)));
        }
    }

    private static boolean isSecuringAssetKeysInOnPremEnabled(IAppConfig config) {
        return config.getBool(SECURE_ASSETKEYS_ONPREM_FEATURE_FLAG);
    }

    /**
     * Whether or not this instance of Tableau is running in the cloud (TabOnline)
     *
     * @return true if Tableau is running in TabOnline.
     */
    private static boolean isTableauOnline(IAppConfig config) {
        return config.getBool(TABLEAU_ONLINE_OPTION);
    }

    /**
     * Whether or not this instance of Tableau is running in public mode
     *
     * @return true if Tableau public.
     */
    private static boolean isTableauPublic(IAppConfig config) {
        return config.getBool(TABLEAU_PUBLIC_OPTION);
    }

    private static boolean isConfigBasedAssetKeysFeatureEnabled(IAppConfig config) {
        return config.getBool(CONFIG_BASED_FEATURE_FLAG);
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(AssetKeyStoreFactory.class);
    /**
     * These names are configuration property keys read through IAppConfig.getBool and getString.
     */
    private static final String TABLEAU_ONLINE_OPTION = "saas.enabled";
    private static final String TABLEAU_PUBLIC_OPTION = "public.enabled";
    static final String ASSET_KEY_FILEPATH_PROPERTY = "vizqlserver.encryption_asset_key_file";
    static final String CONFIG_BASED_FEATURE_FLAG = "features.AssetKeysNotInPodSettingsInTOL";
    static final String SECURE_ASSETKEYS_ONPREM_FEATURE_FLAG = "features.SecureAssetKeys";
}
