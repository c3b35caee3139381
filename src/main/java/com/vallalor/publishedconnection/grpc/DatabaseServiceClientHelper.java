/*
 * Static helpers that turn a PublishedConnection's named attributes into the values a database
 * service needs: database name, connection kind, server or web data connector properties, and
 * table and schema names split out of bracketed relation names. Classification reads the "class"
 * attribute and tests it in three ways: exact membership in the server or file sets, exact
 * equality for OData and BigQuery, and a substring check for web data connectors. Most attribute
 * getters fall back to an empty string, and callers turn that into null or keep it empty as each
 * result requires.
 */
package com.vallalor.publishedconnection.grpc;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;
import static com.google.common.base.Verify.verify;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableSet;
import com.vallalor.contentmodel.model.relation.TableRelation;
import com.vallalor.contentmodel.xmlparser.impl.parser.RemoteType;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.CreateOrUpdateTableRequest;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseServerProperties;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseType;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.WebDataConnectorProperties;
import com.vallalor.publishedconnection.model.ConnectionAttribute;
import com.vallalor.publishedconnection.model.PublishedConnection;
import com.elverel.datacat.models.ColumnNode;

import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("PMD")
public final class DatabaseServiceClientHelper {
  private static final Logger LOGGER = LoggerFactory.getLogger(DatabaseServiceClientHelper.class);

  /**
   * Matched as a substring of the class attribute, unlike the other three, which must equal it
   * exactly.
   */
  private static final String WEB_DATA_CONNECTOR_CONNECTION_CLASS = "webdata-direct";
  private static final String ODATA_CONNECTION_CLASS = "odata";
  private static final String GOOGLE_ANALYTICS_CONNECTION_CLASS = "google-analytics";
  private static final String BIG_QUERY_CONNECTION_CLASS = "bigquery";


  /**
   * Returned as the table name for every OData connection, whatever relation name is passed in.
   */
  public static final String ODATA_TABLE_NAME = "OData Extract";
  public static final String GOOGLE_ANALYTICS_TABLE_NAME = "Google Analytics Extract";
  public static final String FILE_TYPE = "File";
  /**
   * Matches two bracketed parts joined by a dot; both groups are greedy, so "[a].[b].[c]" gives
   * schema "a].[b" and table "c".
   */
  private static final Pattern QUALIFIED_TABLE_NAME_PATTERN =
      Pattern.compile("\\[(.*)]\\.\\[(.*)]");
  /**
   * Tried only after the qualified form fails; strips one outer pair of brackets, e.g. "[Sheet1$]"
   * becomes "Sheet1$".
   */
  private static final Pattern SHORT_TABLE_NAME_PATTERN = Pattern.compile("\\[(.*)]");


  /**
   * Group 1 captures an http or https URL made of letters, digits, '-', '_', '/' and '.', not
   * ending in '.'; the greedy leading .* makes it the last such URL in the input.
   */
  private static final Pattern GOOGLE_ANALYTICS_URL_PATTERN =
      Pattern.compile(".*(https?://[-a-zA-Z0-9_/.]*[-a-zA-Z0-9_/])");


  /**
   * A missing attribute and a null value both come back as "", so callers can test with isEmpty()
   * instead of checking for null.
   */
  public static String getConnectionAttributeValueOrEmpty(ConnectionAttribute potentialNull) {
    String ret = null;
    if (potentialNull != null) {
      ret = potentialNull.getAttributeValue();
    }
    return Strings.nullToEmpty(ret);
  }

  /**
   * Starts from the dbname attribute, then overrides it for web data connectors (OData uses the
   * server, others read dbname again) and for BigQuery (the project attribute). An empty result is
   * logged and returned as null, so callers get null rather than "" when no name was found.
   */
  public static String getDatabaseName(PublishedConnection publishedConnection) {
    checkNotNull(publishedConnection);
    String dbName = getConnectionAttributeValueOrEmpty(publishedConnection.getConnectionAttributeByName("dbname"));

    if (isWebDataConnector(publishedConnection)) {
      dbName = getWebDataConnectorDatabaseName(publishedConnection);
    } else if (isBigQuery(publishedConnection)) {
      dbName = getProject(publishedConnection);
    }

    if (Strings.isNullOrEmpty(dbName)) {
      LOGGER.warn("Failed to detect database name from connection: {}", publishedConnection);
    }

    return Strings.emptyToNull(dbName);
  }

  public static String getProject(PublishedConnection connection) {
    return getConnectionAttributeValueOrEmpty(connection.getConnectionAttributeByName("project"));
  }

