package com.vallalor.tabcontentprovider.datacatmodels;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.vallalor.contentmodel.model.Parameter;
import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.vallalor.datacat.grpcGraphlet.IgnoreProp;
import com.elverel.datacat.nodes.NodeIdCalculator;

import java.util.UUID;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;

import org.jetbrains.annotations.NotNull;

/**
 * A parameter's information
 */
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@Builder
public class ParameterNode extends AbstractContentNode {

  @IgnoreProp
  public static final String CONTENT_TYPE = "Parameter";

  /**
   * The id of this parameter represented as UUID
   */
  private final UUID id;

  /**
   * The name of the parameter
   */
  public final String name;

  /**
   * The name of the datasource this parameter exists in
   */
  public final String parentName;

  /**
   * Return the permissions of this node
   */
  @NotNull
  public Permissions getPermissions() {
    // Each call returns a new, empty Permissions message. A parameter node carries no access rules
    // of its own.
    return Permissions.newBuilder().build();
  }

  /**
   * Return the id of this node
   *
   * @return id of node
   */
  @Override
  @NotNull
  public String getId() {
    // The id has no default, so a node built without one throws a NullPointerException here.
    // from() always sets it.
    return id.toString();
  }

  /**
   * Return the content type of this node
   *
   * @return type of node
   */
  @Override
  @NotNull
  public String getType() {
    return CONTENT_TYPE;
  }

  /**
   * Create a ParameterNode object from a Parameter and the parent datasource's node id
   *
   * @param parameter The Parameter object
   * @param parentNodeId The node id of the parent datasource
   * @return A constructed ParameterNode object
   */
  public static ParameterNode from(Parameter parameter, String parentNodeId) {
    // Fails fast on a null parameter or on a null or empty parentNodeId, before any id is
    // computed.
    Preconditions.checkNotNull(parameter);
    Preconditions.checkArgument(!Strings.isNullOrEmpty(parentNodeId));
    ParameterNodeBuilder builder = ParameterNode.builder();

    // The id depends on the parameter's reference name and the parent node id. The same parameter
    // reference under two datasources gets different inputs.
    UUID id = NodeIdCalculator.calculateParameterNodeId(parameter.getReferenceName(), parentNodeId);
    builder.id(id);

    // The friendly name wins when present. The plain name is used when the friendly name is null
    // or empty.
    if(Strings.isNullOrEmpty(parameter.getFriendlyName())) {
      builder.name(parameter.getName());
    } else {
      builder.name(parameter.getFriendlyName());
    }

    // parentName comes from the Parameter itself, not from parentNodeId.
    builder.parentName(parameter.getParentName());

    return builder.build();
  }

}
