/*
 * Groups a document's extensibility nodes by external service type, keeping only
 * SuperExtensibilityNode entries and taking each one's action node, which is cast to
 * ExtensibilityNode.
 */
package com.vallalor.loom.doc.maestrodocument.extensibilitypackager;

import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.v2019_2_2.ExtensibilityNode;
import com.vallalor.loom.doc.fileformat.v2019_2_2.SuperExtensibilityNode;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ExtensibilityUtils {
  public static Map<String, Set<ExtensibilityNode>> getExtensibilityNodesByType(
      Map<String, Node> nodes) {
    final Map<String, Set<ExtensibilityNode>> extensibilityNodes = new HashMap<>();
    for (Node node : nodes.values()) {
      if (node instanceof SuperExtensibilityNode) {
        SuperExtensibilityNode superExtensibilityNode = (SuperExtensibilityNode) node;
        ExtensibilityNode extensibilityNode =
            (ExtensibilityNode) superExtensibilityNode.getActionNode();
        // Nodes sharing a type go into one HashSet, so equal nodes are merged; an empty map, or
        // one with no extensibility nodes, gives an empty result.
        String extensibilityType = extensibilityNode.getExternalServiceType();

        if (extensibilityNodes.containsKey(extensibilityType)) {
          extensibilityNodes.get(extensibilityType).add(extensibilityNode);
        } else {
          Set<ExtensibilityNode> newSet = new HashSet<>();
          newSet.add(extensibilityNode);
          extensibilityNodes.put(extensibilityType, newSet);
        }
      }
    }

    return extensibilityNodes;
  }
}
