package com.elverel.domain.content.databases;

import java.util.List;

/**
 * A database that content of a site connects to: a database server, a file, a web data connector
 * or a cloud file. Only the properties of its type are set.
 */
public interface IDatabase {
    enum DatabaseType {
        DatabaseServer,
        File,
        WebDataConnector,
        CloudFile
    }

    int getId();

    String getLuid();

    /**
     * @return "sites/{site id}/databases/{id}"
     */
    String getUri();

    int getSiteId();

    String getName();

    String getConnectionType();

    DatabaseType getDbType();

    boolean getIsEmbedded();

    String getDescription();

    Integer getContactId();

    boolean isControlledPermissionsEnabled();

    boolean getIsGroupedParent();

    List<String> getTags();

    String getHostName();

    Integer getPort();

    String getExtendedConnectionType();

    String getService();

    String getFilePath();

    String getConnectorUrl();

    String getProvider();

    String getFileExtension();

    String getMimeType();

    String getFileId();

    String getRequestUrl();
}
