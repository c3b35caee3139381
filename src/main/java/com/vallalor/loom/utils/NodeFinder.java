package com.vallalor.loom.utils;

import com.vallalor.loom.lang.api.NodePath;
import com.vallalor.loom.lang.frontend.ContainerFrontendResults;
import com.vallalor.loom.lang.frontend.FrontendContext;
import com.vallalor.loom.lang.frontend.FrontendResults;
import com.vallalor.loom.lang.frontend.PrecompiledNode;
import com.vallalor.loom.lang.operations.ContainsNodes;

import java.util.Map;

/**
 * Given a graph represented as a hash map from node IDs to precompiled nodes,
 * search one or more container levels deep to find a node, given as a node path.
 */
public class NodeFinder {

  /**
   * Find the node given by 'nodePath' in the hash map 'nodeMap'. This will drill inside
   * each container as needed to get to the desired node. If the node is not found, returns null.
   */
  public static PrecompiledNode findNode(NodePath nodePath,
      Map<String, PrecompiledNode> nodeMap) {
    return findNode(nodePath, 0, nodeMap);
  }

  /**
   * Helper function to return the node given by the node path, starting at a given index
   * into the nodePath, and pointing to a given hash map of compiled nodes.
   */
  public static PrecompiledNode findNode(NodePath nodePath, int index,
      Map<String, PrecompiledNode> nodeMap) {
    // index must be a valid position in the path parts; an empty path fails with
    // ArrayIndexOutOfBoundsException.
    String part = nodePath.getPathParts()[index];
    PrecompiledNode node = nodeMap.get(part);
    // Descends one container per remaining path part; the last part's lookup is returned as is, so
    // a missing id anywhere yields null.
    if ((index + 1 < nodePath.getPathParts().length) && (node != null)) {
      if (node.getNodeCompiler() instanceof ContainsNodes) {
        ContainsNodes containsNodes = (ContainsNodes) node.getNodeCompiler();
        node = findNode(nodePath, index + 1, containsNodes.getPrecompiledNodes());
      } else {
        // A non-container in the middle of the path trips the assertion when assertions are
        // enabled, and otherwise yields null.
        assert false;
        node = null;
      }
    }
    return node;
  }

  /**
   * Find the frontend results for the node given by 'nodePath' in the hash map 'resultsMap'.
   * This will drill inside each container as needed. If the node is not found, returns null.
   */
  public static FrontendResults<?> findFrontendResults(NodePath nodePath,
      Map<String, FrontendResults<?>> resultsMap) {
    return findFrontendResults(nodePath, 0, resultsMap);
  }

  /**
   * Helper function to return the frontend results given by the node path, starting at a given
   * index into the nodePath, and pointing to a given hash map of frontend results.
   */
  private static FrontendResults<?> findFrontendResults(NodePath nodePath, int index,
          Map<String, FrontendResults<?>> resultsMap) {
    // Same walk as findNode, but over the frontend results map held by each container's frontend
    // context.
    String part = nodePath.getPathParts()[index];
    FrontendResults<?> results = resultsMap.get(part);
    if ((index + 1 < nodePath.getPathParts().length) && (results != null)) {
      if (results instanceof ContainerFrontendResults) {
        ContainerFrontendResults containerFrontendResults = (ContainerFrontendResults) results;
        FrontendContext context = containerFrontendResults.frontendContext;
        results = findFrontendResults(nodePath, index + 1, context.getFrontendResultsMap());
      } else {
        // The assertion fails only with assertions enabled; otherwise the result is null.
        assert false;
        results = null;
      }
    }
    return results;
  }
}
