/*
 * Builds a warning node from a data quality indicator. It works the same way as the certification
 * node, and also copies the severity and the warning type. The two-argument factory passes null
 * permissions, which PermissionsAdapter turns into the default permissions. instantOf also serves
 * the certification node for its timestamps.
 */
package com.elverel.datacat.models;

import com.elverel.datacat.nodes.NodeIdCalculator;
import com.google.common.base.Preconditions;
import com.google.protobuf.Timestamp;
import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.vallalor.datacat.grpcGraphlet.IgnoreProp;
import com.vallalor.domain.content.dataquality.v1.DataQualityIndicator;

import java.time.Instant;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

/**
 * A data quality warning on one piece of content. The id comes from the content node id and the
 * indicator luid; the node carries the permissions of the content it is on.
 */
public class DataQualityWarningNode extends AbstractContentNode {

  @IgnoreProp
  public static final String CONTENT_TYPE = "DataQualityWarning";

  private final UUID id;
  private final Permissions permissions;

  public final String authorDisplayName;
  public final String vizportalId;
  public final String luid;
  public final boolean isActive;
  public final boolean isSevere;
  public final String warningType;
  public final String message;
  public final Instant createdAt;
  public final Instant updatedAt;

  private DataQualityWarningNode(DataQualityIndicator indicator, String contentNodeId, Permissions permissions) {
    // Warning ids come from their own NodeIdCalculator method, separate from the one certification
    // nodes use, keyed by the content node id and the indicator luid.
    this.id = NodeIdCalculator.calculateDataQualityWarningNodeId(contentNodeId, indicator.getLuid());
    this.permissions = permissions;
    this.authorDisplayName = indicator.getOwnerDisplayName();
    this.vizportalId = indicator.getVizportalId();
    this.luid = indicator.getLuid();
    this.isActive = indicator.getIsActive();
    this.isSevere = indicator.getIsSevere();
    // The indicator's type is stored as warningType.
    this.warningType = indicator.getType();
    this.message = indicator.getMessage();
    // Unset timestamps stay null instead of turning into the epoch that the default Timestamp
    // would convert to.
    this.createdAt = indicator.hasCreatedAt() ? instantOf(indicator.getCreatedAt()) : null;
    this.updatedAt = indicator.hasUpdatedAt() ? instantOf(indicator.getUpdatedAt()) : null;
  }

  /** A warning on content whose permissions were not read: it gets the default permissions. */
  public static DataQualityWarningNode from(DataQualityIndicator indicator, String contentNodeId) {
    // Delegates with null, so the argument checks and the permissions conversion stay in the
    // three-argument factory.
    return from(indicator, contentNodeId, null);
  }

  public static DataQualityWarningNode from(DataQualityIndicator indicator, String contentNodeId,
                                            com.vallalor.permissions.models.Permissions permissions) {
    Preconditions.checkNotNull(indicator);
    Preconditions.checkNotNull(contentNodeId);
    return new DataQualityWarningNode(indicator, contentNodeId, PermissionsAdapter.from(permissions));
  }

  static Instant instantOf(Timestamp timestamp) {
    // Keeps nanosecond precision: 1700000000 seconds and 500000000 nanos give an instant half a
    // second after 1700000000. Instant.ofEpochSecond carries any nanos outside 0 to 999999999 into
    // the seconds.
    return Instant.ofEpochSecond(timestamp.getSeconds(), timestamp.getNanos());
  }

  @NotNull
  @Override
  public String getId() {
    return id.toString();
  }

  @NotNull
  @Override
  public String getType() {
    return CONTENT_TYPE;
  }

  @NotNull
  @Override
  public Permissions getPermissions() {
    return permissions;
  }
}
