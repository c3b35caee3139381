/*
 * Declares asset key metadata lookups by id, current and in-use keys, highest id, and marking a
 * key current.
 */
package com.vallalor.core.encryption;

import com.vallalor.core.basedao.IBaseDao;

import java.util.List;

public interface IAssetKeyMetaDataDao extends IBaseDao<AssetKeyMetaData> {
    AssetKeyMetaData getAssetKey(int assetKeyId);
    AssetKeyMetaData getCurrentKey();
    void setAsCurrentKey(AssetKeyMetaData assetKeyMetaData);
    List<AssetKeyMetaData> getAllInUseKeys();
    Integer getMaxKeyId();
}
