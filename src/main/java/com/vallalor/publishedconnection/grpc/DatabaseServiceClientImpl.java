/*
 * Registers published connections and their tables with the database service, using a proxy client
 * built once in the constructor. createOrUpdateDatabase wraps the URI and source type in a Source.
 * It reads the name, internal id, connection type and database type from the connection through
 * DatabaseServiceClientHelper, then picks the service call by database type. The two
 * createOrUpdateTable overloads send a table under a parent database URI. One takes a
 * TablePhysicalIdentifier and its columns; the other takes a reference string whose table and
 * schema parts are split out by the regex helpers below.
 */
package com.vallalor.publishedconnection.grpc;

import com.google.common.base.Preconditions;
import com.google.common.collect.Iterables;
import com.vallalor.contentmodel.model.relation.TableRelation;
import com.vallalor.datacatjavaclientinterfaces.IDatabaseService;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.publishedconnection.model.PhysicalResource;
import com.vallalor.publishedconnection.model.PublishedConnection;
import com.vallalor.publishedconnection.model.TablePhysicalIdentifier;
import com.elverel.datacat.models.ColumnNode;

import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Creates or updates the databases and tables of published connections in the
 * Database service.
 **/
@Component
public class DatabaseServiceClientImpl implements DatabaseServiceClient {
    private static final Logger LOGGER =
            LoggerFactory.getLogger(DatabaseServiceClientHelper.class);

    private final IDatabaseService databaseService;

    @Autowired
    public DatabaseServiceClientImpl(final ProxyClientFactory proxyClientFactory) {
        // The proxy is created once per bean and shared by every call on this instance.
        databaseService = proxyClientFactory.createClient(IDatabaseService.class);
    }

    @Override
    public DatabaseServiceOuterClass.Database createOrUpdateDatabase(String uri, DatabaseServiceOuterClass.SourceType sourceType,
                                         PublishedConnection publishedConnection,
                                         boolean isFromArchive) {

        DatabaseServiceOuterClass.Source source = DatabaseServiceOuterClass.Source.newBuilder()
                .setUri(uri)
                .setType(sourceType)
                .build();

        String databaseName = DatabaseServiceClientHelper.getDatabaseName(publishedConnection);
        String internalId = DatabaseServiceClientHelper.getInternalId(publishedConnection);
        String connectionType = DatabaseServiceClientHelper.getConnectionType(publishedConnection);
        DatabaseServiceOuterClass.DatabaseType databaseType = DatabaseServiceClientHelper.getDatabaseType(publishedConnection);

        // For the boolean passed in each call below, a FILE database passes the caller's
        // isFromArchive flag through, web data connectors always send true, and cloud file and
        // database server calls send false.
        switch (databaseType) {
            case WEB_DATA_CONNECTOR:
                DatabaseServiceOuterClass.WebDataConnectorProperties webDataConnectorProperties =
                        DatabaseServiceClientHelper.getWebDataConnectorProperties(publishedConnection);
                return databaseService.createOrUpdateWebDataConnectorDatabase(
                        source,
                        databaseType,
                        databaseName,
                        connectionType,
                        true,
                        webDataConnectorProperties, internalId);

            case FILE:
                DatabaseServiceOuterClass.FileProperties fileProperties = null;  // TODO file properties
                return databaseService.createOrUpdateFileDatabase(
                        source,
                        databaseType,
                        databaseName,
                        connectionType,
                        isFromArchive,
                        fileProperties, internalId);
            case CLOUD_FILE:
                DatabaseServiceOuterClass.CloudFileProperties cloudFileProperties = null; // TODO cloud file properties
                return databaseService.createOrUpdateCloudFileDatabase(
                        source,
                        databaseType,
                        databaseName,
                        connectionType,
                        false,
                        cloudFileProperties, internalId);
            // UNRECOGNIZED is the protobuf constant for an enum number this build does not know;
            // such a connection is logged and still registered as a database server, but with a
            // null database type instead of the unknown value.
            case UNRECOGNIZED:
                LOGGER.warn("Unrecognized connection. source URI: {}, connection class: {}", uri,
                            DatabaseServiceClientHelper.getConnectionType(publishedConnection));
                DatabaseServiceOuterClass.DatabaseServerProperties databaseServerProperties = DatabaseServiceClientHelper.getDatabaseServerProperties(publishedConnection);
                return databaseService.createOrUpdateDatabaseServerDatabase(
                        source,
                        null,   // no database type for unrecognized connections
                        databaseName,
                        connectionType,
                        false,
                        databaseServerProperties, internalId);
            default:
                // databaseServerProperties was declared in the UNRECOGNIZED case, and a switch
                // block is one scope in Java, so this branch assigns that variable rather than
                // declaring a new one.
                databaseServerProperties = DatabaseServiceClientHelper.getDatabaseServerProperties(publishedConnection);
                return databaseService.createOrUpdateDatabaseServerDatabase(
                        source,
                        databaseType,
                        databaseName,
                        connectionType,
                        false,
                        databaseServerProperties, internalId);
        }
    }

