/*
 * Classifies a parsed Connection into a DatabaseType and extracts the names, ids, URLs and
 * property messages that describe it, plus table, schema and column details of its relations. Each
 * classifier reads only the connection's own fields. Server and file kinds come from fixed sets of
 * connection classes, web data connectors from the class text, and cloud files from the presence
 * of cloud-file fields or the sheet flag. Many extractors re-run the matching classifier through
 * checkArgument, so a caller should choose the extractor that getDatabaseType or the is-methods
 * point to, or an IllegalArgumentException follows. Every member is static, and the only shared
 * state is immutable constants and a logger.
 */
package com.vallalor.tabcontentprovider;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;
import static com.google.common.base.Strings.emptyToNull;
import static com.google.common.base.Verify.verify;
import static com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseType.CLOUD_FILE;
import static com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseType.DATABASE_SERVER;
import static com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseType.UNRECOGNIZED;
import static com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseType.WEB_DATA_CONNECTOR;
import static com.elverel.datacat.nodes.NodeIdCalculator.calculateCloudFileNodeId;
import static com.elverel.datacat.nodes.NodeIdCalculator.calculateDatabaseServerNodeId;
import static com.elverel.datacat.nodes.NodeIdCalculator.calculateFileNodeId;
import static com.elverel.datacat.nodes.NodeIdCalculator.calculateWebDataConnectorNodeId;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableSet;
import com.vallalor.contentmodel.model.Column;
import com.vallalor.contentmodel.model.Connection;
import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.model.relation.TableRelation;
import com.vallalor.contentmodel.xmlparser.impl.parser.RemoteType;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.CloudFileProperties;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseServerProperties;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseType;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.FileProperties;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.WebDataConnectorProperties;

import java.util.Collection;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class for getting information from {@link Connection} object
 */
public final class ConnectionHelper {

    /**
     * Labels returned by getDatabaseTypeLabel, one for each recognised DatabaseType.
     */
    public static final String FILE_TYPE = "File";
    public static final String CLOUD_FILE_TYPE = "CloudFile";
    public static final String WEB_DATA_CONNECTOR_TYPE = "WebDataConnector";
    public static final String DATABASE_SERVER_TYPE = "DatabaseServer";
    
    /**
     * Matched exactly, and only by isPublishedConnection and isPublishedDatasource.
     * getDatabaseType does not consult them, so such connections come out UNRECOGNIZED unless
     * another test matches.
     */
    private static final String PUBLISHED_CONNECTION_CONNECTION_CLASS = "publishedConnection";
    private static final String PUBLISHED_DATASOURCE_CONNECTION_CLASS = "sqlproxy";
    /**
     * Matched as a substring by isTrueWebDataConnector, unlike the other classes here, which need
     * an exact match.
     */
    private static final String WEB_DATA_CONNECTOR_CONNECTION_CLASS = "webdata-direct";
    private static final String ODATA_CONNECTION_CLASS = "odata";
    private static final String GOOGLE_ANALYTICS_CONNECTION_CLASS = "google-analytics";
    private static final String BIG_QUERY_CONNECTION_CLASS = "bigquery";
    
    /**
     * Fixed names that getTableName returns for every table of an OData or analytics connection,
     * whatever the relation's own table name is.
     */
    public static final String ODATA_TABLE_NAME = "OData Extract";
    public static final String GOOGLE_ANALYTICS_TABLE_NAME = "Google Analytics Extract";

    /**
     * Exact, case-sensitive class names that isDatabaseServer accepts. Because bigquery is listed,
     * a bigquery connection is classified as DATABASE_SERVER, and only getDatabaseName treats it
     * specially by using its project.
     */
    private static final Collection<String> DATABASE_SERVER_CONNECTION_CLASSES = ImmutableSet.of("paraccel", "vectorwise", "athena", "drill",
              "asterncluster", "aurora", "bigquery", "composite", "denodo", "exasolution", "firebird", "googlecloudsql", "hadoophive",
              "hortonworkshadoophive", "bigsql", "db2", "netezza", "kognitio", "maprhadoophive", "marklogic", "memsql", "monetdb", "mongodb",
              "sqlserver", "mysql", "genericodbc", "oracle", "greenplum", "postgres", "presto", "progressopenedge", "redshift", "salesforce",
              "saphana", "sybaseiq", "sharepoint", "snowflake", "spark", "splunk", "sybasease", "teradata", "vertica");

