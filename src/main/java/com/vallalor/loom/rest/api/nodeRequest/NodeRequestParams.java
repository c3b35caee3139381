/*
 * Holds the inputs for a node request, which are the node, its connection attributes as unresolved
 * StringParameters, the local flow file path and a parameter scope. getConnectionAttrs resolves
 * those attributes against whatever scope is passed in.
 */
package com.vallalor.loom.rest.api.nodeRequest;

import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.HashMap;
import java.util.Map;

public class NodeRequestParams {
  private Node node;
  private HashMap<String, StringParameter> connectionAttrs;
  private String localFlowFilePath;
  private ParameterScope parameterScope;

  public NodeRequestParams() {
  }

  public Node getNode() {
    return node;
  }

  public void setNode(Node node) {
    this.node = node;
  }

  /**
   * Builds a new map on each call, with one resolved value per stored attribute.
   * setConnectionAttrs must run first, or iterating the null map throws NullPointerException.
   */
  public HashMap<String, String> getConnectionAttrs(ParameterScope parameterScope) throws InvalidMaestroDocumentException {
    HashMap<String, String> map = new HashMap<>();
    for (Map.Entry<String, StringParameter> attribute : connectionAttrs.entrySet()) {
      map.put(attribute.getKey(), attribute.getValue().getValue(parameterScope));
    }
    return map;
  }

  public void setConnectionAttrs(HashMap<String, StringParameter> attrs) {
    this.connectionAttrs = attrs;
  }

  public String getLocalFlowFilePath() {
    return localFlowFilePath;
  }

  public void setLocalFlowFilePath(String localFlowFilePath) {
    this.localFlowFilePath = localFlowFilePath;
  }

  public ParameterScope getParameterScope() {
    return parameterScope;
  }

  public void setParameterScope(ParameterScope parameterScope) {
    this.parameterScope = parameterScope;
  }
}
