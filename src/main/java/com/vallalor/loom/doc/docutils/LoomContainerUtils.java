package com.vallalor.loom.doc.docutils;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.fileformat.InputEndpoint;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.LoomLoader;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeBaseType;
import com.vallalor.loom.doc.fileformat.NodeEdge;
import com.vallalor.loom.doc.fileformat.v2020_3_3.Group;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class LoomContainerUtils {
  /**
   * Create a new map that replaces the <code>groupNodeId</code> entry with the nodes from
   * {@link Group#getLoomContainer()}, with their {@link NodeEdge NodeEdges} rewired through the
   * group's input and output endpoints.
   *
   * @param existingNodes map from nodeId to {@link Node}. Node Ids and what they point to must be
   *     valid in the map so all the edges from the nodes can be created.
   * @return a new map with the group node removed and replaced by the group's content, or
   *     <code>existingNodes</code> itself if <code>groupNodeId</code> is not a group
   */
  public static Map<String, Node> ungroupSingleGroupNode(
      Map<String, Node> existingNodes, String groupNodeId) {
    // A missing id gives null here, which fails the instanceof check below, so an unknown id is
    // treated like any node that is not a group.
    Node possibleGroupNode = existingNodes.get(groupNodeId);

    if (!(possibleGroupNode instanceof Group)) {
      // The caller's own map instance comes back unchanged, not a copy.
      return existingNodes;
    }

    // Copy nodes except for the group node passed in
    Map<String, Node> updatedMap = new HashMap<>();
    // Every remaining node is cloned so that rewiring edges below never changes the nodes in
    // existingNodes.
    existingNodes.values().stream()
        .filter(node -> !node.getId().equals(groupNodeId))
        .forEach(node -> updatedMap.put(node.getId(), LoomLoader.cloneNode(node)));

    Group group = (Group) possibleGroupNode;
    // Contained nodes are cloned too, leaving the group's container as it was. A contained id
    // equal to an outer node's id overwrites that outer node in the new map.
    group
        .getLoomContainer()
        .getNodes()
        .values()
        .forEach(containedNode -> updatedMap.put(containedNode.getId(), LoomLoader.cloneNode(containedNode)));

    // Redirect edges that point at one of the group's input namespaces to the contained node
    // behind that input
    Map<String, InputEndpoint> inputEndpointMap = group.getNamespacesToInput();
    // Edges are matched by their target node being the group and their target namespace being one
    // of the group's input namespaces.
    Set<String> inputNamespaces = inputEndpointMap.keySet();
    List<NodeEdge> edgesNeedingUpdate = null;
    // Contained nodes are also checked, because they are already in updatedMap. For example, an
    // edge (out, g, in1) with input endpoint in1 -> (node a, namespace x) becomes (out, a, x). The
    // edge keeps its own source namespace.
    for (Node node : updatedMap.values()) {
      List<NodeEdge> currNodeExistingEdges = node.getNextNodes();
      edgesNeedingUpdate =
          currNodeExistingEdges.stream()
              .filter(
                  nodeEdge ->
                      groupNodeId.equals(nodeEdge.nextNodeId)
                          && inputNamespaces.contains(nodeEdge.nextNamespace))
              .collect(Collectors.toList());

      // Only bother with creating new list/setter if there are edges that need updating
      if (!edgesNeedingUpdate.isEmpty()) {
        List<NodeEdge> updatedEdges = new ArrayList<>();
        for (NodeEdge edge : currNodeExistingEdges) {
          // This relies on NodeEdge equality. Rebuilding the list this way keeps the original edge
          // order.
          if (edgesNeedingUpdate.contains(edge)) {
            InputEndpoint inputEndpoint = inputEndpointMap.get(edge.nextNamespace);
            NodeEdge newEdge =
                new NodeEdge(edge.namespace, inputEndpoint.nodeId, inputEndpoint.namespace);
            updatedEdges.add(newEdge);
          } else {
            updatedEdges.add(edge);
          }
        }

        // A new list is set rather than changing the existing one in place.
        node.setNextNodes(ImmutableList.copyOf(updatedEdges));
      }
    }

    // Connect the contained nodes behind the group's outputs to the nodes the group fed into
    Map<String, OutputEndpoint> outputEndpointMap = group.getNamespacesToOutput();
    List<NodeEdge> groupOutputEdges = group.getNextNodes();
    // Each namespace on the group's outgoing edges must have an output endpoint, and that
    // endpoint's node must be in the map. Otherwise this throws a NullPointerException.
    for (NodeEdge edge : groupOutputEdges) {
      OutputEndpoint outputEndpoint = outputEndpointMap.get(edge.namespace);
      Node containedNode = updatedMap.get(outputEndpoint.nodeId);
      NodeEdge newEdge =
          new NodeEdge(outputEndpoint.namespace, edge.nextNodeId, edge.nextNamespace);
      // The new edge is appended after the contained node's existing edges.
      ImmutableList<NodeEdge> newEdges =
          new ImmutableList.Builder<NodeEdge>().addAll(containedNode.getNextNodes()).add(newEdge).build();
      containedNode.setNextNodes(newEdges);
    }

    // The result is immutable even though the unchanged path returns the caller's map.
    return ImmutableMap.copyOf(updatedMap);
  }

  /**
   * Return all nodes of <code>nodeBaseType</code> found anywhere in the graph, including the
   * graphs of {@link Group} nodes.
   *
   * <p>Note: only does one layer deep search, i.e. assumes nodes can be either at root or a level
   * below.
   *
   * @return list of all {@link Node Nodes} of <code>nodeBaseType</code>
   */
  public static List<Node> getAllNodesByBaseType(
      Map<String, Node> nodes, NodeBaseType nodeBaseType) {
    List<Node> result = new LinkedList<>();
    for (Node node : nodes.values()) {
      // A group whose own base type matches is added as a whole, and its contents are not
      // searched. Groups nested inside groups are never looked into.
      if (node.getBaseType().equals(nodeBaseType)) {
        result.add(node);
      } else if (node instanceof Group) {
        Map<String, Node> nodesInsideOfGroup = ((Group) node).getLoomContainer().getNodes();
        result.addAll(
            nodesInsideOfGroup.values().stream()
                .filter(n -> n.getBaseType().equals(nodeBaseType))
                .collect(Collectors.toList()));
      }
    }
    return result;
  }
}