    /**
     * Exact class names accepted by isFile. getDatabaseType tests these last, so a file-class
     * connection that also carries all four cloud-file fields is reported as CLOUD_FILE.
     */
    private static final Collection<String> FILE_CONNECTION_CLASSES = ImmutableSet.of("hyper", "dataengine", "semistructpassivestore-direct",
            "msaccess", "excel", "excel-direct", "pdf", "stat-direct", "ogrdirect", "textscan", "textclean", "csv");
    
    private static final String ORACLE_ESSBASE = "essbase";
    private static final String MICROSOFT_ANALYSIS_SERVICE = "msolap";
    private static final String MICROSOFT_POWER_PIVOT = "powerpivot";
    private static final String TERADATA_OLAP = "tbio";
    private static final String SAP_NETWEAVER_BUSINESS_WAREHOUSE_BW = "sapbw";
    private static final String SAP_NETWEAVER_BUSINESS_WAREHOUSE = "denormalized-cube";

	/**
	 * Compared against the lower-cased connection class by isUnsupportedConnection, so every entry
	 * must stay lower case to ever match.
	 */
	private static final ImmutableSet<String> unsupportedConnections = ImmutableSet.of(ORACLE_ESSBASE, MICROSOFT_ANALYSIS_SERVICE,
            MICROSOFT_POWER_PIVOT, TERADATA_OLAP, SAP_NETWEAVER_BUSINESS_WAREHOUSE, SAP_NETWEAVER_BUSINESS_WAREHOUSE_BW);
    
    /*
     * An example pattern is [v_sales].[ProductName]
     */
    private static final Pattern QUALIFIED_TABLE_NAME_PATTERN = Pattern.compile("\\[(.*)]\\.\\[(.*)]");
    /*
     * An example pattern is [v_sales]
     */
    private static final Pattern SHORT_TABLE_NAME_PATTERN = Pattern.compile("\\[(.*)]");
    /*
     * An example pattern is &lt;&lt;parameters&gt;&gt;.dsqcn=prof%3A606171936%3A%20Last&lt;/parameters&gt;.https://www.googleapis.com/analytics/v3/data/ga
     * : the captured group is the trailing http(s) URL.
     */
    private static final Pattern GOOGLE_ANALYTICS_URL_PATTERN = Pattern.compile(".*(https?://[-a-zA-Z0-9_/.]*[-a-zA-Z0-9_/])");

    private static final Logger LOGGER = LoggerFactory.getLogger(ConnectionHelper.class);

    public static boolean isPublishedConnection(final Connection connection) {
        checkNotNull(connection);
        final String connectionClass = connection.getConnectionClass();
        return PUBLISHED_CONNECTION_CONNECTION_CLASS.equals(connectionClass);
    }

    public static boolean isPublishedDatasource(final Connection connection) {
        checkNotNull(connection);
        final String connectionClass = connection.getConnectionClass();
        return PUBLISHED_DATASOURCE_CONNECTION_CLASS.equals(connectionClass);
    }

    public static boolean isDatabaseServer(final Connection connection) {
        checkNotNull(connection);
        final String connectionClass = connection.getConnectionClass();
        return DATABASE_SERVER_CONNECTION_CLASSES.contains(connectionClass);
    }

    /**
     * True when the class contains the web data connector marker, or equals the OData or analytics
     * class exactly; a class that merely contains odata does not qualify.
     */
    public static boolean isWebDataConnector(final Connection connection) {
        checkNotNull(connection);
        return isTrueWebDataConnector(connection) || isOdata(connection) || isGoogleAnalytics(connection);
    }
    
    private static boolean isTrueWebDataConnector(final Connection connection) {
        checkNotNull(connection);
        final String connectionClass = connection.getConnectionClass();
        return connectionClass.contains(WEB_DATA_CONNECTOR_CONNECTION_CLASS);
    }
    
