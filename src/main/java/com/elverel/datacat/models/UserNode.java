/*
 * Turns a user message into a graph node of the type named by CONTENT_TYPE. The factory method
 * checks the user, then copies its fields through the builder into the public fields, storing the
 * display name as name. The id is not stored: it is computed from uri each time getId is called.
 */
package com.elverel.datacat.models;

import com.elverel.datacat.nodes.NodeIdCalculator;
import com.google.common.base.Preconditions;
import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.vallalor.datacat.grpcGraphlet.IgnoreProp;
import com.vallalor.domain.content.v1.UserOuterClass;

import lombok.Builder;
import lombok.ToString;

import org.jetbrains.annotations.NotNull;

/**
 * A server user: an owner, contact or author of content, of the datacat type TableauUser (the type
 * the graphlet builders name). Its id comes from the user URI.
 */
@Builder
@ToString
public class UserNode extends AbstractContentNode {

  @IgnoreProp
  public static final String CONTENT_TYPE = "TableauUser";

  public final String uri;
  public final String vizportalId;
  public final String luid;
  public final String username;
  public final String name;
  public final String domain;
  public final String email;

  private UserNode(String uri, String vizportalId, String luid, String username, String name, String domain,
                   String email) {
    this.uri = uri;
    this.vizportalId = vizportalId;
    this.luid = luid;
    this.username = username;
    this.name = name;
    this.domain = domain;
    this.email = email;
  }

  public static UserNode from(UserOuterClass.User user) {
    Preconditions.checkNotNull(user);
    // Only the display name changes its name on the way in; every other field keeps the name it
    // has in the message.
    return UserNode.builder()
        .uri(user.getUri())
        .vizportalId(user.getVizportalId())
        .luid(user.getLuid())
        .username(user.getUsername())
        .name(user.getDisplayName())
        .domain(user.getDomain())
        .email(user.getEmail())
        .build();
  }

  @NotNull
  @Override
  public String getId() {
    // Recomputed on each call from uri alone, so nodes for the same user URI share one id wherever
    // they are built.
    return NodeIdCalculator.calculateUserNodeId(uri).toString();
  }

  @NotNull
  @Override
  public String getType() {
    return CONTENT_TYPE;
  }

  /** Users hold no permissions of their own. */
  @NotNull
  @Override
  public Permissions getPermissions() {
    // An empty message with no owner or set ids.
    return Permissions.newBuilder().build();
  }
}
