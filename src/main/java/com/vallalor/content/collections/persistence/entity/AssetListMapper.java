package com.vallalor.content.collections.persistence.entity;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Maps an asset_lists row of the queries that count the list's items (column itemCount).
 */
public class AssetListMapper extends InsertAssetListMapper
{
    @Override
    public AssetList mapRow(ResultSet rs, int rowNum) throws SQLException
    {
        AssetList assetList = super.mapRow(rs, rowNum);
        assetList.setItemCount(rs.getLong("itemCount"));
        return assetList;
    }
}
