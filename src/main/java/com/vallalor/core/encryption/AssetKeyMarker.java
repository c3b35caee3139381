/*
 * JPA entity for one row of asset_key_marker, which ties a marker name to an asset key id; the DAO
 * reads and rewrites the row named current_key to choose the key used for new encryption.
 */
package com.vallalor.core.encryption;

import com.vallalor.core.entity.BaseEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

// Keeps track of the key to use for encryption
@Entity
@Table(name = "asset_key_marker")
public class AssetKeyMarker extends BaseEntity implements Serializable {

    public AssetKeyMarker() {
    }

    public AssetKeyMarker(Integer id) {
        this.m_id = id;
    }

    protected Integer m_id;
    protected Integer m_assetKeyId;
    protected String m_markerName;

    /**
     * Annotations sit on the getters, so JPA uses property access and moves every column through
     * these getter/setter pairs, which is why the setters are needed.
     */
    @Id
    @Column(name = "id")
    public Integer getId() {
        return m_id;
    }

    public void setId(Integer id) {
        this.m_id = id;
    }

    /**
     * Holds the id of an AssetKeyMetaData row; getCurrentKey joins on this column and
     * setAsCurrentKey rewrites only it.
     */
    @Column(name = "asset_key_id")
    public Integer getAssetKeyId() {
        return m_assetKeyId;
    }

    public void setAssetKeyId(Integer assetKeyID) {
        this.m_assetKeyId = assetKeyID;
    }

    @Column(name = "marker_name")
    public String getMarkerName() {
        return m_markerName;
    }

    public void setMarkerName(String markerName) {
        this.m_markerName = markerName;
    }
}
