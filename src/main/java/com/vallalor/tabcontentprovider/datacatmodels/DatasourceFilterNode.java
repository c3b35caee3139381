package com.vallalor.tabcontentprovider.datacatmodels;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.vallalor.datacat.grpcGraphlet.IgnoreProp;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;

import org.jetbrains.annotations.NotNull;

/**
 * A filter of a data source on one of its fields.
 */
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@Builder
public class DatasourceFilterNode extends AbstractContentNode {

  @IgnoreProp
  public static final String CONTENT_TYPE = "DatasourceFilter";

  @IgnoreProp
  private final String id;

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

  /** A filter holds no permissions of its own. */
  @NotNull
  @Override
  public Permissions getPermissions() {
    return Permissions.newBuilder().build();
  }
}
