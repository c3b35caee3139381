/*
 * Converts local and extract file connections into DatabaseAssetParams of type FILE. A connection
 * is recognised by an exact match of its class against a fixed set. The database name and the
 * FilePath property come from the same fallback chain in getFilePath, except that a non-empty file
 * name is used as the database name directly. isFile is public and static, so it can be called
 * without an instance.
 */
package com.vallalor.databaseasset.marshaller.converter.database;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableSet;
import com.vallalor.contentmodel.model.Connection;
import com.vallalor.databaseasset.marshaller.model.DatabaseAssetParams;
import com.vallalor.databaseasset.marshaller.model.DatabaseTypeProperties;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseType;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.FileProperties;

import java.util.Collection;

public class FileParamsConverter implements DatabaseParamsConverter {

    private static final Collection<String> FILE_CONNECTION_CLASSES =
        ImmutableSet.of("hyper",
            "dataengine",
            "semistructpassivestore-direct",
            "msaccess",
            "excel",
            "excel-direct",
            "pdf",
            "stat-direct",
            "ogrdirect",
            "textscan",
            "textclean",
            "csv");

    @Override
    public boolean isMatch(Connection connection) {
        return isFile(connection);
    }

    @Override
    public DatabaseAssetParams convert(Connection connection) {
        String internalId = connection.getName();
        String connectionType = connection.getConnectionClass();
        String databaseName = getFileDatabaseName(connection);

        return DatabaseAssetParams.builder()
            .connectionType(connectionType)
            .internalIdentifier(internalId)
            .connectionName(connection.getName())
            .databaseName(databaseName)
            .databaseAssetTypeProperties(DatabaseTypeProperties.builder()
                .databaseType(DatabaseType.FILE)
                .fileProperties(getFileProperties(connection)).build()).build();
    }

    public static boolean isFile(Connection connection) {
        checkNotNull(connection);

        String connectionClass = connection.getConnectionClass();
        return FILE_CONNECTION_CLASSES.contains(connectionClass);
    }

    /**
     * When fileName is empty, getFilePath skips both file-name steps, so the database name becomes
     * the original file name or else the connection's database name.
     */
    private String getFileDatabaseName(Connection connection) {
        checkArgument(isFile(connection));

        String fileName = connection.getFileName();
        
        if (!Strings.isNullOrEmpty(fileName)) {
            return fileName;
        } else {
            return getFilePath(connection);
        }
    }

    /**
     * Order: original file name, directory joined with file name, bare file name, and finally the
     * connection's database name. For example, no original name, directory "C:\data" and file
     * "sales.csv" give "C:\data\sales.csv".
     */
    private String getFilePath(Connection connection) {
        checkNotNull(connection);

        String origFileName = connection.getOrigFileName();
        String fileName = connection.getFileName();
        String directory = connection.getDirectory();

        if (!Strings.isNullOrEmpty(origFileName)) {
            return origFileName;
        }

        if (!Strings.isNullOrEmpty(fileName)
            && !Strings.isNullOrEmpty(directory)) {
                // Directory is non-empty here, which getNewDirectory needs because it reads the
                // last character.
                return getNewDirectory(directory) + fileName;
        }

        if (!Strings.isNullOrEmpty(fileName)) {
            return fileName;
        }

        return connection.getDatabaseName();
    }

    private FileProperties getFileProperties(Connection connection) {
        checkArgument(isFile(connection));

        FileProperties.Builder builder = FileProperties.newBuilder();

        String filePath = getFilePath(connection);
        // A null or empty path leaves FilePath unset, since protobuf string setters reject null.
        if (!Strings.isNullOrEmpty(filePath)) {
            builder.setFilePath(filePath);
        }

        return builder.build();
    }

    /**
     * Appends a separator only when the directory does not already end in one, preferring the kind
     * it already contains: "/tmp" becomes "/tmp/", "C:\data" becomes "C:\data\", a bare "data"
     * becomes "data/", and "/tmp/" is unchanged. An empty string throws
     * StringIndexOutOfBoundsException.
     */
    private String getNewDirectory(String directory) {
        checkNotNull(directory);

        String newDirectory = directory;

        char lastChar = directory.charAt(directory.length() - 1);
        if (directory.contains("/")
            && lastChar != '/') {
            newDirectory += "/";
        } else if (directory.contains("\\")
            && lastChar != '\\') {
            newDirectory += "\\";
        } else if (lastChar != '/' && lastChar != '\\') {
            newDirectory += '/';
        }

        return newDirectory;
    }
}
