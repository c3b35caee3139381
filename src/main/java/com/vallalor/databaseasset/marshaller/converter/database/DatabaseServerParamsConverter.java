/*
 * Converts server-hosted database connections into DatabaseAssetParams of type DATABASE_SERVER. A
 * connection matches only when its connection class is exactly one of the listed lowercase names.
 * convert copies name and class, picks the database name, and fills DatabaseServerProperties from
 * server, port, extended connection type and service. CombinedDatabaseParamsConverter also calls
 * convert directly for connections that match no converter, so convert cannot rely on isMatch
 * having passed.
 */
package com.vallalor.databaseasset.marshaller.converter.database;

import static com.google.common.base.Preconditions.checkNotNull;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableSet;
import com.vallalor.contentmodel.model.Connection;
import com.vallalor.databaseasset.marshaller.model.DatabaseAssetParams;
import com.vallalor.databaseasset.marshaller.model.DatabaseTypeProperties;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseServerProperties;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseType;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DatabaseServerParamsConverter implements DatabaseParamsConverter {
    private static final Logger log = LoggerFactory.getLogger(DatabaseServerParamsConverter.class);

    private static final String BIG_QUERY_CONNECTION_CLASS = "bigquery";
    /**
     * Membership is an exact, case-sensitive lookup in an immutable set; bigquery appears here as
     * well as in BIG_QUERY_CONNECTION_CLASS, so BigQuery connections match this converter.
     */
    private static final Collection<String> DATABASE_SERVER_CONNECTION_CLASSES =
        ImmutableSet.of("paraccel",
            "vectorwise",
            "athena",
            "drill",
            "asterncluster",
            "aurora",
            "bigquery",
            "composite",
            "denodo",
            "exasolution",
            "firebird",
            "googlecloudsql",
            "hadoophive",
            "hortonworkshadoophive",
            "bigsql",
            "db2",
            "netezza",
            "kognitio",
            "maprhadoophive",
            "marklogic",
            "memsql",
            "monetdb",
            "mongodb",
            "sqlserver",
            "mysql",
            "genericodbc",
            "oracle",
            "greenplum",
            "postgres",
            "presto",
            "progressopenedge",
            "redshift",
            "salesforce",
            "saphana",
            "sybaseiq",
            "sharepoint",
            "snowflake",
            "spark",
            "splunk",
            "sybasease",
            "teradata",
            "vertica");

    @Override
    public boolean isMatch(Connection connection) {
        return isDatabaseServer(connection);
    }

    @Override
    public DatabaseAssetParams convert(Connection connection) {
        String internalId = connection.getName();
        String connectionType = connection.getConnectionClass();
        //In the case of big query, the Project value actually acts as what is pretty much the database identifier so flip it around here.
        String databaseName = isBigQuery(connection) ? connection.getProject() : connection.getDatabaseName();
        
        return DatabaseAssetParams.builder()
            .connectionType(connectionType)
            .internalIdentifier(internalId)
            .connectionName(connection.getName())
            .databaseName(databaseName)
            .databaseAssetTypeProperties(DatabaseTypeProperties.builder()
                .databaseType(DatabaseType.DATABASE_SERVER)
                .databaseServerProperties(getDatabaseServerProperties(connection)).build()).build();
    }

    /**
     * A null connection class is not in the set, so such a connection is not a database server; a
     * null connection throws NullPointerException.
     */
    private boolean isDatabaseServer(Connection connection) {
        checkNotNull(connection);
        String connectionClass = connection.getConnectionClass();

        return DATABASE_SERVER_CONNECTION_CLASSES.contains(connectionClass);
    }

    /**
     * Each optional field is set only when present, because protobuf string setters reject null;
     * an empty extended type or service also leaves that field at its default.
     */
    private DatabaseServerProperties getDatabaseServerProperties(Connection connection) {
        DatabaseServerProperties.Builder builder = DatabaseServerProperties.newBuilder();

        if (connection.getServer() != null) {
            builder.setHostName(connection.getServer());
        }

        // Port falls back to -1 when it cannot be parsed: "5432" gives 5432, while null, "" or
        // "abc" raise NumberFormatException and keep -1.
        int port = -1;
        try {
            port = Integer.parseInt(connection.getPort());
        } catch (Exception e) {
            log.debug("Error parsing port: " + connection.getPort());
        }
        // The port is set in every case, so -1 marks a missing or unreadable port rather than
        // leaving the protobuf default of 0.
        builder.setPort(port);

        if (!Strings.isNullOrEmpty(connection.getExtendedConnectionType())) {
            builder.setExtendedConnectionType(connection.getExtendedConnectionType());
        }
        if (!Strings.isNullOrEmpty(connection.getService())) {
            builder.setService(connection.getService());
        }

        return builder.build();
    }

    /**
     * Exact, case-sensitive match on bigquery; convert uses it to take the database name from the
     * project.
     */
    private boolean isBigQuery(Connection connection) {
        checkNotNull(connection);

        String connectionClass = connection.getConnectionClass();
        return BIG_QUERY_CONNECTION_CLASS.equals(connectionClass);
    }
}
