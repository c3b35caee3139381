/*
 * Sheet view node: it passes its permissions up to AbstractViewNode and reports the content type
 * "Sheet".
 */
package com.vallalor.tabcontentprovider.datacatmodels;

import com.vallalor.datacat.grpcGraphlet.IgnoreProp;

import org.jetbrains.annotations.NotNull;

/**
 * A sheet of a workbook.
 */
public class SheetNode extends AbstractViewNode {

  @IgnoreProp
  public static final String CONTENT_TYPE = "Sheet";

  public SheetNode(com.vallalor.permissions.models.Permissions permissions) {
    super(permissions);
  }

  @NotNull
  @Override
  public String getType() {
    // Returns the constant, so every sheet reports the same type.
    return CONTENT_TYPE;
  }
}
