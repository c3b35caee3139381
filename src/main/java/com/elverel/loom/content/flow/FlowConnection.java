package com.elverel.loom.content.flow;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;

/**
 * Where a field of a flow model lives: the kind of connection and, as that kind has them, its
 * database, file, cloud file, published data source or virtual connection, the table and the
 * column.
 */
@Data
public class FlowConnection {
    private ConnectionType connectionType;
    private String connectionClass;
    private String extendedConnectionType;
    private String connectionLuid;

    private String databaseName;
    private String databaseUrl;
    private Integer databasePort;
    private String service;

    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private String fileName;
    private String filePath;
    private String directory;
    private Boolean fileIsPackaged;

    private String cloudFileId;
    private String cloudFileProvider;
    private String cloudFileExtension;
    private String cloudFileMimeType;
    private String cloudFileRequestUrl;

    private String datasourceName;
    private String datasourceUri;
    private String datasourceRepositoryUrl;
    private String serverUrl;
    private String projectName;
    private String projectLuid;

    private String virtualConnectionLuid;

    private String schemaName;
    private String tableName;
    private String fullTableName;
    /** The index of the custom SQL query the table is, or -1 when it is none. */
    private int customSqlQueryIndex = -1;

    private String columnName;
    private String columnUri;
    private String remoteType;
    private String fieldName;
    private String physicalFieldName;

    /** The file's name, or null when only its path is known. */
    @JsonProperty("fileName")
    public String getFileNameNullable() {
        return fileName;
    }

    @JsonProperty("fileName")
    public void setFileNameNullable(String fileName) {
        this.fileName = fileName;
    }
}
