package com.vallalor.loom.common.connections;

import com.vallalor.loom.doc.ConnectionConstants;
import com.vallalor.loom.nativeapi.constants.DataConnectionAttrs;

import java.net.URL;
import java.util.Map;

/**
 * A SQL proxy connection reads a published data source through a data server: where the flow
 * service runs beside one, the connection is pointed at it and carries the user it reads for.
 * That binding is internal and is taken off again before attributes go back to a client.
 */
public final class SqlProxyConnectionHelper {

    private SqlProxyConnectionHelper() {
    }

    public static boolean isSqlProxyConnection(Map<String, String> connectionAttributes) {
        return connectionAttributes != null
                && ConnectionConstants.SQLPROXY_CONNECTION_CLASS.equals(connectionAttributes.get(DataConnectionAttrs.attrClass));
    }

    /** Points a SQL proxy connection at the data server at the given URL. */
    public static void updateHostForSqlProxyConnection(Map<String, String> connectionAttributes, URL dataServerUrl) {
        if (!isSqlProxyConnection(connectionAttributes) || dataServerUrl == null) {
            return;
        }
        int port = dataServerUrl.getPort() != -1 ? dataServerUrl.getPort() : dataServerUrl.getDefaultPort();
        connectionAttributes.put(DataConnectionAttrs.attrServer, dataServerUrl.getHost());
        connectionAttributes.put(DataConnectionAttrs.attrPort, Integer.toString(port));
    }

    /** Makes the SQL proxy connection read as the given server user. */
    public static void attachUserForSqlProxyConnection(Map<String, String> connectionAttributes, String userId) {
        if (!isSqlProxyConnection(connectionAttributes) || userId == null) {
            return;
        }
        connectionAttributes.put(DataConnectionAttrs.attrServerUserId, userId);
        connectionAttributes.put(DataConnectionAttrs.attrServerViewerId, userId);
    }

    /** Takes the server user the connection was bound to off its attributes. */
    public static void removeInternalInfoForSqlProxyConnection(Map<String, String> connectionAttributes) {
        if (!isSqlProxyConnection(connectionAttributes)) {
            return;
        }
        connectionAttributes.remove(DataConnectionAttrs.attrServerUserId);
        connectionAttributes.remove(DataConnectionAttrs.attrServerViewerId);
    }
}
