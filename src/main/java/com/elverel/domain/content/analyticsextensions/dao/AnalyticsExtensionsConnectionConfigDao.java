/*
 * Stores and reads analytics extension connection rows by site and luid, or by numeric id, through
 * JdbcTemplate. Writes store only the cipher text of the connection's EncryptedAttribute in the
 * password column, and toConnection wraps that text back into a new EncryptedAttribute on reads.
 * Single-row lookups go through first, and a missing row on lookup or update raises the
 * ResourceNotFoundException built by notFound.
 */
package com.elverel.domain.content.analyticsextensions.dao;

import com.elverel.domain.content.analyticsextensions.entity.AnalyticsExtensionsConnectionConfig;
import com.elverel.domain.user.auth.EncryptedAttribute;
import com.vallalor.microservices.status.service.ResourceNotFoundException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * The analytics extension connections of the server repository.
 */
@Repository
public class AnalyticsExtensionsConnectionConfigDao implements IAnalyticsExtensionsConnectionConfigDao {
    /**
     * Shared SELECT list ending with the table name and a space, so each query appends its own
     * WHERE clause; its columns are the ones toConnection reads.
     */
    private static final String COLUMNS = "SELECT id, luid, site_id, connection_type, host, port, is_auth_enabled, username, "
            + "password, is_ssl_enabled, connection_name FROM analytics_extensions_connections ";

    private final JdbcTemplate m_jdbc;

    public AnalyticsExtensionsConnectionConfigDao(JdbcTemplate jdbc) {
        m_jdbc = jdbc;
    }

    @Override
    public UUID addConnection(AnalyticsExtensionsConnectionConfig connection) {
        // A connection without a luid gets a random one. Either way the stored luid is returned,
        // because the caller's object is not updated.
        UUID luid = connection.getLuid() == null ? UUID.randomUUID() : connection.getLuid();
        m_jdbc.update("INSERT INTO analytics_extensions_connections (luid, site_id, connection_type, host, port, is_auth_enabled, "
                        + "username, password, is_ssl_enabled, connection_name) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                luid, connection.getSiteId(), connection.getConnectionType(), connection.getHost(), connection.getPort(),
                connection.getIsAuthEnabled(), connection.getUsername(), cipherText(connection), connection.getIsSSLEnabled(),
                connection.getConnectionName());
        return luid;
    }

    @Override
    public AnalyticsExtensionsConnectionConfig getConnection(int siteId, UUID luid) {
        // Matches on site as well as luid, so a luid that belongs to another site is not found.
        return first(m_jdbc.query(COLUMNS + "WHERE site_id = ? AND luid = ?", AnalyticsExtensionsConnectionConfigDao::toConnection,
                siteId, luid), luid.toString());
    }

    @Override
    public List<AnalyticsExtensionsConnectionConfig> getConnectionsBySiteId(int siteId) {
        // Ordered by id; returns an empty list, not an exception, when the site has no
        // connections.
        return m_jdbc.query(COLUMNS + "WHERE site_id = ? ORDER BY id", AnalyticsExtensionsConnectionConfigDao::toConnection, siteId);
    }

    @Override
    public AnalyticsExtensionsConnectionConfig getConnectionById(int id) {
        // Looks up by id alone, with no site condition.
        return first(m_jdbc.query(COLUMNS + "WHERE id = ?", AnalyticsExtensionsConnectionConfigDao::toConnection, id), String.valueOf(id));
    }

    @Override
    public void updateConnection(AnalyticsExtensionsConnectionConfig connection) {
        // COALESCE keeps the stored password when the connection carries no encrypted attribute,
        // so an update cannot clear a password. Site id and luid only select the row and are never
        // changed.
        int updated = m_jdbc.update("UPDATE analytics_extensions_connections SET connection_type = ?, host = ?, port = ?, "
                        + "is_auth_enabled = ?, username = ?, password = COALESCE(?, password), is_ssl_enabled = ?, connection_name = ? "
                        + "WHERE site_id = ? AND luid = ?",
                connection.getConnectionType(), connection.getHost(), connection.getPort(), connection.getIsAuthEnabled(),
                connection.getUsername(), cipherText(connection), connection.getIsSSLEnabled(), connection.getConnectionName(),
                connection.getSiteId(), connection.getLuid());
        // Zero updated rows means no connection matched that site and luid, which is reported as
        // not found.
        if (updated == 0) {
            throw notFound(String.valueOf(connection.getLuid()));
        }
    }

    @Override
    public void deleteConnection(int siteId, UUID luid) {
        // Deleting a missing connection affects no rows and raises nothing.
        m_jdbc.update("DELETE FROM analytics_extensions_connections WHERE site_id = ? AND luid = ?", siteId, luid);
    }

    private static String cipherText(AnalyticsExtensionsConnectionConfig connection) {
        // Null when no encrypted attribute is set, which makes the insert store a NULL password
        // and leaves the update's password unchanged.
        return connection.getPasswordAndAssetKey() == null ? null : connection.getPasswordAndAssetKey().getCipherText();
    }

    private static AnalyticsExtensionsConnectionConfig first(List<AnalyticsExtensionsConnectionConfig> connections, String id) {
        if (connections.isEmpty()) {
            throw notFound(id);
        }
        return connections.get(0);
    }

    private static ResourceNotFoundException notFound(String id) {
        return new ResourceNotFoundException.Builder().withMessage("No analytics extension connection").withResourceId(id).build();
    }

    private static AnalyticsExtensionsConnectionConfig toConnection(ResultSet row, int index) throws SQLException {
        AnalyticsExtensionsConnectionConfig connection = new AnalyticsExtensionsConnectionConfig();
        connection.setId(row.getInt("id"));
        connection.setLuid(row.getObject("luid", UUID.class));
        connection.setSiteId(row.getInt("site_id"));
        connection.setConnectionType(row.getString("connection_type"));
        connection.setHost(row.getString("host"));
        // getInt and getBoolean return 0 and false for NULL columns, so a missing port or flag
        // reads as 0 or false.
        connection.setPort(row.getInt("port"));
        connection.setIsAuthEnabled(row.getBoolean("is_auth_enabled"));
        connection.setUsername(row.getString("username"));
        String password = row.getString("password");
        // A NULL password leaves the attribute null rather than wrapping null.
        connection.setPasswordAndAssetKey(password == null ? null : new EncryptedAttribute(password));
        connection.setIsSSLEnabled(row.getBoolean("is_ssl_enabled"));
        connection.setConnectionName(row.getString("connection_name"));
        return connection;
    }
}
