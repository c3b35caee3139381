/*
 * Reports whether an output node writes to a database through a connection whose named
 * authentication attribute equals "sspi"; any other node type or attribute value gives false.
 */
package com.vallalor.loom.lang.api.utils;

import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.v2020_3_1.WriteToDatabase;

public class ConnectionUtils {

  private static final String WINDOWS_AUTH_ATTRIBUTE = "sspi";

  public static boolean UsesWindowsAuthForOutput(
      LoomDoc loomDoc, String outputNodeId, String authAttributeName)
      throws InvalidMaestroDocumentException {
    // An unknown id gives null, which fails the instanceof test, so only WriteToDatabase nodes can
    // return true.
    Node node = loomDoc.getAllNodes().get(outputNodeId);
    if (node instanceof WriteToDatabase) {
      WriteToDatabase writeToDatabaseNode = (WriteToDatabase) node;
      String connectionId = writeToDatabaseNode.getConnectionId();
      DataConnection<?> conn = loomDoc.getConnections().get(connectionId);
      // Attributes are resolved against the document parameters; a missing attribute yields null,
      // which the constant-first equals below treats as no match.
      String authValue = conn.getConnectionAttributes(loomDoc.getParameters())
              .getOrDefault(authAttributeName, null);
      if (WINDOWS_AUTH_ATTRIBUTE.equals(authValue)) {
        return true;
      }
    }

    return false;
  }
}
