package com.vallalor.core.encryption;

/**
 * This class is used to represent an `AssetKeyMetaDataDao`that will return the original default asset key metdata
 * regardless of any changes to the metadata stored in the database.
 */
public class AssetKeyMetaDataFixedDefault extends AssetKeyMetaDataDaoJpa implements IAssetKeyMetaDataDao {

    /**
     * getCurrentKey always returns the key given here. getAssetKey delegates to the wrapped dao,
     * so id lookups still see database changes.
     */
    public AssetKeyMetaDataFixedDefault(AssetKeyMetaData currentKey, IAssetKeyMetaDataDao assetKeyDao) {
        this.m_currentKey = currentKey;
        this.m_assetKeyDao = assetKeyDao;
    }

    @Override
    public AssetKeyMetaData getCurrentKey() {
        return m_currentKey;
    }


    @Override
    public AssetKeyMetaData getAssetKey(int id) {
        return m_assetKeyDao.getAssetKey(id);
    }

    private AssetKeyMetaData m_currentKey;
    private IAssetKeyMetaDataDao m_assetKeyDao;
}