    @Override
    public DatabaseServiceOuterClass.Table createOrUpdateTable(URI parentUri, DatabaseServiceOuterClass.Source publishedConnectionSource, PublishedConnection publishedConnection,
                                       PhysicalResource physicalResource, Iterable<ColumnNode> columns) {
        // Any other PhysicalResource, null included, fails here with IllegalArgumentException
        // before anything is sent.
        Preconditions.checkArgument(physicalResource instanceof TablePhysicalIdentifier);
        String name = ((TablePhysicalIdentifier) physicalResource).getCaption();
        String fullName = ((TablePhysicalIdentifier) physicalResource).getQualifiedName();
        // A missing schema becomes the empty string, never null.
        String schema = ((TablePhysicalIdentifier) physicalResource).getSchemaName().orElse("");
        // Each ColumnNode is converted in order; the emptiness check below walks the iterable a
        // second time, so it must be re-iterable.
        List<DatabaseServiceOuterClass.CreateOrUpdateTableRequest.Column> columnsToCreate =
                StreamSupport.stream(columns.spliterator(), false)
                        .map(DatabaseServiceClientHelper::getColumn)
                        .collect(Collectors.toList());
        // An empty column list is only logged; the table is still created or updated, with no
        // columns.
        if (Iterables.isEmpty(columns)) {
            LOGGER.warn("No columns for table. source URI: {}, connection class: {}", publishedConnectionSource.getUri(),
                        DatabaseServiceClientHelper.getConnectionType(publishedConnection));
        }
        return databaseService.createOrUpdateTable(parentUri.toString(), publishedConnectionSource, name, schema,
                                                  columnsToCreate, fullName);
    }

    // Create the DataCat table asset associated with the given Published Connection URI and the baseTableReference.
    // Table and schema names are parsed from the reference; no columns are sent.
    @Override
    public DatabaseServiceOuterClass.Table createOrUpdateTable(URI databaseUri, DatabaseServiceOuterClass.Source publishedConnectionSource, String baseTableReference) {
        // Example: "[dbo].[Orders]" is sent with table "Orders", schema "dbo" and the unchanged
        // reference as the full name.
        return databaseService.createOrUpdateTable(databaseUri.toString(), publishedConnectionSource,
                getTableName(baseTableReference), getSchemaName(baseTableReference),
                Collections.emptyList(), baseTableReference);
    }

    // The patterns for fully qualified table names: bracketed, quoted (group 1 is the quote character), and plain.
    // The order of the patterns below forms the precedence.
    private static final Pattern brackTable = Pattern.compile("(\\[.*]\\.)*\\[(.*)]");
    /**
     * The back reference makes every quote repeat the opening one, so "`dbo`.`Orders`" matches,
     * while a reference that starts with a quote but ends bare does not.
     */
    private static final Pattern quoteTable = Pattern.compile("([`'\"])(.*\\1\\.\\1)*(.*)\\1");
    /**
     * Matches any string without line breaks, so it acts as the fallback; greedy repetition leaves
     * the text after the last dot in group 2, e.g. "db.dbo.Orders" gives "Orders".
     */
    private static final Pattern basicTable = Pattern.compile("(.*\\.)*(.*)");

    // The patterns for fully qualified schema names: bracketed, quoted (group 1 is the quote character), and plain.
    // The order of the patterns below forms the precedence.
    private static final Pattern brackSchema = Pattern.compile("\\[(.*)]\\.\\[.*]");
    private static final Pattern quoteSchema = Pattern.compile("([`'\"])(.*)\\1\\.\\1.*\\1");
    /**
     * Greedy group 1 takes everything before the last dot, e.g. "db.dbo.Orders" gives "db.dbo"; a
     * reference with no dot does not match.
     */
    private static final Pattern basicSchema = Pattern.compile("(.*)\\..*");

    // From the given DataCat table baseTableReference, form the DataCat table name.
    public String getTableName(String reference) {
        // reference by default
        String schema = reference;
        Matcher matcher;
        // Patterns are tried in order with matches(), which must cover the whole string, and the
        // first hit wins; "[dbo].[Orders]" hits brackTable and yields group 2, "Orders".
        if ((matcher = brackTable.matcher(reference)).matches()) {
            schema = matcher.group(2);
        }
        else if ((matcher = quoteTable.matcher(reference)).matches()) {
            schema = matcher.group(3);
        }
        else if ((matcher = basicTable.matcher(reference)).matches()) {
            schema = matcher.group(2);
        }
        // The reference comes back unchanged only when no pattern matches, such as when it
        // contains a line break.
        return schema;
    }

    /**
     * Delegates to the helper, which works from the connection and relation instead of parsing a
     * string.
     */
    public String getTableName(PublishedConnection connection, TableRelation relation) {
        return DatabaseServiceClientHelper.getTableName(connection, relation);
    }

    // From the given DataCat table baseTableReference, form the DataCat schema name.
    public String getSchemaName(String reference) {
        // "" by default
        String schema = "";
        Matcher matcher;
        // Example: "`dbo`.`Orders`" misses brackSchema, then hits quoteSchema, and group 2 gives
        // "dbo".
        if ((matcher = brackSchema.matcher(reference)).matches()) {
            schema = matcher.group(1);
        }
        else if ((matcher = quoteSchema.matcher(reference)).matches()) {
            schema = matcher.group(2);
        }
        else if ((matcher = basicSchema.matcher(reference)).matches()) {
            schema = matcher.group(1);
        }
        // A plain "Orders" matches none of the three patterns, so the schema is "" while
        // getTableName returns "Orders".
        return schema;
    }

    public String getSchemaName(PublishedConnection connection, TableRelation relation) {
        return DatabaseServiceClientHelper.getSchemaName(connection, relation);
    }

}
