/*
 * The input for creating or updating a database, put together through its Builder and passed to
 * DatabaseService.createOrUpdateDatabase. Besides the common fields it carries one
 * ExtendedProperties object, and the service looks at which of the four nested implementations it
 * is to choose which type-specific columns to fill; all other type-specific columns are written as
 * null. Because the site id and the internal identifier are what the service matches on, those two
 * decide whether a call creates a row or updates one.
 */
package com.elverel.domain.content.databases;

/**
 * A database as content reports it: what it is and the properties of its type.
 */
public class DatabaseParams {
    /** The properties of one type of database. */
    public interface ExtendedProperties {
    }

    /**
     * Written by the service to host_name, port, extended_connection_type and service.
     */
    public static class DatabaseServerProperties implements ExtendedProperties {
        private final String m_hostName;
        private final int m_port;
        private final String m_extendedConnectionType;
        private final String m_service;

        /**
         * The port is a primitive here, so a server database always writes a number, 0 when none
         * was known, whereas a Database read back holds a boxed port.
         */
        public DatabaseServerProperties(String hostName, int port, String extendedConnectionType, String service) {
            m_hostName = hostName;
            m_port = port;
            m_extendedConnectionType = extendedConnectionType;
            m_service = service;
        }

        public String getHostName() { return m_hostName; }
        public int getPort() { return m_port; }
        public String getExtendedConnectionType() { return m_extendedConnectionType; }
        public String getService() { return m_service; }
    }

    /**
     * The only kind that can set is_embedded; every other kind leaves it false.
     */
    public static class FileProperties implements ExtendedProperties {
        private final String m_filePath;
        private final boolean m_isEmbedded;

        public FileProperties(String filePath, boolean isEmbedded) {
            m_filePath = filePath;
            m_isEmbedded = isEmbedded;
        }

        public String getFilePath() { return m_filePath; }
        public boolean isEmbedded() { return m_isEmbedded; }
    }

    /**
     * Only the connector URL is kept, in connector_url.
     */
    public static class WebDataConnectorProperties implements ExtendedProperties {
        private final String m_connectorUrl;

        public WebDataConnectorProperties(String connectorUrl) {
            m_connectorUrl = connectorUrl;
        }

        public String getConnectorUrl() { return m_connectorUrl; }
    }

    /**
     * Its five values go to the columns of the same names, and only for this kind.
     */
    public static class CloudFileProperties implements ExtendedProperties {
        private final String m_provider;
        private final String m_fileExtension;
        private final String m_mimeType;
        private final String m_fileId;
        private final String m_requestUrl;

        public CloudFileProperties(String provider, String fileExtension, String mimeType, String fileId, String requestUrl) {
            m_provider = provider;
            m_fileExtension = fileExtension;
            m_mimeType = mimeType;
            m_fileId = fileId;
            m_requestUrl = requestUrl;
        }

        public String getProvider() { return m_provider; }
        public String getFileExtension() { return m_fileExtension; }
        public String getMimeType() { return m_mimeType; }
        public String getFileId() { return m_fileId; }
        public String getRequestUrl() { return m_requestUrl; }
    }

    /**
     * Together with the internal identifier, this forms the key the service looks up to decide
     * between insert and update.
     */
    private final int m_siteId;
    private final String m_connectionType;
    private final SourceType m_sourceType;
    private final int m_sourceId;
    private final String m_name;
    /**
     * Part of that key and never changed by an update, since the UPDATE statement does not set it.
     */
    private final String m_internalIdentifier;
    /**
     * Required: the service throws InvalidParameterException when it is null, before touching the
     * database.
     */
    private final IDatabase.DatabaseType m_type;
    /**
     * May be null or another implementation; then every type-specific column is written as null
     * and is_embedded as false.
     */
    private final ExtendedProperties m_extendedProperties;

    /**
     * Copies the builder's values, so later builder changes leave this object as it is.
     */
    private DatabaseParams(Builder builder) {
        m_siteId = builder.m_siteId;
        m_connectionType = builder.m_connectionType;
        m_sourceType = builder.m_sourceType;
        m_sourceId = builder.m_sourceId;
        m_name = builder.m_name;
        m_internalIdentifier = builder.m_internalIdentifier;
        m_type = builder.m_type;
        m_extendedProperties = builder.m_extendedProperties;
    }

    public int getSiteId() { return m_siteId; }
    public String getConnectionType() { return m_connectionType; }
    public SourceType getSourceType() { return m_sourceType; }
    public int getSourceId() { return m_sourceId; }
    public String getName() { return m_name; }
    public String getInternalIdentifier() { return m_internalIdentifier; }
    public IDatabase.DatabaseType getType() { return m_type; }
    public ExtendedProperties getExtendedProperties() { return m_extendedProperties; }

    public static class Builder {
        private int m_siteId;
        private String m_connectionType;
        private SourceType m_sourceType;
        private int m_sourceId;
        private String m_name;
        private String m_internalIdentifier;
        private IDatabase.DatabaseType m_type;
        private ExtendedProperties m_extendedProperties;

        public Builder setSiteId(int siteId) { m_siteId = siteId; return this; }
        public Builder setConnectionType(String connectionType) { m_connectionType = connectionType; return this; }
        public Builder setSourceType(SourceType sourceType) { m_sourceType = sourceType; return this; }
        public Builder setSourceId(int sourceId) { m_sourceId = sourceId; return this; }
        public Builder setName(String name) { m_name = name; return this; }
        public Builder setInternalIdentifier(String internalIdentifier) { m_internalIdentifier = internalIdentifier; return this; }
        public Builder setType(IDatabase.DatabaseType type) { m_type = type; return this; }
        public Builder setExtendedProperties(ExtendedProperties extendedProperties) { m_extendedProperties = extendedProperties; return this; }

        /**
         * Does no validation; a missing type is rejected only later by the service.
         */
        public DatabaseParams build() {
            return new DatabaseParams(this);
        }
    }
}
