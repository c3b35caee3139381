package com.elverel.datacat.models;

import com.elverel.datacat.nodes.NodeIdCalculator;
import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.vallalor.datacat.grpcGraphlet.IgnoreProp;

import lombok.Builder;

import org.jetbrains.annotations.NotNull;

/**
 * A tag put on content. Its id comes from the tag name alone, so one tag on several pieces of
 * content is one node.
 */
@Builder
public class TagNode extends AbstractContentNode {

  @IgnoreProp
  public static final String CONTENT_TYPE = "Tag";

  public final String name;

  private TagNode(String name) {
    this.name = name;
  }

  public static TagNode from(String name) {
    return TagNode.builder().name(name).build();
  }

  @NotNull
  @Override
  public String getId() {
    return NodeIdCalculator.calculateTagNodeId(name).toString();
  }

  @NotNull
  @Override
  public String getType() {
    return CONTENT_TYPE;
  }

  /** Tags hold no permissions of their own. */
  @NotNull
  @Override
  public Permissions getPermissions() {
    return Permissions.newBuilder().build();
  }
}
