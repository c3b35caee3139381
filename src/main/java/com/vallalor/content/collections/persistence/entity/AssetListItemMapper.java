/*
 * Turns each joined result row into an AssetListItem through its full constructor, reading columns
 * by name. The query must therefore select every column named here, including luid, owner_id and
 * site_id from the joined list.
 */
package com.vallalor.content.collections.persistence.entity;

import com.vallalor.content.collections.common.types.UseableType;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.springframework.jdbc.core.RowMapper;

/**
 * Maps an asset_list_items row joined with its list's luid, site_id and owner_id.
 */
public class AssetListItemMapper implements RowMapper<AssetListItem>
{
    @Override
    public AssetListItem mapRow(ResultSet rs, int rowNum) throws SQLException
    {
        // For SQL NULL, getLong and getInt return 0 and getBoolean returns false, so a missing id,
        // list id or position shows up as zero. getObject, getString and getTimestamp return null
        // instead.
        return new AssetListItem(
                rs.getObject("luid", UUID.class),
                rs.getLong("id"),
                rs.getLong("asset_list_id"),
                rs.getString("useable_id"),
                rs.getObject("useable_luid", UUID.class),
                UseableType.fromString(rs.getString("useable_type")),
                rs.getString("usedobj_name"),
                rs.getInt("position"),
                rs.getTimestamp("added_timestamp"),
                rs.getString("owner_id"),
                rs.getString("site_id"),
                rs.getObject("site_luid", UUID.class),
                rs.getBoolean("suspected_as_deleted"),
                rs.getTimestamp("timestamp_of_first_cache_absence"));
    }
}