    public static boolean isOdata(final Connection connection) {
        checkNotNull(connection);
        final String connectionClass = connection.getConnectionClass();
        return ODATA_CONNECTION_CLASS.equals(connectionClass);
    }

    public static boolean isGoogleAnalytics(final Connection connection) {
        checkNotNull(connection);
        final String connectionClass = connection.getConnectionClass();
        return GOOGLE_ANALYTICS_CONNECTION_CLASS.equals(connectionClass);
    }
    
    public static boolean isCloudFile(final Connection connection) {
        checkNotNull(connection);
        return isTrueCloudFile(connection) || isGoogleSheet(connection);
    }

    /**
     * Requires all four cloud-file fields to be non-empty. If any one is empty, the connection
     * counts as a cloud file only through its sheet flag.
     */
    private static boolean isTrueCloudFile(final Connection connection) {
        checkNotNull(connection);
        final String cloudFileProvider = connection.getCloudFileProvider();
        final String cloudFileExtension = connection.getCloudFileExtension();
        final String cloudFileName = connection.getCloudFileName();
        final String cloudFileId = connection.getCloudFileId();
        return !Strings.isNullOrEmpty(cloudFileProvider) && !Strings.isNullOrEmpty(cloudFileExtension) && !Strings.isNullOrEmpty(cloudFileName)
                && !Strings.isNullOrEmpty(cloudFileId);
    }
    
    private static boolean isGoogleSheet(final Connection connection) {
        checkNotNull(connection);
        return connection.isGoogleSheet();
    }
    
    public static boolean isFile(final Connection connection) {
        checkNotNull(connection);
        final String connectionClass = connection.getConnectionClass();
        return FILE_CONNECTION_CLASSES.contains(connectionClass);
    }

    public static boolean isBigQuery(final Connection connection) {
        checkNotNull(connection);
        final String connectionClass = connection.getConnectionClass();
        return BIG_QUERY_CONNECTION_CLASS.equals(connectionClass);
    }

    /**
     * The tests run in a fixed order and the first hit wins: server classes, then web data
     * connectors, then cloud-file fields, then file classes. For example, a csv connection whose
     * provider, extension, name and id are all set passes isCloudFile before isFile is reached, so
     * it returns CLOUD_FILE. A connection matching none, including a published connection or
     * datasource, returns UNRECOGNIZED.
     */
    public static DatabaseType getDatabaseType(final Connection connection) {
        checkNotNull(connection);
        if (isDatabaseServer(connection)) {
            return DATABASE_SERVER;
        }
        if (isWebDataConnector(connection)) {
            return WEB_DATA_CONNECTOR;
        }
        if (isCloudFile(connection)) {
            return CLOUD_FILE;
        }
        if (isFile(connection)) {
            return DatabaseType.FILE;
        }
        return UNRECOGNIZED;
    }
    
    /**
     * Derives the node id from the URI with the calculator for the given type. UNRECOGNIZED or any
     * other value yields null, so a usable id needs a recognised type.
     */
    public static UUID getDatabaseId(final DatabaseType databaseType, final String databaseUri) {
        switch (databaseType) {
        case FILE:
            return calculateFileNodeId(databaseUri);
        case CLOUD_FILE:
            return calculateCloudFileNodeId(databaseUri);
        case WEB_DATA_CONNECTOR:
            return calculateWebDataConnectorNodeId(databaseUri);
        case DATABASE_SERVER:
            return calculateDatabaseServerNodeId(databaseUri);
        default:
            return null;
        }
    }
    
    /**
     * Returns null for UNRECOGNIZED, matching getDatabaseId.
     */
    public static String getDatabaseTypeLabel(final DatabaseType databaseType) {
        switch (databaseType) {
        case FILE:
            return FILE_TYPE;
        case CLOUD_FILE:
            return CLOUD_FILE_TYPE;
        case WEB_DATA_CONNECTOR:
            return WEB_DATA_CONNECTOR_TYPE;
        case DATABASE_SERVER:
            return DATABASE_SERVER_TYPE;
        default:
            return null;
        }
    }

