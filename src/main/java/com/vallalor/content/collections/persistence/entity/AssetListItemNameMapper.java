package com.vallalor.content.collections.persistence.entity;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Reads the item name (usedobj_name) of an asset_list_items row.
 */
public class AssetListItemNameMapper implements RowMapper<String>
{
    @Override
    public String mapRow(ResultSet rs, int rowNum) throws SQLException
    {
        return rs.getString("usedobj_name");
    }
}
