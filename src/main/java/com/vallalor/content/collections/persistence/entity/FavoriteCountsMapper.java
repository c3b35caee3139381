/*
 * Maps each count row to a FavoriteCount by column position, not by name.
 */
package com.vallalor.content.collections.persistence.entity;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Maps a (useable_id, count) row of the favorite count queries.
 */
public class FavoriteCountsMapper implements RowMapper<FavoriteCount>
{
    @Override
    public FavoriteCount mapRow(ResultSet rs, int rowNum) throws SQLException
    {
        FavoriteCount favoriteCount = new FavoriteCount();
        // The id is read from column 1 and the count from column 2, so the query must select them
        // in that order. A NULL id becomes 0.
        favoriteCount.id = rs.getInt(1);
        favoriteCount.count = rs.getLong(2);
        return favoriteCount;
    }
}