    /**
     * Returns the connection's name, the same value isConnectionForTable compares with relations;
     * an empty name becomes null.
     */
    public static String getInternalId(final Connection connection) {
        checkNotNull(connection);
        return emptyToNull(connection.getName());
    }

    public static String getDatabaseName(final Connection connection) {
        checkNotNull(connection);

        // Starts from the connection's own database name, and the first matching kind below
        // replaces it, even with null or empty. Server connections other than bigquery keep this
        // default, while bigquery uses its project. An empty result is logged and returned as
        // null.
        String databaseName = connection.getDatabaseName();
        if (isWebDataConnector(connection)) {
            databaseName = getWebDataConnectorDatabaseName(connection);
        } else
        if (isCloudFile(connection)) {
            databaseName = getCloudFileDatabaseName(connection);
        } else
        if (isFile(connection)) {
            databaseName = getFileDatabaseName(connection);
        } else
        if (isBigQuery(connection)) {
        	databaseName = connection.getProject();
        }

        if (Strings.isNullOrEmpty(databaseName)) {
            LOGGER.warn("Failed to detect database name from connection");
        }
        return emptyToNull(databaseName);
    }

    /**
     * WDC connections keep their name in different places (OData, Google Analytics,
     * true web data connectors), so we have to differentiate between them.
     */
    private static String getWebDataConnectorDatabaseName(final Connection connection) {
        checkArgument(isWebDataConnector(connection));
        if (isOdata(connection)) {
            // For OData the server field serves as the name.
            return connection.getServer();
        }
        // Uses the profile name, and falls back to the profile id only when the name is empty.
        if (isGoogleAnalytics(connection)) {
            final String profileName = connection.getProfileName();
            if (!Strings.isNullOrEmpty(profileName)) {
                return profileName;
            }
            return connection.getProfileId();
        }
        return connection.getFriendlyName();
    }

    /**
     * Cloud file datasources may have different formats as well so we handle them too.
     */
    private static String getCloudFileDatabaseName(final Connection connection) {
        checkArgument(isCloudFile(connection));
        // Sheet connections keep their name in the plain file-name field rather than in the
        // cloud-file name.
        if (isGoogleSheet(connection)) {
            return connection.getFileName();
        }
        return connection.getCloudFileName();
    }

    /**
     * When the file name is empty, this calls getFilePath with no file name. The result is then
     * the original file name if set, otherwise the database name; the directory is never used on
     * this path.
     */
    private static String getFileDatabaseName(final Connection connection) {
        checkArgument(isFile(connection));
        final String fileName = connection.getFileName();
        if (!Strings.isNullOrEmpty(fileName)) {
            return fileName;
        }
        return getFilePath(connection);
    }
    
    /**
     * Precedence is the original file name, then the directory joined to the file name, then the
     * bare file name, then the database name. For example, directory /data and file sales.csv give
     * /data/sales.csv.
     */
    private static String getFilePath(final Connection connection) {
        checkNotNull(connection);
        final String origFileName = connection.getOrigFileName();
        final String fileName = connection.getFileName();
        final String directory = connection.getDirectory();
        
        if (!Strings.isNullOrEmpty(origFileName)) {
            return origFileName;
        } else if (!Strings.isNullOrEmpty(fileName) && !Strings.isNullOrEmpty(directory)) {
            return getNewDirectory(directory) + fileName;
        } else if (!Strings.isNullOrEmpty(fileName)) {
            return fileName;
        } else {
            return connection.getDatabaseName();
        }
    }
    
    /**
     * Appends a separator that matches the one already in the path, unless the path already ends
     * with one. C:\reports becomes C:\reports\, /tmp becomes /tmp/, and a bare name such as data
     * becomes data/. Callers pass only non-empty strings, since charAt on an empty string would
     * throw.
     */
    private static String getNewDirectory(final String directory) {
        checkNotNull(directory);
        String newDirectory = directory;
        
        final char lastChar = directory.charAt(directory.length() - 1);
        if (directory.contains("/") && lastChar != '/') {
            newDirectory += "/";
        } else if (directory.contains("\\") && lastChar != '\\') {
            newDirectory += "\\";
        } else if (lastChar != '/' && lastChar != '\\') {
            newDirectory += "/";
        }
        
        return newDirectory;
    }

