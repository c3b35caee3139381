/*
 * Builds an AssetList from one asset_lists row by reading columns by name and passing each to a
 * setter. AssetListMapper extends it and adds the item count on top.
 */
package com.vallalor.content.collections.persistence.entity;

import com.vallalor.content.collections.common.types.AssetListType;
import com.vallalor.content.collections.common.types.Visibility;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.springframework.jdbc.core.RowMapper;

/**
 * Maps an asset_lists row that carries no item count (an insert's or update's RETURNING row, or a
 * select without the items join).
 */
public class InsertAssetListMapper implements RowMapper<AssetList>
{
    @Override
    public AssetList mapRow(ResultSet rs, int rowNum) throws SQLException
    {
        AssetList assetList = new AssetList();
        assetList.setId(rs.getLong("id"));
        assetList.setLuid(rs.getObject("luid", UUID.class));
        assetList.setName(rs.getString("name"));
        assetList.setDescription(rs.getString("description"));
        // The owner_id column is stored as the list's user id.
        assetList.setUserId(rs.getString("owner_id"));
        assetList.setSiteId(rs.getString("site_id"));
        // Visibility and list type are parsed from their stored strings by each type's fromString.
        assetList.setVisibility(Visibility.fromString(rs.getString("visibility")));
        assetList.setListType(AssetListType.fromString(rs.getString("list_type")));
        assetList.setCreatedAt(rs.getTimestamp("created_timestamp"));
        assetList.setUpdatedAt(rs.getTimestamp("updated_at"));
        // The sync token is read as text and parsed only when present, so a NULL column gives a
        // null token. A string that is not a UUID makes UUID.fromString throw
        // IllegalArgumentException.
        String syncToken = rs.getString("sync_token");
        assetList.setSyncToken(syncToken == null ? null : UUID.fromString(syncToken));
        return assetList;
    }
}
