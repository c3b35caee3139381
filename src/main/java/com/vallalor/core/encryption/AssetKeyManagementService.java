package com.vallalor.core.encryption;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

// This class encapsulates the functionality for managing (add and rotating) asset keys
// This class requires that the database only contains information that has been saved to the asset key store
// and therefore does not maintain the AssetKeyStore/Postgres DB consistency
@Service
public class AssetKeyManagementService {

    @Autowired
    public AssetKeyManagementService(EncryptedAttributesService encryptedAttributeService,
                                     IAssetKeyMetaDataDao assetKeyDao) {
        this.m_encryptedAttributeService = encryptedAttributeService;
        this.m_assetKeyDao = assetKeyDao;
    }

    /**
     * This method will use the asset key meta data specified in the database and decrypt some test strings.
     *
     * @return A list of all AssetKeyMetaData Objects that can not be used to decrypt the test string.
     */
    public List<AssetKeyMetaData> validateAssetKeys() {
        // A key counts as valid only if its stored test string decrypts to exactly "Hello World!".
        // An empty result means every in-use key passed.
        List<AssetKeyMetaData> metaDataList = m_assetKeyDao.getAllInUseKeys();
        List<AssetKeyMetaData> invalidKeyIds = new LinkedList<AssetKeyMetaData>();

        for (AssetKeyMetaData keyData : metaDataList) {
            // The metadata id is used as the asset key id of the test attribute.
            EncryptedAttribute encryptedAttribute = new EncryptedAttribute(keyData.getId(), keyData.getTestString());
            try {
                UnencryptedAttribute attribute = this.m_encryptedAttributeService.decryptAttribute(encryptedAttribute);
                if (!"Hello World!".equals(attribute.getPlainText())) {
                    invalidKeyIds.add(keyData);
                }
            } catch (Exception e) {
                invalidKeyIds.add(keyData);
            }
        }

        return invalidKeyIds;
    }

    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public void saveAssetKeyMetadata(AssetKeyMetaData assetKeyMetaData) throws IOException, AssetKeyStoreException {
        // The key store is checked first. An id already in the database counts as an
        // inconsistency, since rows may only describe keys already saved to the store.
        m_encryptedAttributeService.validateAssetKeyInKeyStore(assetKeyMetaData);
        if (!doesAssetKeyExist(assetKeyMetaData.getId())) {
            // The insert and the marker update share one transaction, so a failure in either rolls
            // both back.
            m_assetKeyDao.persist(assetKeyMetaData);
            m_assetKeyDao.setAsCurrentKey(assetKeyMetaData);
        } else {
            throw new RuntimeException("The asset key file and the database are inconsistent" +
                    "fix the inconsistencies and try again");
        }
    }

    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public void setCurrentAssetKeyMarker(AssetKeyMetaData assetKeyMetaData) throws IOException, AssetKeyStoreException {
        m_encryptedAttributeService.validateAssetKeyInKeyStore(assetKeyMetaData);
        // The row must already exist here, unlike in saveAssetKeyMetadata, which requires that it
        // does not.
        if (doesAssetKeyExist(assetKeyMetaData.getId())) {
            m_assetKeyDao.setAsCurrentKey(assetKeyMetaData);
        } else {
            throw new RuntimeException("The asset key metadata was not found in the database.");
        }

    }

    /**
     * When called from the methods above, it runs inside their transaction.
     */
    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public boolean doesAssetKeyExist(int assetKeyId) throws IOException {
        return m_assetKeyDao.findById(assetKeyId) != null;
    }

    private IAssetKeyMetaDataDao m_assetKeyDao;
    private EncryptedAttributesService m_encryptedAttributeService;
}