  public static String getWebDataConnectorDatabaseName(PublishedConnection connection) {
    checkArgument(isWebDataConnector(connection));

    if (isOdata(connection)) {
      return getServer(connection);
    } else {
      return getConnectionAttributeValueOrEmpty(connection.getConnectionAttributeByName("dbname"));
    }
  }

  public static String getInternalId(PublishedConnection publishedConnection) {
    checkNotNull(publishedConnection);
    // An empty luid string becomes null.
    return Strings.emptyToNull(publishedConnection.getLuid().toString());
  }

  /**
   * Reads the class attribute without the empty-string fallback most getters here use; the
   * class-based checks below all read it through this method.
   */
  public static String getPublishedConnectionConnectionClass(PublishedConnection connection) {
    return connection.getConnectionAttributeByName("class").getAttributeValue();
  }

  /**
   * Returns the same class attribute value as getPublishedConnectionConnectionClass.
   */
  public static String getConnectionType(PublishedConnection connection) {
    return connection.getConnectionAttributeByName("class").getAttributeValue();
  }

  public static String getServer(PublishedConnection connection) {
    return getConnectionAttributeValueOrEmpty(connection.getConnectionAttributeByName("server"));
  }

  /**
   * No fallback here; both port parsers wrap this call in a catch-all, so a missing or non-numeric
   * port ends as -1 or null in those callers instead of propagating.
   */
  public static String getPort(PublishedConnection connection) {
    return connection.getConnectionAttributeByName("port").getAttributeValue();
  }

  public static String getService(PublishedConnection connection) {
    return getConnectionAttributeValueOrEmpty(connection.getConnectionAttributeByName("service"));
  }

  public static String getChannel(PublishedConnection connection) {
    return getConnectionAttributeValueOrEmpty(connection.getConnectionAttributeByName("channel"));
  }

  public static String getPath(PublishedConnection connection) {
    return getConnectionAttributeValueOrEmpty(connection.getConnectionAttributeByName("path"));
  }

  public static String getFileName(PublishedConnection connection) {
    return getConnectionAttributeValueOrEmpty(connection.getConnectionAttributeByName("filename"));
  }

  public static boolean isDatabaseServer(PublishedConnection publishedConnection) {
    checkNotNull(publishedConnection);
    String connectionClass = getPublishedConnectionConnectionClass(publishedConnection);

    // Exact set membership, so a class value that differs in case or carries a suffix makes this
    // false.
    return DATABASE_SERVER_CONNECTION_CLASSES.contains(connectionClass);
  }

  public static boolean isWebDataConnector(PublishedConnection publishedConnection) {
    checkNotNull(publishedConnection);
    return isTrueWebDataConnector(publishedConnection) || isOdata(publishedConnection);
  }

  private static boolean isTrueWebDataConnector(PublishedConnection publishedConnection) {
    checkNotNull(publishedConnection);
    String connectionClass = getPublishedConnectionConnectionClass(publishedConnection);

    // Substring test: any class containing "webdata-direct" counts, while OData is matched
    // separately by equality.
    return connectionClass.contains(WEB_DATA_CONNECTOR_CONNECTION_CLASS);
  }

  public static boolean isOdata(PublishedConnection publishedConnection) {
    checkNotNull(publishedConnection);
    String connectionClass = getPublishedConnectionConnectionClass(publishedConnection);

    return ODATA_CONNECTION_CLASS.equals(connectionClass);
  }

  public static boolean isCloudFile(PublishedConnection publishedConnection) {
    checkNotNull(publishedConnection);

    return isTrueCloudFile(publishedConnection) || isGoogleSheet(publishedConnection);
  }

  private static boolean isTrueCloudFile(PublishedConnection publishedConnection) {
    checkNotNull(publishedConnection);

    // TODO: Map connection class 'class' to CloudFileType
    return false;
  }

  private static boolean isGoogleSheet(PublishedConnection publishedConnection) {
    checkNotNull(publishedConnection);

    // TODO: Implement check for Google Sheet
    return false;
  }

  public static boolean isFile(PublishedConnection publishedConnection) {
    checkNotNull(publishedConnection);

    String connectionClass = getPublishedConnectionConnectionClass(publishedConnection);
    return FILE_CONNECTION_CLASSES.contains(connectionClass);
  }

  public static boolean isBigQuery(PublishedConnection connection) {
    checkNotNull(connection);
    String connectionClass = getPublishedConnectionConnectionClass(connection);
    return BIG_QUERY_CONNECTION_CLASS.equals(connectionClass);
  }