    public static String getConnectionType(final Connection connection) {
        checkNotNull(connection);
        return connection.getConnectionClass();
    }

    public static DatabaseServerProperties getDatabaseServerProperties(final Connection connection) {
        // Accepts any connection that is not a web data connector, cloud file or file, so
        // UNRECOGNIZED connections pass too. A null connection fails inside isWebDataConnector
        // with NullPointerException.
        checkArgument(!isWebDataConnector(connection) && !isCloudFile(connection) && !isFile(connection));
        final DatabaseServerProperties.Builder builder = DatabaseServerProperties.newBuilder();
        // Protobuf builder setters reject null, hence the guards on each optional field.
        if (connection.getServer() != null) {
            builder.setHostName(connection.getServer());
        }
        // A missing or non-numeric port is stored as -1. Integer.parseInt throws on null as well
        // as on bad text, and both cases are caught.
        int port = -1;
        try {
            port = Integer.parseInt(connection.getPort());
        } catch (Exception e) {
            LOGGER.debug("Error parsing port");
        }
        builder.setPort(port);
        if (!Strings.isNullOrEmpty(connection.getExtendedConnectionType())) {
            builder.setExtendedConnectionType(connection.getExtendedConnectionType());
        }
        if (!Strings.isNullOrEmpty(connection.getService())) {
            builder.setService(connection.getService());
        }
        return builder.build();
    }

    public static WebDataConnectorProperties getWebDataConnectorProperties(final Connection connection) {
        checkArgument(isWebDataConnector(connection));
        final WebDataConnectorProperties.Builder builder = WebDataConnectorProperties.newBuilder();
        builder.setConnectorUrl(getWebDataConnectorUrl(connection));
        return builder.build();
    }
    
    /**
     * Dispatches on the same three kinds that isWebDataConnector accepts, so the final call is
     * reached only by a true web data connector.
     */
    public static String getWebDataConnectorUrl(final Connection connection) {
        checkArgument(isWebDataConnector(connection));
        if (isOdata(connection)) {
            return getOdataUrl(connection);
        }
        if (isGoogleAnalytics(connection)) {
            return getGoogleAnalyticsUrl(connection);
        }
        return getTrueWebDataConnectorUrl(connection);
    }
    
    /**
     * Joins server and port as server:port; for example, host and 8080 give host:8080. With an
     * unparsable port only the server is returned. With no server the result is the empty string,
     * even if the port is valid.
     */
    private static String getOdataUrl(final Connection connection) {
        checkArgument(isOdata(connection));
        Integer port = null;
        try {
            port = Integer.parseInt(connection.getPort());
        } catch (Exception e) {
            LOGGER.debug("Error parsing port");
        }
        final String server = connection.getServer();
        if (!Strings.isNullOrEmpty(server) && port != null) {
            return String.format("%s:%d", server, port);
        }
        return Strings.nullToEmpty(server);
    }
    
    /**
     * matches() needs the whole scope to match. The greedy leading .* makes the group capture the
     * last http or https URL that runs to the end of the scope and ends in a letter, digit,
     * underscore, hyphen or slash. A null or non-matching scope gives the empty string.
     */
    private static String getGoogleAnalyticsUrl(final Connection connection) {
        checkArgument(isGoogleAnalytics(connection));
        final String scope = connection.getScope();
        if (scope != null) {
            Matcher matcher = GOOGLE_ANALYTICS_URL_PATTERN.matcher(scope);
            if (matcher.matches()) {
                verify(matcher.groupCount() == 1);
                return matcher.group(1);
            }
        }
        return "";
    }
    
