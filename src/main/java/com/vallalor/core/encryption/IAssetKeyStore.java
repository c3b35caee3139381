/*
 * Fetches an asset key's bytes by integer id, else throws AssetKeyStoreException.
 */
package com.vallalor.core.encryption;

interface IAssetKeyStore {
    byte[] getKey(int assetKeyID) throws AssetKeyStoreException;
}
