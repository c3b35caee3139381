/*
 * Converts cloud-stored file connections into DatabaseAssetParams of type CLOUD_FILE. A connection
 * qualifies either when its Google Sheet flag is set or when provider, extension, file name and
 * file id are all non-empty. Each private helper re-checks that qualification with checkArgument,
 * so it must only be called for a matching connection. Google Sheets take precedence: whenever the
 * flag is set, the sheet id, the plain file name and the sheet properties are used, even if the
 * four cloud-file fields are also filled.
 */
package com.vallalor.databaseasset.marshaller.converter.database;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

import com.google.common.base.Strings;
import com.vallalor.contentmodel.model.Connection;
import com.vallalor.databaseasset.marshaller.model.DatabaseAssetParams;
import com.vallalor.databaseasset.marshaller.model.DatabaseTypeProperties;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.CloudFileProperties;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseType;

public class CloudFileParamsConverter implements DatabaseParamsConverter {

    @Override
    public boolean isMatch(Connection connection) {
        return isCloudFile(connection);
    }

    @Override
    public DatabaseAssetParams convert(Connection connection) {
        // The connection name serves as both internal identifier and connection name, and the
        // connection class is copied as the connection type.
        String internalId = connection.getName();
        String connectionType = connection.getConnectionClass();
        String databaseName = getCloudFileDatabaseName(connection);
        CloudFileProperties extendedProperties = getCloudFileProperties(connection);

        return DatabaseAssetParams.builder()
            .connectionType(connectionType)
            .internalIdentifier(internalId)
            .connectionName(connection.getName())
            .databaseName(databaseName)
            .databaseAssetTypeProperties(DatabaseTypeProperties.builder()
                .databaseType(DatabaseType.CLOUD_FILE)
                .cloudFileProperties(extendedProperties).build()).build();
    }

    /**
     * Sheet properties carry mime type, file id and provider, but no file extension or request
     * URL, unlike getTrueCloudFileProperties.
     */
    private CloudFileProperties getGoogleSheetProperties(Connection connection) {
        checkArgument(isGoogleSheet(connection));

        CloudFileProperties.Builder builder = CloudFileProperties.newBuilder();

        builder.setMimeType(connection.getMimeType());
        builder.setFileId(getCloudFileId(connection));
        builder.setProvider(connection.getCloudFileProvider());

        return builder.build();
    }

    private String getCloudFileId(Connection connection) {
        checkArgument(isCloudFile(connection));

        if (isGoogleSheet(connection)) {
            return connection.getGoogleSheetId();
        } else {
            return connection.getCloudFileId();
        }
    }

    private boolean isCloudFile(Connection connection) {
        checkNotNull(connection);

        return isTrueCloudFile(connection) || isGoogleSheet(connection);
    }

    private boolean isGoogleSheet(Connection connection) {
        checkNotNull(connection);

        return connection.isGoogleSheet();
    }

    /**
     * Strings.isNullOrEmpty treats null and the empty string alike, so a connection missing any
     * one of the four fields, for example an empty extension, is not a true cloud file.
     */
    private boolean isTrueCloudFile(Connection connection) {
        checkNotNull(connection);

        String cloudFileProvider = connection.getCloudFileProvider();
        String cloudFileExtension = connection.getCloudFileExtension();
        String cloudFileName = connection.getCloudFileName();
        String cloudFileId = connection.getCloudFileId();

        return !Strings.isNullOrEmpty(cloudFileProvider)
            && !Strings.isNullOrEmpty(cloudFileExtension)
            && !Strings.isNullOrEmpty(cloudFileName)
            && !Strings.isNullOrEmpty(cloudFileId);
    }

    private CloudFileProperties getCloudFileProperties(Connection connection) {
        checkArgument(isCloudFile(connection));

        if (isGoogleSheet(connection)) {
            return getGoogleSheetProperties(connection);
        } else {
            return getTrueCloudFileProperties(connection);
        }
    }

    private CloudFileProperties getTrueCloudFileProperties(Connection connection) {
        checkArgument(isTrueCloudFile(connection));

        CloudFileProperties.Builder builder = CloudFileProperties.newBuilder();

        builder.setProvider(connection.getCloudFileProvider());
        builder.setFileExtension(connection.getCloudFileExtension());
        builder.setRequestUrl(connection.getCloudFileRequestUrl());
        // This is reached only from the non-sheet branch of getCloudFileProperties, so
        // getCloudFileId returns the cloud file id here.
        builder.setFileId(getCloudFileId(connection));

        return builder.build();
    }

    /**
     * For a Google Sheet the database name is the connection's file name; otherwise it is the
     * cloud file name, which isTrueCloudFile already requires to be non-empty.
     */
    private String getCloudFileDatabaseName(Connection connection) {
        checkArgument(isCloudFile(connection));

        if (isGoogleSheet(connection)) {
            return connection.getFileName();
        } else {
            return connection.getCloudFileName();
        }
    }
}