    private static String getTrueWebDataConnectorUrl(final Connection connection) {
        checkArgument(isTrueWebDataConnector(connection));
        final String channel = connection.getChannel();
        final String path = connection.getPath();
        final String fileName = connection.getFileName();
        String server = connection.getServer();
        if (!Strings.isNullOrEmpty(server)) {
            server = server.trim().toLowerCase();
            return String.format("%s://%s%s%s", channel, server, path, fileName);
        }
        return "";
    }

    /**
     * The sheet flag is checked first, so a sheet connection that also has the cloud-file fields
     * set still gets sheet properties.
     */
    public static CloudFileProperties getCloudFileProperties(final Connection connection) {
        checkArgument(isCloudFile(connection));
        if (isGoogleSheet(connection)) {
            return getGoogleSheetProperties(connection);
        }
        return getTrueCloudFileProperties(connection);
    }
    
    private static CloudFileProperties getTrueCloudFileProperties(final Connection connection) {
        checkArgument(isTrueCloudFile(connection));
        final CloudFileProperties.Builder builder = CloudFileProperties.newBuilder();
        builder.setProvider(connection.getCloudFileProvider());
        builder.setFileExtension(connection.getCloudFileExtension());
        builder.setRequestUrl(connection.getCloudFileRequestUrl());
        builder.setFileId(getCloudFileId(connection));
        return builder.build();
    }
    
    /**
     * Sheet properties carry a MIME type, the sheet id and the provider, but no file extension or
     * request URL.
     */
    private static CloudFileProperties getGoogleSheetProperties(final Connection connection) {
        checkArgument(isGoogleSheet(connection));
        final CloudFileProperties.Builder builder = CloudFileProperties.newBuilder();
        builder.setMimeType(connection.getMimeType());
        builder.setFileId(getCloudFileId(connection));
        builder.setProvider(connection.getCloudFileProvider());
        return builder.build();
    }
    
    /**
     * Uses the sheet id for sheet connections and the cloud-file id otherwise.
     */
    public static String getCloudFileId(final Connection connection) {
        checkArgument(isCloudFile(connection));
        if (isGoogleSheet(connection)) {
            return connection.getGoogleSheetId();
        }
        return connection.getCloudFileId();
    }

    public static FileProperties getFileProperties(final Connection connection) {
        checkArgument(isFile(connection));
        final FileProperties.Builder builder = FileProperties.newBuilder();
        // The path follows getFilePath's precedence. An empty path leaves the field unset rather
        // than storing an empty string.
        String filePath = getFilePath(connection);
        if (!Strings.isNullOrEmpty(filePath)) {
            builder.setFilePath(filePath);
        }
        return builder.build();
    }

    public static boolean isConnectionForTable(final Connection connection, final TableRelation tableRelation) {
        checkNotNull(connection);
        checkNotNull(tableRelation);
        // Exact, case-sensitive comparison of the connection name with the connection name stored
        // on the relation.
        return connection.getName().equals(tableRelation.getConnectionName());
    }

    public static boolean isTableForColumn(final TableRelation tableRelation, final Column column) {
        checkNotNull(tableRelation);
        checkNotNull(column);
        // Exact, case-sensitive comparison of the relation's name with the relation name recorded
        // on the column.
        return tableRelation.getName().equals(column.getRelationName());
    }

    /**
     * Returns the full table name. Example: "[v_sales].[ProductName]"
     * 
     * @return the full table name
     */
    public static String getFullTableName(final TableRelation tableRelation) {
        checkNotNull(tableRelation);
        return emptyToNull(tableRelation.getTableName());
    }

    /**
     * Returns a simplified table name. Example: "v_sales"
     * 
     * @return the simplified table name
     */
    public static String getTableName(final Connection connection, final TableRelation tableRelation) {
        // Throws IllegalArgumentException when the relation belongs to another connection.
        // Otherwise it resolves the raw name through getTableName(TableRelation) and simplifies it
        // with the string overload.
        checkArgument(isConnectionForTable(connection, tableRelation));
        final String tableName = getTableName(tableRelation);
        return getTableName(connection, tableName);
    }

