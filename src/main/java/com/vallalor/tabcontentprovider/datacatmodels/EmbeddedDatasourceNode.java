/*
 * Represents a datasource embedded in a workbook. It passes all descriptive data to
 * AbstractDatasourceNode and differs only in how it computes its id and in the content type it
 * reports.
 */
package com.vallalor.tabcontentprovider.datacatmodels;

import com.vallalor.datacat.grpcGraphlet.IgnoreProp;
import com.vallalor.permissions.models.Permissions;
import com.elverel.datacat.nodes.NodeIdCalculator;

import java.time.Instant;

import lombok.Builder;

import org.jetbrains.annotations.NotNull;

public class EmbeddedDatasourceNode extends AbstractDatasourceNode {

  @IgnoreProp
  public static final String CONTENT_TYPE = "EmbeddedDatasource";

  @Builder
  public EmbeddedDatasourceNode(Permissions permissions, String workbookNodeId, String name,
      boolean hasUserReference, boolean hasExtracts, Instant extractLastRefreshTime,
      Instant extractLastIncrementalUpdateTime, Instant extractLastUpdateTime, String uri,
      boolean containsUnsupportedCustomSql) {
    super(permissions, name, hasUserReference, hasExtracts, extractLastRefreshTime,
        extractLastIncrementalUpdateTime, extractLastUpdateTime, uri, containsUnsupportedCustomSql);
    // The id is computed from the owning workbook's node id and the datasource name rather than
    // supplied by callers, so workbookNodeId is used here and not stored.
    this.id = NodeIdCalculator.calculateEmbeddedDatasourceNodeId(
        workbookNodeId,
        name
    ).toString();
  }

  @Override
  @NotNull
  public String getId() {
    return id;
  }

  @Override
  @NotNull
  public String getType() {
    return CONTENT_TYPE;
  }

  private final String id;
}
