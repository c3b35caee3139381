/*
 * A mutable holder for one site's analytics extension connection, filled through its setters and
 * read back through its getters; the connection DAO takes and returns it when adding, reading and
 * updating connections.
 */
package com.elverel.domain.content.analyticsextensions.entity;

import com.elverel.domain.user.auth.EncryptedAttribute;

import java.util.UUID;

/**
 * An analytics extension connection of a site: the server (TabPy, Rserve, ...) that calculations
 * are sent to, and how to sign in to it.
 */
public class AnalyticsExtensionsConnectionConfig {
    /**
     * Boxed, so it stays null until a value is set; the primitive fields below default to 0 or
     * false instead.
     */
    private Integer m_id;
    private UUID m_luid;
    private Integer m_siteId;
    private String m_connectionType;
    private String m_host;
    /**
     * A primitive, so a connection whose port was never set reports 0.
     */
    private int m_port;
    /**
     * Defaults to false, so an object built without this setter has authentication off.
     */
    private boolean m_isAuthEnabled;
    private String m_username;
    /**
     * The password and asset key travel together as one encrypted value, not as plain text.
     */
    private EncryptedAttribute m_passwordAndAssetKey;
    private boolean m_isSSLEnabled;
    private String m_connectionName;

    public Integer getId() { return m_id; }
    public void setId(Integer id) { m_id = id; }
    public UUID getLuid() { return m_luid; }
    public void setLuid(UUID luid) { m_luid = luid; }
    public Integer getSiteId() { return m_siteId; }
    public void setSiteId(Integer siteId) { m_siteId = siteId; }
    public String getConnectionType() { return m_connectionType; }
    public void setConnectionType(String connectionType) { m_connectionType = connectionType; }
    public String getHost() { return m_host; }
    public void setHost(String host) { m_host = host; }
    public int getPort() { return m_port; }
    public void setPort(int port) { m_port = port; }
    /**
     * These getters use the getIs prefix, so code looking for isAuthEnabled or isSSLEnabled will
     * not find them.
     */
    public boolean getIsAuthEnabled() { return m_isAuthEnabled; }
    public void setIsAuthEnabled(boolean isAuthEnabled) { m_isAuthEnabled = isAuthEnabled; }
    public String getUsername() { return m_username; }
    public void setUsername(String username) { m_username = username; }
    public EncryptedAttribute getPasswordAndAssetKey() { return m_passwordAndAssetKey; }
    public void setPasswordAndAssetKey(EncryptedAttribute passwordAndAssetKey) { m_passwordAndAssetKey = passwordAndAssetKey; }
    public boolean getIsSSLEnabled() { return m_isSSLEnabled; }
    public void setIsSSLEnabled(boolean isSSLEnabled) { m_isSSLEnabled = isSSLEnabled; }
    public String getConnectionName() { return m_connectionName; }
    public void setConnectionName(String connectionName) { m_connectionName = connectionName; }
}
