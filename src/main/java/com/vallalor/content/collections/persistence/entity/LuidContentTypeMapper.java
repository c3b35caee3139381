/*
 * Reads the useable_luid and useable_type columns of a row into a LuidContentType.
 */
package com.vallalor.content.collections.persistence.entity;

import com.vallalor.content.collections.common.types.UseableType;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.springframework.jdbc.core.RowMapper;

public class LuidContentTypeMapper implements RowMapper<LuidContentType>
{
    @Override
    public LuidContentType mapRow(ResultSet rs, int rowNum) throws SQLException
    {
        // A NULL useable_luid gives a null luid, because getObject returns SQL NULL as null.
        return new LuidContentType(rs.getObject("useable_luid", UUID.class),
                                   UseableType.fromString(rs.getString("useable_type")));
    }
}
