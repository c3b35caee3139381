/*
 * Turns a connection whose class marks it as a true web data connector, OData or Google Analytics
 * into DatabaseAssetParams of type WEB_DATA_CONNECTOR. isMatch gates convert, which derives a
 * database name and a connector URL by branching on the connection class: OData first, then Google
 * Analytics, else true web data connector. Each private helper re-checks the class with
 * Preconditions, so calling one with an unmatched connection throws IllegalArgumentException. The
 * static isOdata and isGoogleAnalytics tests are also used by TableBuilder to pick fixed table
 * names.
 */
package com.vallalor.databaseasset.marshaller.converter.database;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.base.Verify;
import com.vallalor.contentmodel.model.Connection;
import com.vallalor.databaseasset.marshaller.model.DatabaseAssetParams;
import com.vallalor.databaseasset.marshaller.model.DatabaseTypeProperties;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebDataConnectorParamsConverter implements DatabaseParamsConverter {

    private static final Logger log = LoggerFactory.getLogger(WebDataConnectorParamsConverter.class);

    /**
     * Matched as a substring of the connection class, while the OData and Google Analytics classes
     * require exact equality.
     */
    private static final String WEB_DATA_CONNECTION_CLASS = "webdata-direct";
    private static final Pattern GOOGLE_ANALYTICS_URL_PATTERN = Pattern.compile(".*(https?://[-a-zA-Z0-9_/.]*[-a-zA-Z0-9_/])");

    private static final String ODATA_CONNECTION_CLASS = "odata";
    private static final String GOOGLE_ANALYTICS_CONNECTION_CLASS = "google-analytics";

    /**
     * Checks whether connection is OData connection by its connection class.
     */
    public static boolean isOdata(Connection connection) {
        // A null connection throws NullPointerException rather than returning false.
        Preconditions.checkNotNull(connection);
        String connectionClass = connection.getConnectionClass();

        return ODATA_CONNECTION_CLASS.equals(connectionClass);
    }

    public static boolean isGoogleAnalytics(Connection connection) {
        Preconditions.checkNotNull(connection);
        final String connectionClass = connection.getConnectionClass();

        return GOOGLE_ANALYTICS_CONNECTION_CLASS.equals(connectionClass);
    }


    @Override
    public boolean isMatch(Connection connection) {
        return isWebDataConnector(connection);
    }

    @Override
    public DatabaseAssetParams convert(Connection connection) {
        // The connection name serves as both the internal identifier and the connection name.
        final String internalId = connection.getName();
        final String connectionType = connection.getConnectionClass();
        final String databaseName = getWebDataConnectorDatabaseName(connection);

        return DatabaseAssetParams.builder()
            .connectionType(connectionType)
            .internalIdentifier(internalId)
            .connectionName(connection.getName())
            .databaseName(databaseName)
            .databaseAssetTypeProperties(
                DatabaseTypeProperties.builder()
                    .databaseType(DatabaseServiceOuterClass.DatabaseType.WEB_DATA_CONNECTOR)
                    .webDataConnectorProperties(
                        getWebDataConnectorProperties(connection))
                    .build()
            )
            .build();
    }

    private boolean isWebDataConnector(Connection connection) {
        Preconditions.checkNotNull(connection);
        // The true web data connector test runs first; a null connection class matches none of
        // the three tests.
        return isTrueWebDataConnector(connection) || isOdata(connection) || isGoogleAnalytics(connection);
    }

    private String getTrueWebDataConnectorUrl(Connection connection) {
        // Fails with IllegalArgumentException unless the class contains "webdata-direct".
        Preconditions.checkArgument(isTrueWebDataConnector(connection));
        String channel = connection.getChannel();
        String path = connection.getPath();
        String fileName = connection.getFileName();
        String server = connection.getServer();

        if (!Strings.isNullOrEmpty(server)) {
            server = server.trim().toLowerCase();
            return String.format("%s://%s%s%s", channel, server, path, fileName);
        }
        return "";
    }

    /**
     * Checks whether the connection class contains the web data connection class.
     *
     * @param connection Connection parsed from the workbook.
     * @return true if the connection is a web data connector.
     */
    private boolean isTrueWebDataConnector(Connection connection) {
        Preconditions.checkNotNull(connection);

        String connectionClass = connection.getConnectionClass();

        return connectionClass != null && connectionClass.contains(WEB_DATA_CONNECTION_CLASS);

    }

    /**
     * Extracts connector url.
     */
    private String getWebDataConnectorUrl(Connection connection) {
        Preconditions.checkArgument(isWebDataConnector(connection));
        // OData and Google Analytics need exact class matches, so the final branch is reached only
        // for a true web data connector, given the check above.
        if (isOdata(connection)) {
            return getOdataUrl(connection);
        } else if (isGoogleAnalytics(connection)) {
            return getGoogleAnalyticsUrl(connection);
        } else {
            return getTrueWebDataConnectorUrl(connection);
        }
    }

    private String getOdataUrl(Connection connection) {
        Preconditions.checkArgument(isOdata(connection));

        // A null or non-numeric port makes parseInt throw. The exception is logged at debug and
        // the port is left out.
        Integer port = null;
        try {
            port = Integer.parseInt(connection.getPort());
        } catch (Exception e) {
            log.debug("Error parsing port: " + connection.getPort());
        }
        String server = connection.getServer();
        if (!Strings.isNullOrEmpty(server) && port != null) {
            // No scheme is added. For example, server "svc.local" with port "8080" gives
            // "svc.local:8080", and with port "abc" gives "svc.local". A null server gives "".
            return String.format("%s:%d", server, port);
        }
        return Strings.nullToEmpty(server);
    }

    private DatabaseServiceOuterClass.WebDataConnectorProperties getWebDataConnectorProperties(Connection connection) {
        Preconditions.checkArgument(isWebDataConnector(connection));

        DatabaseServiceOuterClass.WebDataConnectorProperties.Builder builder = DatabaseServiceOuterClass.WebDataConnectorProperties.newBuilder();
        // Each URL helper returns "" instead of null, which matters because protobuf string
        // setters reject null.
        builder.setConnectorUrl(getWebDataConnectorUrl(connection));

        return builder.build();
    }

    private String getWebDataConnectorDatabaseName(Connection connection) {
        Preconditions.checkArgument(isWebDataConnector(connection));
        // OData uses the server as the database name. Google Analytics uses the profile name,
        // falling back to the profile ID when the name is null or empty. A true web data connector
        // uses the friendly name.
        if (isOdata(connection)) {
            return connection.getServer();
        } else if (isGoogleAnalytics(connection)) {
            final String profileName = connection.getProfileName();
            if (!Strings.isNullOrEmpty(profileName)) {
                return profileName;
            } else {
                return connection.getProfileId();
            }
        } else {
            return connection.getFriendlyName();
        }
    }

    private String getGoogleAnalyticsUrl(final Connection connection) {
        Preconditions.checkArgument(isGoogleAnalytics(connection));
        final String scope = connection.getScope();

        // A null scope, or one that does not match the URL pattern, yields "".
        if (scope != null) {
            final Matcher urlMatcher = GOOGLE_ANALYTICS_URL_PATTERN.matcher(scope);
            if (urlMatcher.matches()) {
                // The pattern defines exactly one group, so this VerifyException check always
                // passes.
                Verify.verify(urlMatcher.groupCount() == 1);
                return urlMatcher.group(1);
            }
        }
        return "";
    }
}
