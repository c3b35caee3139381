package com.vallalor.core.encryption;

import com.google.common.base.Splitter;
import com.vallalor.core.config.IAppConfig;

import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation class for the IAssetKeyStore interface.
 * This class uses the Tableau core config file to store the asset keys.
 * This version maintains the property name "AssetKeys"
 */
public class ConfigBasedAssetKeyStore implements IAssetKeyStore {

    /**
     * Parsing happens eagerly, so a missing AssetKeys property makes construction throw a
     * RuntimeException.
     */
    public ConfigBasedAssetKeyStore(IAppConfig config) {
        this.m_config = config;
        this.m_assetKeys = parseAssetKeysFromConfig(m_config.getString(ASSET_KEYS_PROPERTY_NAME));
    }

    /**
     * Returns the symmetrical encryption key for the given id.
     *
     * @param assetKeyID The id that maps to the asset key.
     * @return The specified asset key.
     * @throws AssetKeyStoreException if the asset key with the given id was not found in the key store.
     */
    @Override
    public byte[] getKey(int assetKeyID) throws AssetKeyStoreException {

        byte[] assetKey = m_assetKeys.get(assetKeyID);

        // On a miss the whole map is reparsed and replaced, so keys removed from the config also
        // disappear. An id still absent after reparsing throws AssetKeyStoreException.
        if (assetKey == null) {
            // The key is not in the assetKeys map, so we should reprocess the assetKeys string in case a new key has been inserted.
            m_assetKeys = parseAssetKeysFromConfig(m_config.getString(ASSET_KEYS_PROPERTY_NAME));
            assetKey = m_assetKeys.get(assetKeyID);
            if (assetKey == null) {
                throw new AssetKeyStoreException("No asset key found with the given id: " + assetKeyID);
            }
        }

        return assetKey;
    }

    /**
     * Example: "{1=AQID, 2=BAUG}" maps id 1 to bytes 01 02 03 and id 2 to bytes 04 05 06.
     */
    public static Map<Integer, byte[]> parseAssetKeysFromConfig(String assetKeysProp) {
        if (assetKeysProp == null) {
            throw new RuntimeException("Configuration does not contain a property named '" + ASSET_KEYS_PROPERTY_NAME + "'");
        }

        Map<Integer, byte[]> assetKeyMap = new HashMap<Integer, byte[]>();

        // The property value will have the format "{1=<base64 key>, 2=<base64 key>,...}"
        // Make sure that the assetKeys string starts with "{" and ends with "}"
        if (assetKeysProp.matches("^\\{.+\\}$")) {
            // This assetKeys string has the correct format, remove the enclosing curly braces ("{" and "}")
            List<String> assetKeyEntries = Splitter.on(",")
                    .splitToList(
                            assetKeysProp.substring(1, assetKeysProp.length() - 1));

            // Each entry is a different key with the id and the corresponding base64 value.
            // The key-value pair entries here will have the format "ID=base64 value". Note they may have leading white space as well.
            for (String assetKeyEntry : assetKeyEntries) {
                // The limit of 2 keeps '=' padding inside the base64 value. A non-numeric id, an
                // entry without '=', or invalid base64 throws. For a duplicate id, the later entry
                // wins.
                String[] assetKeyEntrySplit = assetKeyEntry.split("=", 2);
                Integer keyId = Integer.valueOf(assetKeyEntrySplit[0].trim());
                assetKeyMap.put(keyId, Base64.getDecoder().decode(assetKeyEntrySplit[1].trim()));
            }
        }

        return assetKeyMap;
    }

    private final IAppConfig m_config;

    // This holds a map of all the currently known asset keys keyed by their ID. The key id corresponds to the data
    // stored in the database. The map is reparsed from the config when a key is not found.
    private Map<Integer, byte[]> m_assetKeys;

    // This is the name of the property in the core config that holds the asset keys
    static final String ASSET_KEYS_PROPERTY_NAME = "AssetKeys";
}
