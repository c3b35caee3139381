/*
 * Static helpers that derive attributes for a flow document's connections and output nodes. A
 * connection whose "class" attribute is "sqlproxy" does not hold its own database name. Its name
 * is taken from a `LoadSqlProxy` node in the same document that has the same connection id. Any
 * other connection uses its own "dbname" entry.
 */
package com.vallalor.flowdocument.library.grpc.service;

import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.IPathBasedOutputNode;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.v1.SqlConnection;
import com.vallalor.loom.doc.fileformat.v2019_3_1.LoadSqlProxy;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public final class DomainConversion {
    /**
     * Returns null for a connection that is not a proxy and has no "dbname" key. The connection
     * name is used only in the error thrown when no proxy node matches.
     */
    public static String getDbNameInConnectionAttr(LoomDoc loomDoc, Map<String, String> connectionAttr, String connectionId, String connectionName) throws InvalidMaestroDocumentException {
        if ("sqlproxy".equals(connectionAttr.get("class"))) {
            return getSqlProxyNodeDbName(loomDoc, connectionId, connectionName);
        } else {
            return connectionAttr.get("dbname");
        }
    }

    /**
     * Paths are resolved with an empty parameter scope, and a checked document exception is
     * rethrown unchecked. For example, outputs ["a.hyper", "a.tds"] give "a.hyper", and outputs
     * that are all ".tds" give "".
     */
    public static String getDbName(Node node) {
        if (node instanceof IPathBasedOutputNode) {
            List<String> outputPaths;
            try {
                outputPaths = ((IPathBasedOutputNode)node).getOutputPaths(ParameterScope.EMPTY);
            } catch (InvalidMaestroDocumentException e) {
                throw new RuntimeException(e);
            }
            // The suffix test is case-sensitive, so a path ending in ".TDS" is kept.
            List<String> outputPathsWithoutTds = outputPaths.stream().filter((path) -> {
                return !path.endsWith(".tds");
            }).collect(Collectors.toList());
            return String.join(", ", outputPathsWithoutTds);
        } else {
            return null;
        }
    }
    /**
     * Always returns a new map holding "connectionId". A `SqlConnection` also gets "isPackaged" as
     * "true" or "false", and a proxy connection gets "dbname".
     */
    public static Map<String, String> appendMoreAttributesIfNecessary(LoomDoc loomDoc, DataConnection<?> connectionFromLoomDoc) throws InvalidMaestroDocumentException {
        Map<String, String> extraAttrs = new HashMap<>();

        if (connectionFromLoomDoc instanceof SqlConnection) {
            SqlConnection sqlConnection = (SqlConnection) connectionFromLoomDoc;
            if ("sqlproxy".equals(sqlConnection.getConnectionAttributes(loomDoc.getParameters()).get("class"))) {
                // `Objects.toString` with a null default keeps a missing name as null rather than
                // the text "null".
                String dbName = getSqlProxyNodeDbName(loomDoc, sqlConnection.getId(), Objects.toString(sqlConnection.getName(), null));
                extraAttrs.put("dbname", dbName);
            }

            extraAttrs.put("isPackaged", Boolean.toString(sqlConnection.getIsPackaged()));
        }

        extraAttrs.put("connectionId", connectionFromLoomDoc.getId());
        return extraAttrs;
    }

    /**
     * Returns the first matching node in the iteration order of the node map. A proxy node matches
     * only when its connection id is equal and its attributes contain a "dbname" key.
     */
    static String getSqlProxyNodeDbName(LoomDoc loomDoc, String connectionId, String connectionName) throws InvalidMaestroDocumentException {
        for (Node node : loomDoc.getAllNodes().values()) {
            if (node instanceof LoadSqlProxy) {
                LoadSqlProxy loadSqlProxyNode = (LoadSqlProxy) node;
                if (loadSqlProxyNode.getConnectionId().equals(connectionId)
                        && loadSqlProxyNode.getConnectionAttributes(loomDoc.getParameters()).containsKey("dbname")) {
                    return loadSqlProxyNode.getConnectionAttributes(loomDoc.getParameters()).get("dbname");
                }
            }
        }

        String errorMsg = String.format("The attribute of dbname cannot be found for the connection %s", connectionName);
        // Reports the missing database name as a client-side `INVALID_ARGUMENT` error. The
        // formatted message is passed as the single argument to the message key.
        throw new InvalidMaestroDocumentException(new ServerStatusInfo(new TableauErrorCode(-490594582), TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT), "InvalidMaestroDocumentExceptionMsg", new Object[]{errorMsg});
    }
}