  /**
   * Order matters: the server set includes "bigquery", so BigQuery connections report
   * DATABASE_SERVER, and only classes outside that set are checked for a web data connector. File
   * classes and anything else fall through to UNRECOGNIZED.
   */
  public static DatabaseType getDatabaseType(PublishedConnection publishedConnection) {
    checkNotNull(publishedConnection);
    if (DatabaseServiceClientHelper.isDatabaseServer(publishedConnection)) {
      return DatabaseType.DATABASE_SERVER;
    }

    if (DatabaseServiceClientHelper.isWebDataConnector(publishedConnection)) {
      return DatabaseType.WEB_DATA_CONNECTOR;
    }

    return DatabaseType.UNRECOGNIZED;
  }

  public static DatabaseServerProperties getDatabaseServerProperties(
      PublishedConnection publishedConnection) {

    // Make sure connection is a database server
    checkArgument(
        !DatabaseServiceClientHelper.isWebDataConnector(publishedConnection)
            && !DatabaseServiceClientHelper.isCloudFile(publishedConnection)
            && !DatabaseServiceClientHelper.isFile(publishedConnection));

    DatabaseServerProperties.Builder databaseServerPropertiesBuilder =
        DatabaseServerProperties.newBuilder();

    // The host name is left unset, not set to "", when the server attribute is empty.
    if (!getServer(publishedConnection).isEmpty()) {
      databaseServerPropertiesBuilder.setHostName(getServer(publishedConnection));
    }

    // -1 marks an unknown port: an empty, missing or non-numeric value throws inside the try and
    // keeps this default, e.g. "1433" becomes 1433 but "" stays -1. The port is set in both cases,
    // unlike host and service.
    int port = -1;
    try {
      port = Integer.parseInt(getPort(publishedConnection));
    } catch (Exception e) {
      LOGGER.debug("Error parsing port for vconn: " + publishedConnection.getLuid());
    }
    databaseServerPropertiesBuilder.setPort(port);

    if (!Strings.isNullOrEmpty(getService(publishedConnection))) {
      databaseServerPropertiesBuilder.setService(getService(publishedConnection));
    }

    return databaseServerPropertiesBuilder.build();
  }

  public static WebDataConnectorProperties getWebDataConnectorProperties(
      PublishedConnection publishedConnection) {
    // Throws IllegalArgumentException for connections that are neither OData nor a true web data
    // connector.
    checkArgument(isWebDataConnector(publishedConnection));

    WebDataConnectorProperties.Builder webDataConnectorPropertiesBuilder =
        WebDataConnectorProperties.newBuilder();

    webDataConnectorPropertiesBuilder.setConnectorUrl(getWebDataConnectorUrl(publishedConnection));

    return webDataConnectorPropertiesBuilder.build();
  }

  public static String getWebDataConnectorUrl(PublishedConnection pubVconn) {
    checkArgument(isWebDataConnector(pubVconn));

    // OData builds host[:port] from the server and port attributes; other web data connectors
    // assemble a URL from channel, server, path and file name.
    if (isOdata(pubVconn)) {
      return getOdataUrl(pubVconn);
    } else {
      return getTrueWebDataConnectorUrl(pubVconn);
    }
  }




  private static String getOdataUrl(PublishedConnection pubVconn) {
    checkArgument(isOdata(pubVconn));

    // Boxed so that null can mean no usable port, and then the server is returned alone. For
    // example, server "host" with port "8080" gives "host:8080", and with no port just "host". An
    // empty server stays empty even when a port parses.
    Integer port = null;
    try {
      port = Integer.parseInt(getPort(pubVconn));
    } catch (Exception e) {
      LOGGER.debug("Error parsing port: "
          + getConnectionAttributeValueOrEmpty(pubVconn.getConnectionAttributeByName("port")));
    }

    String server = getServer(pubVconn);
    if (!Strings.isNullOrEmpty(server) && port != null) {
      server = String.format("%s:%d", server, port);
    }

    return server;
  }

  private static String getTrueWebDataConnectorUrl(PublishedConnection pubVconn) {
    checkArgument(isTrueWebDataConnector(pubVconn));

    String channel = getChannel(pubVconn);
    String path = getPath(pubVconn);
    String fileName = getFileName(pubVconn);
    String server = getServer(pubVconn);

    // Stays empty unless a server is present. Only the server is trimmed and lowercased, so " Srv
    // " contributes "srv"; channel, path and file name are joined verbatim around "://".
    String url = "";
    if (!Strings.isNullOrEmpty(server)) {
      server = server.trim().toLowerCase();
      url = String.format("%s://%s%s%s", channel, server, path, fileName);
    }

    return url;
  }

