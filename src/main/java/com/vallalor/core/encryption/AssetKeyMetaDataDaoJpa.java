/*
 * JPA repository for AssetKeyMetaData on top of BaseDaoJpa, adding lookups by id, by the
 * current_key marker, and across every table that references an asset key. The current key is not
 * a column of the metadata table: getCurrentKey joins through AssetKeyMarker and setAsCurrentKey
 * rewrites that marker row, so a key must be persisted before it is marked current, which is the
 * order saveAssetKeyMetadata follows.
 */
package com.vallalor.core.encryption;

import com.vallalor.core.basedao.BaseDaoJpa;

import java.util.List;

import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class AssetKeyMetaDataDaoJpa extends BaseDaoJpa<AssetKeyMetaData>
        implements IAssetKeyMetaDataDao {

    public AssetKeyMetaDataDaoJpa() {
        super(AssetKeyMetaData.class);
    }

    @Override
    public AssetKeyMetaData getAssetKey(int assetKeyID) {
        return super.queryForTop1Result("SELECT kdat FROM AssetKeyMetaData kdat WHERE kdat.id = ?1", assetKeyID);
    }

    @Override
    public AssetKeyMetaData getCurrentKey() {
        // Returns the metadata row whose id equals asset_key_id of the marker named current_key;
        // with no such marker, or a marker pointing at a missing id, nothing matches.
        return super.queryForTop1Result(" SELECT ak FROM AssetKeyMetaData ak, AssetKeyMarker ck " +
                                      "WHERE ck.assetKeyId = ak.id " +
                                      "AND ck.markerName = ?1", CURRENT_KEY_MARKER);
    }

    @Override
    public void setAsCurrentKey(AssetKeyMetaData currentAssetKey) {
        // Bulk JPQL update: it changes an existing marker row and never creates one, so with no
        // current_key row zero rows change. Bulk updates bypass the persistence context, so
        // AssetKeyMarker instances already loaded keep the old id.
        m_entityManager.createQuery(" UPDATE AssetKeyMarker ck " +
                        "SET ck.assetKeyId = :new_id " +
                        "WHERE ck.markerName = :key_name")
                .setParameter("new_id", currentAssetKey.getId())
                .setParameter("key_name", CURRENT_KEY_MARKER)
                .executeUpdate();
    }

    /**
     * Get all asset keys currently in use in the database/posgres.
     * This query includes all the different place where asset_key_id are used.
     * @return All asset keys ids currently in used within the database
     */
    @Override
    public  List<AssetKeyMetaData> getAllInUseKeys()  {
        // Native SQL, so it names tables and columns, not entities. Each UNION branch keeps keys
        // referenced by one table, skipping 0 (the legacy id in AssetKey) and NULL, and UNION
        // drops duplicates so a key used in several tables appears once.
        Query query = m_entityManager.createNativeQuery("SELECT * FROM asset_key_meta_data a WHERE EXISTS (SELECT * FROM system_users s WHERE a.id = s.asset_key_id AND s.asset_key_id <> 0 AND s.asset_key_id IS NOT NULL) UNION SELECT * FROM asset_key_meta_data a WHERE EXISTS (SELECT * FROM datasources d WHERE a.id = d.asset_key_id AND d.asset_key_id <> 0 AND d.asset_key_id IS NOT NULL) UNION SELECT * FROM asset_key_meta_data a WHERE EXISTS (SELECT * FROM managed_keychains m WHERE a.id = m.asset_key_id AND m.asset_key_id <> 0 AND m.asset_key_id IS NOT NULL) UNION SELECT * FROM asset_key_meta_data a WHERE EXISTS (SELECT * FROM workbooks w WHERE a.id = w.asset_key_id AND w.asset_key_id <> 0 AND w.asset_key_id IS NOT NULL) UNION SELECT * FROM asset_key_meta_data a WHERE EXISTS (SELECT * FROM flows f WHERE a.id = f.asset_key_id AND f.asset_key_id <> 0 AND f.asset_key_id IS NOT NULL)UNION SELECT * FROM asset_key_meta_data a WHERE EXISTS (SELECT * FROM external_service_connections c WHERE a.id = c.asset_key_id AND c.asset_key_id <> 0 AND c.asset_key_id IS NOT NULL)", AssetKeyMetaData.class);
        return query.getResultList();
    }

    @Override
    public  Integer getMaxKeyId()  {
        // MAX yields SQL NULL on an empty table, so this returns null then.
        Query query = m_entityManager.createNativeQuery("SELECT MAX(id) FROM asset_key_meta_data");

        return (Integer) query.getSingleResult();
    }

    /**
     * Shared by getCurrentKey and setAsCurrentKey; both must use the same name for a newly set key
     * to be found.
     */
    public static final String CURRENT_KEY_MARKER = "current_key";
}
