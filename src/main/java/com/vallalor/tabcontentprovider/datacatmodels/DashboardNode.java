/*
 * Dashboard view node: it passes its permissions up to AbstractViewNode and reports the content
 * type "Dashboard".
 */
package com.vallalor.tabcontentprovider.datacatmodels;

import com.vallalor.datacat.grpcGraphlet.IgnoreProp;

import org.jetbrains.annotations.NotNull;

/**
 * A dashboard of a workbook.
 */
public class DashboardNode extends AbstractViewNode {

  @IgnoreProp
  public static final String CONTENT_TYPE = "Dashboard";

  public DashboardNode(com.vallalor.permissions.models.Permissions permissions) {
    super(permissions);
  }

  @NotNull
  @Override
  public String getType() {
    // Returns the constant, so every dashboard reports the same type.
    return CONTENT_TYPE;
  }
}
