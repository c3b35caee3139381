/*
 * An immutable, package-private IDatabase holding one row of the databases table, built only
 * through its constructor by DatabaseService's row mapper. The type-specific fields (server, file,
 * web data connector, cloud file) are each filled only for databases of that kind, because the
 * service writes null to the others. The URI is derived from the site and id rather than stored.
 */
package com.elverel.domain.content.databases;

import java.util.List;

/**
 * A database row of the server repository.
 */
class Database implements IDatabase {
    private final int m_id;
    private final String m_luid;
    private final int m_siteId;
    private final String m_name;
    private final String m_connectionType;
    /**
     * Read back with DatabaseType.valueOf on the stored db_type string.
     */
    private final IDatabase.DatabaseType m_dbType;
    private final boolean m_isEmbedded;
    private final String m_description;
    /**
     * Boxed so that a SQL NULL contact stays null instead of becoming 0.
     */
    private final Integer m_contactId;
    private final boolean m_controlledPermissionsEnabled;
    private final boolean m_isGroupedParent;
    /**
     * Kept as given rather than copied; from the row mapper it is a fixed-size array view or an
     * immutable empty list, so adding to it throws.
     */
    private final List<String> m_tags;
    private final String m_hostName;
    /**
     * Boxed for the same reason as the contact id: databases of other kinds store no port.
     */
    private final Integer m_port;
    private final String m_extendedConnectionType;
    private final String m_service;
    private final String m_filePath;
    private final String m_connectorUrl;
    private final String m_provider;
    private final String m_fileExtension;
    private final String m_mimeType;
    private final String m_fileId;
    private final String m_requestUrl;

    /**
     * The arguments are positional and many adjacent ones are Strings, so their order must match
     * the call in DatabaseService.toDatabase; swapping two of them still compiles but puts values
     * in the wrong fields.
     */
    Database(int id, String luid, int siteId, String name, String connectionType, IDatabase.DatabaseType dbType, boolean isEmbedded, String description, Integer contactId, boolean controlledPermissionsEnabled, boolean isGroupedParent, List<String> tags, String hostName, Integer port, String extendedConnectionType, String service, String filePath, String connectorUrl, String provider, String fileExtension, String mimeType, String fileId, String requestUrl) {
        m_id = id;
        m_luid = luid;
        m_siteId = siteId;
        m_name = name;
        m_connectionType = connectionType;
        m_dbType = dbType;
        m_isEmbedded = isEmbedded;
        m_description = description;
        m_contactId = contactId;
        m_controlledPermissionsEnabled = controlledPermissionsEnabled;
        m_isGroupedParent = isGroupedParent;
        m_tags = tags;
        m_hostName = hostName;
        m_port = port;
        m_extendedConnectionType = extendedConnectionType;
        m_service = service;
        m_filePath = filePath;
        m_connectorUrl = connectorUrl;
        m_provider = provider;
        m_fileExtension = fileExtension;
        m_mimeType = mimeType;
        m_fileId = fileId;
        m_requestUrl = requestUrl;
    }

    @Override
    public String getUri() {
        // Computed on each call from the site and id; for example, site 3 and id 42 give
        // "sites/3/databases/42".
        return "sites/" + m_siteId + "/databases/" + m_id;
    }

    @Override
    public int getId() {
        return m_id;
    }

    @Override
    public String getLuid() {
        return m_luid;
    }

    @Override
    public int getSiteId() {
        return m_siteId;
    }

    @Override
    public String getName() {
        return m_name;
    }

    @Override
    public String getConnectionType() {
        return m_connectionType;
    }

    @Override
    public IDatabase.DatabaseType getDbType() {
        return m_dbType;
    }

    /**
     * Only file databases can be stored as embedded; every other kind is written with false.
     */
    @Override
    public boolean getIsEmbedded() {
        return m_isEmbedded;
    }

    @Override
    public String getDescription() {
        return m_description;
    }

    @Override
    public Integer getContactId() {
        return m_contactId;
    }

    @Override
    public boolean isControlledPermissionsEnabled() {
        return m_controlledPermissionsEnabled;
    }

    @Override
    public boolean getIsGroupedParent() {
        return m_isGroupedParent;
    }

    @Override
    public List<String> getTags() {
        return m_tags;
    }

    /**
     * Host name, port, extended connection type and service are filled only for database-server
     * connections.
     */
    @Override
    public String getHostName() {
        return m_hostName;
    }

    @Override
    public Integer getPort() {
        return m_port;
    }

    @Override
    public String getExtendedConnectionType() {
        return m_extendedConnectionType;
    }

    @Override
    public String getService() {
        return m_service;
    }

    /**
     * Filled only for file databases.
     */
    @Override
    public String getFilePath() {
        return m_filePath;
    }

    /**
     * Filled only for web data connector databases.
     */
    @Override
    public String getConnectorUrl() {
        return m_connectorUrl;
    }

    /**
     * Provider, file extension, MIME type, file id and request URL are filled only for cloud-file
     * databases.
     */
    @Override
    public String getProvider() {
        return m_provider;
    }

    @Override
    public String getFileExtension() {
        return m_fileExtension;
    }

    @Override
    public String getMimeType() {
        return m_mimeType;
    }

    @Override
    public String getFileId() {
        return m_fileId;
    }

    @Override
    public String getRequestUrl() {
        return m_requestUrl;
    }
}
