/*
 * JPA entity for one stored analytics-extension connection of a site: where to reach the service,
 * how to authenticate and what it is called. Annotations sit on the fields, so JPA reads and
 * writes the fields directly, and column names come only from @Column. The getter names play no
 * part in the mapping.
 */
package com.vallalor.analyticsextensions.data.domain;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "external_service_connections")
public class AnalyticsExtensionsConnectionEntity {

    /**
     * allocationSize=1 makes each insert take the next value straight from the database sequence,
     * so no blocks of ids are reserved ahead. No accessor exists, so only JPA sets or reads this
     * id.
     */
    @Id
    @SequenceGenerator(
            name="AnalyticsExtensionsConnectionsSeq",
            sequenceName="external_service_connections_id_seq",
            allocationSize=1
    )
    @GeneratedValue(generator="AnalyticsExtensionsConnectionsSeq")
    @Column(name="id")
    private Integer id;

    /**
     * Non-null in the mapping and not generated, so callers must set a luid before the first
     * persist.
     */
    @Column(name = "luid", nullable = false)
    private UUID m_luid;

    @Column(nullable = false, name = "site_id")
    private Integer m_siteId;

    @Column(name = "connection_type", nullable = false)
    private String m_connectionType;

    @Column(name = "host", nullable = false)
    private String m_host;

    @Column(name = "port", nullable = false)
    private Integer m_port;

    /**
     * Primitive booleans default to false, so an entity saved without calling the setter stores
     * false rather than failing the NOT NULL check.
     */
    @Column(name = "is_auth_enabled", nullable = false)
    private boolean m_isAuthEnabled;

    /**
     * Declared non-null like the password, so a connection without authentication still needs
     * non-null values in both.
     */
    @Column(name = "username", nullable = false)
    private String m_username;

    @Column(name = "pwd", nullable = false)
    private String m_password;

    @Column(name = "is_ssl_enabled", nullable = false)
    private boolean m_isSslEnabled;

    @Column(name = "connection_name", nullable = false)
    private String m_connectionName;

    public UUID getLuid() { return m_luid; }
    public void setLuid(UUID luid) { m_luid = luid; }

    public Integer getSiteId() { return m_siteId; }
    public void setSiteId(Integer siteId) { m_siteId = siteId; }

    public String getConnectionType() { return m_connectionType; }
    public void setConnectionType(String connectionType) { m_connectionType = connectionType; }

    public String getHost() { return m_host; }
    public void setHost(String host) { m_host = host; }

    public Integer getPort() { return m_port; }
    public void setPort(Integer port) { m_port = port; }

    public boolean getIsAuthEnabled() { return m_isAuthEnabled; }
    public void setIsAuthEnabled(boolean isAuthEnabled) { m_isAuthEnabled = isAuthEnabled; }

    public String getUsername() { return m_username; }
    public void setUsername(String username) { m_username = username; }

    public String getPassword() { return m_password; }
    public void setPassword(String password) { m_password = password; }

    public boolean getIsSslEnabled() { return m_isSslEnabled; }
    public void setIsSslEnabled(boolean isSslEnabled) { m_isSslEnabled = isSslEnabled; }

    public String getConnectionName() { return m_connectionName; }
    public void setConnectionName(String connectionName) { m_connectionName = connectionName; }
}
