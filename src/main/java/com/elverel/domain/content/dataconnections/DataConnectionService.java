/*
 * Lists the data connections that one content item owns in the caller's site, reading them from
 * the repository table through JDBC and wrapping each row in a small read-only IDataConnection
 * whose values are captured when the row is mapped.
 */
package com.elverel.domain.content.dataconnections;

import com.elverel.domain.content.ContentType;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * The data connections of the server repository (data_connections, whose owner_type is the kind of
 * content: Workbook, Datasource or Flow), on the site of the user.
 */
@Service
public class DataConnectionService implements IDataConnectionService {
    private final JdbcTemplate m_jdbc;

    public DataConnectionService(JdbcTemplate jdbc) {
        m_jdbc = jdbc;
    }

    @Override
    public List<IDataConnection> findByOwnerId(IAuthenticatedUser user, int ownerId, ContentType ownerType) {
        // The owner_type column holds a capitalised word, so the enum name keeps its first letter
        // as is and lowercases the rest; a constant named WORKBOOK or Workbook becomes Workbook
        // either way.
        String type = ownerType.name().charAt(0) + ownerType.name().substring(1).toLowerCase();
        // Filtering on the caller's site keeps owners with the same id on other sites out, and the
        // rows come back in id order.
        return m_jdbc.query("SELECT id, luid::text AS luid, database_id FROM data_connections WHERE site_id = ? AND owner_type = ? AND owner_id = ? ORDER BY id",
                (row, index) -> {
                    int id = row.getInt("id");
                    String luid = row.getString("luid");
                    // A NULL database_id reads as 0, since ResultSet.getInt returns 0 for SQL
                    // NULL.
                    int databaseId = row.getInt("database_id");
                    return new IDataConnection() {
                        @Override public int getId() { return id; }
                        @Override public String getLuid() { return luid; }
                        @Override public int getDatabaseId() { return databaseId; }
                    };
                }, user.getSiteId(), type, ownerId);
    }
}
