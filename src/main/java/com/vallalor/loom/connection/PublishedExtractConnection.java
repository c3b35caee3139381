package com.vallalor.loom.connection;

import com.google.common.base.Strings;
import com.vallalor.loom.doc.ConnectionConstants;
import com.vallalor.loom.exceptions.ConnectionErrorException;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.ConnectionBuilder;
import com.vallalor.loom.nativeapi.constants.DataConnectionAttrs;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.net.URI;
import java.net.URL;
import java.util.Map;

/**
 * Connections to extracts published on a server, which are read through the server's data
 * server ("sqlproxy") as the user who publishes them.
 */
public final class PublishedExtractConnection {

    private PublishedExtractConnection() {
    }

    /**
     * The connection to the published data source whose content url is databaseName, on the
     * server of serverUri, or through localGateway when one is given.
     */
    public static Connection getConnectionForPublishedExtract(
            URI serverUri, String userId, String databaseName, URL localGateway) {
        String host = localGateway != null ? localGateway.getHost() : serverUri.getHost();
        int port = localGateway != null ? localGateway.getPort() : serverUri.getPort();
        String scheme = localGateway != null ? localGateway.getProtocol() : serverUri.getScheme();
        if (port == -1) {
            port = "https".equalsIgnoreCase(scheme) ? 443 : 80;
        }
        ConnectionBuilder builder = Connection.builder()
                .setName(host + ":" + port + ":" + databaseName)
                .setCaption(databaseName)
                .setConnectionAttribute(DataConnectionAttrs.attrClass, ConnectionConstants.SQLPROXY_CONNECTION_CLASS)
                .setConnectionAttribute(DataConnectionAttrs.attrServer, host)
                .setConnectionAttribute(DataConnectionAttrs.attrPort, Integer.toString(port))
                .setConnectionAttribute(DataConnectionAttrs.attrServerUserId, userId);
        if (databaseName != null) {
            builder.setConnectionAttribute(DataConnectionAttrs.attrDatabase, databaseName);
        }
        return builder.build();
    }

    /** A published extract is found by its database (content url); without one it can't be read. */
    public static void errorIfNoDatabase(Map<String, String> connectionAttributes) throws ConnectionErrorException {
        if (Strings.isNullOrEmpty(connectionAttributes.get(DataConnectionAttrs.attrDatabase))) {
            throw new ConnectionErrorException(
                    new ServerStatusInfo(
                            new TableauErrorCode(-1093715207),
                            TableauErrorSource.DataSource,
                            TableauStatusCode.NOT_FOUND),
                    connectionAttributes.get(DataConnectionAttrs.attrServer),
                    "The published data source has no database",
                    connectionAttributes);
        }
    }
}
