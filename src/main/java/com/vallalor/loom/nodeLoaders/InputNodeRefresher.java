/*
 * Rebuilds a document's node maps so that each file-based input union node, at the flow level and
 * one level inside each container, is reloaded against its data connection. refresh processes the
 * top-level map first. It then processes each container's own nodes into a fresh map, writes that
 * map back into the container, and stores the container under its id before it replaces the
 * document's top-level map. For each union node, refreshInputNodesInLoomDoc first connects to the
 * server with the resolved connection attributes. Only if that succeeds does it hand the node to
 * NodeLoaders.refresh, with attributes combined from the connection, the node and the document
 * parameters.
 */
package com.vallalor.loom.nodeLoaders;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.v1.Container;
import com.vallalor.loom.doc.fileformat.v1.LoadFileInputUnion;
import com.vallalor.loom.doc.fileformat.v1.LoadInputUnion;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.nativeapi.NativeApiLoader;
import com.vallalor.loom.nativeapi.NativeServerApi;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerParamsPresModel;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InputNodeRefresher {
  private static final Logger m_logger = LoggerFactory.getLogger(InputNodeRefresher.class);
  /**
   * Loaded once when the class initializes and shared by every refresh call.
   */
  private static final NativeServerApi serverApi = NativeApiLoader.loadServerApi();

  public static void refresh(MaestroDocument document, String flowFilePath, FlowEditSession flowEditSession)
      throws LoomException {
    Map<String, Node> refreshedNodes = new HashMap<>();
    Map<String, Node> normalNodes = document.getLoomDoc().getNodes();
    refreshInputNodesInLoomDoc(document, normalNodes, flowFilePath, flowEditSession, refreshedNodes);
    // refresh all input nodes nested in a group, push all nodes at the flow level and inside a group together.
    for (Node node : document.getLoomDoc().getNodes().values()) {
      if (node instanceof Container) {
        Container container = (Container)node;
        Map<String, Node> refreshedNodesInsideGroup = new HashMap<>();
        refreshInputNodesInLoomDoc(document, container.getLoomContainer().getNodes(), flowFilePath, flowEditSession, refreshedNodesInsideGroup);
        container.getLoomContainer().setNodes(refreshedNodesInsideGroup);
        // Overwrites the entry the first pass already made for this container; that pass copied it
        // unchanged because a container is not a file input union.
        refreshedNodes.put(container.getId(), container);
      }
    }
    document.getLoomDoc().setNodes(refreshedNodes);
  }

  private static void refreshInputNodesInLoomDoc(MaestroDocument document,
                                                 Map<String, Node> nodes,
                                                 String flowFilePath,
                                                 FlowEditSession flowEditSession,
                                                 Map<String, Node> refreshedNodes)
      throws LoomException {

    // Each entry keeps its key, and any node that is not a file input union is copied across
    // unchanged.
    for (Map.Entry<String, Node> entry : nodes.entrySet()) {
      Node node = entry.getValue();
      if (node instanceof LoadFileInputUnion) {
        m_logger.info(String.format("Refresh an input union node: node id -- %s", node.getId()));
        String connectionId = ((LoadInputUnion)node).getConnectionId();
        LoomDoc loomDoc = document.getLoomDoc();
        DataConnection connection = loomDoc.getConnections().get(connectionId);
        // Attributes with the document parameters resolved; the same map is used for the server
        // call and for the merge below.
        Map<String, String> globalConnectionAttrs = connection.getConnectionAttributes(loomDoc.getParameters());
        try {
          ConnectToServerParamsPresModel params = new ConnectToServerParamsPresModel();
          params.connectionId = connectionId;
          // A separate copy goes to the server call, so globalConnectionAttrs reaches the merge
          // below as it was.
          params.connectionAttributes = new HashMap<>(globalConnectionAttrs);
          serverApi.connectToServer(params, flowEditSession);
        } catch (Exception e) {
          // Keep the original node unchanged when connecting fails.
          refreshedNodes.put(entry.getKey(), node);
          // Skips the put at the end of the loop, since the unchanged node was already stored.
          continue;
        }

        // Node-level attributes are merged with the connection's before the node is reloaded.
        Map<String, String> connectionAttrs =
            DefaultLoaderUtils.getCombinedConnectionAttributes(globalConnectionAttrs, (LoadInputUnion)node, document.getLoomDoc().getParameters());
        node = NodeLoaders.refresh(node, connectionAttrs, flowFilePath, flowEditSession);
      }
      refreshedNodes.put(entry.getKey(), node);
    }
  }
}
