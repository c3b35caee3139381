package com.vallalor.tabcontentprovider.datacatmodels;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.vallalor.datacat.grpcGraphlet.IgnoreProp;

import lombok.AllArgsConstructor;

import org.jetbrains.annotations.NotNull;

/**
 * The site that content belongs to, of the datacat type TableauSite (the type the graphlet builders name).
 */
@AllArgsConstructor
public class SiteNode extends AbstractContentNode {

  @IgnoreProp
  public static final String CONTENT_TYPE = "TableauSite";

  @IgnoreProp
  private final String id;

  public final String uri;

  public final String name;

  public final String luid;

  @NotNull
  @Override
  public String getId() {
    return id;
  }

  @NotNull
  @Override
  public String getType() {
    return CONTENT_TYPE;
  }

  /** A site holds no permissions of its own. */
  @NotNull
  @Override
  public Permissions getPermissions() {
    return Permissions.newBuilder().build();
  }
}