    public static String getTableName(final Connection connection, final String tableName) {
        checkNotNull(connection);
        checkNotNull(tableName);
        // OData and analytics connections always get their fixed names. Otherwise a
        // [schema].[table] name yields its second part, so [dbo].[Orders] gives Orders. Because
        // both groups are greedy, [a].[b].[c] gives c, and this branch keeps any trailing dollar
        // sign.
        if (isOdata(connection)) {
            return ODATA_TABLE_NAME;
        }
        
        if (isGoogleAnalytics(connection)) {
            return GOOGLE_ANALYTICS_TABLE_NAME;
        }
        
        Matcher matcher;
        matcher = QUALIFIED_TABLE_NAME_PATTERN.matcher(tableName);
        if (matcher.matches()) {
            verify(matcher.groupCount() == 2);
            return matcher.group(2);
        }
        String beautifiedName = tableName;
        // A single bracketed name is unwrapped here; an unbracketed name passes through unchanged
        // to the dollar-sign step.
        matcher = SHORT_TABLE_NAME_PATTERN.matcher(tableName);
        if (matcher.matches()) {
            beautifiedName = matcher.group(1);
        }
        // Removes one trailing dollar sign, so [Sheet1$] gives Sheet1 and Orders$ gives Orders.
        beautifiedName = beautifiedName.replaceAll("\\$$", "");
        return beautifiedName;
    }
    
    private static String getTableName(final TableRelation tableRelation) {
        checkNotNull(tableRelation);
        // Prefers the relation's table name and falls back to its relation name when the table
        // name is empty.
        final String fullTableName = getFullTableName(tableRelation);
        if (!Strings.isNullOrEmpty(fullTableName)) {
            return fullTableName;
        }
        return tableRelation.getName();
    }

    public static String getSchemaName(final Connection connection, final TableRelation tableRelation) {
        checkArgument(isConnectionForTable(connection, tableRelation));
        final String tableName = getTableName(tableRelation);
        return getSchemaName(connection, tableName);
    }
    
    public static String getSchemaName(final Connection connection, final String tableName) {
        checkNotNull(connection);
        checkNotNull(tableName);
        // A schema set on the connection wins. Only when it is empty is the first part of a
        // [schema].[table] name used, so [dbo].[Orders] gives dbo. With neither, the result is the
        // empty string, never null.
        String schema = connection.getSchema();
        Matcher matcher = QUALIFIED_TABLE_NAME_PATTERN.matcher(tableName);
        if (Strings.isNullOrEmpty(schema) && matcher.matches()) {
            verify(matcher.groupCount() == 2);
            schema = matcher.group(1);
        }
        return Strings.nullToEmpty(schema);
    }

    public static String getColumnName(final Column column) {
        checkNotNull(column);
        return column.getName();
    }

    public static RemoteType getRemoteType(final Column column) {
        checkNotNull(column);
        return column.getRemoteType();
    }
    
    /**
     * Convert from a content model column to the column format expected by a create or update table request.
     */
    public static DatabaseServiceOuterClass.CreateOrUpdateTableRequest.Column getColumn(final Column column) {
        checkNotNull(column);
        final DatabaseServiceOuterClass.CreateOrUpdateTableRequest.Column.Builder builder =
                DatabaseServiceOuterClass.CreateOrUpdateTableRequest.Column.newBuilder();
        builder.setName(getColumnName(column));
        builder.setIsNullable(column.isNullable()); 
        RemoteType remoteType = getRemoteType(column);
        // The remote type is optional. When present its toString text is sent; when absent the
        // field stays unset, because protobuf setters reject null.
        if (remoteType != null) {
            builder.setRemoteType(remoteType.toString());
        }
        return builder.build();
    }

    public static boolean containsUnsupportedConnection(DatasourceModel dsModel) {
    	// True when any connection in the model has a class in the unsupported set. The comparison
    	// is in lower case, so MSOLAP matches msolap, and a model with no connections gives false.
    	return dsModel.getConnections()
    		.stream()
    		.map(Connection::getConnectionClass)
    		.anyMatch(ConnectionHelper::isUnsupportedConnection);
    }
    
    private static boolean isUnsupportedConnection(String connectionType) {
    	return unsupportedConnections.contains(connectionType.toLowerCase());
    }
}