  /**
   * Resolves the relation's name (full table name first, else its plain name), then normalizes it
   * the same way as the String overload.
   */
  public static String getTableName(
      PublishedConnection publishedConnection, TableRelation tableRelation) {
    String name = getTableName(tableRelation);
    return getTableName(publishedConnection, name);
  }

  public static String getTableName(PublishedConnection publishedConnection, String name) {
    checkNotNull(publishedConnection);
    checkNotNull(name);

    // OData connections ignore the given name entirely.
    if (isOdata(publishedConnection)) {
      return ODATA_TABLE_NAME;
    }

    Matcher matcher = QUALIFIED_TABLE_NAME_PATTERN.matcher(name);

    // A qualified name returns its table part as-is, e.g. "[dbo].[Orders]" gives "Orders"; the
    // trailing-$ stripping below is skipped on this path.
    if (matcher.matches()) {
      verify(matcher.groupCount() == 2);
      return matcher.group(2);
    }

    String table = name;

    // An unbracketed name passes through unchanged apart from the $ removal below.
    matcher = SHORT_TABLE_NAME_PATTERN.matcher(name);
    if (matcher.matches()) {
      table = matcher.group(1);
    }
    // Removes a single trailing $, e.g. "[Sheet1$]" ends as "Sheet1" and "a$$" ends as "a$".
    table = table.replaceAll("\\$$", "");
    return table;
  }

  /**
   * Prefers the relation's table name, treating an empty one like null, and falls back to
   * getName().
   */
  private static String getTableName(TableRelation tableRelation) {
    checkNotNull(tableRelation);
    String fullTableName = getFullTableName(tableRelation);
    if (!Strings.isNullOrEmpty(fullTableName)) {
      return fullTableName;
    }

    return tableRelation.getName();
  }

  public static String getFullTableName(TableRelation tableRelation) {
    checkNotNull(tableRelation);

    return Strings.emptyToNull(tableRelation.getTableName());
  }

  public static String getSchemaName(
      PublishedConnection publishedConnection, TableRelation tableRelation) {
    String tableName = getTableName(tableRelation);
    return getSchemaName(publishedConnection, tableName);
  }

  public static String getSchemaName(PublishedConnection publishedConnection, String tableName) {
    checkNotNull(publishedConnection);
    checkNotNull(tableName);

    // An explicit schema attribute wins; the schema is parsed from a qualified name only when that
    // attribute is empty, e.g. "[dbo].[Orders]" gives "dbo". The result is "" when neither source
    // has one, never null.
    String schema =
        getConnectionAttributeValueOrEmpty(publishedConnection.getConnectionAttributeByName("schema"));

    Matcher matcher = QUALIFIED_TABLE_NAME_PATTERN.matcher(tableName);

    if (Strings.isNullOrEmpty(schema) && matcher.matches()) {
      verify(matcher.groupCount() == 2);
      schema = matcher.group(1);
    }
    return Strings.nullToEmpty(schema);
  }

  public static CreateOrUpdateTableRequest.Column getColumn(ColumnNode columnNode) {
    checkNotNull(columnNode);
    CreateOrUpdateTableRequest.Column.Builder columnBuilder =
        CreateOrUpdateTableRequest.Column.newBuilder();

    // The name is always set; the remote type is copied through toString() only when present,
    // otherwise it is left unset.
    columnBuilder.setName(columnNode.name);
    RemoteType remoteType = columnNode.remoteType;
    if (remoteType != null) {
      columnBuilder.setRemoteType(remoteType.toString());
    }
    return columnBuilder.build();
  }

  /**
   * Exact class names treated as database servers by isDatabaseServer and getDatabaseType. The set
   * is declared after the methods, but static initialization finishes before any static method
   * runs, so its place in the file does not matter.
   */
  private static final Collection<String> DATABASE_SERVER_CONNECTION_CLASSES =
      ImmutableSet.of(
          "paraccel",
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

  /**
   * Exact class names for file-based sources; isFile checks them, and getDatabaseServerProperties
   * rejects any of them through its precondition.
   */
  private static final Collection<String> FILE_CONNECTION_CLASSES =
      ImmutableSet.of(
          "hyper",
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
}
