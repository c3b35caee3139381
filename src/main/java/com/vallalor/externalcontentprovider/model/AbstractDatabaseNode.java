/*
 * Base class for database-like content nodes, holding their shared descriptive fields and a
 * protobuf permission set converted from the domain permissions model. Subclasses pass in values
 * taken from a service message. They use the static helpers to derive the certified flag, the
 * certification note and the active-warning flag from a collection of data quality indicators. The
 * permission conversion happens once, in the constructor, and its result is what getPermissions
 * returns.
 */
package com.vallalor.externalcontentprovider.model;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.vallalor.domain.content.dataquality.v1.Category;
import com.vallalor.domain.content.dataquality.v1.DataQualityIndicator;

import java.util.Collection;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractDatabaseNode extends AbstractContentNode
{
  /**
   * Private and assigned only in the constructor, either to a built message or to the default
   * instance, so getPermissions never returns null.
   */
  private Permissions permissions;
  public final String name;
  public final String luid;
  public final String connectionType;
  public final boolean isEmbedded;
  public final String description;
  public final boolean isCertified;
  public final boolean isControlledPermissionsEnabled;
  public final boolean isGrouped;
  public final String certificationNote;
  public final String vizportalId;
  public final boolean hasActiveWarning;

  protected AbstractDatabaseNode(
      final com.vallalor.permissions.models.Permissions permissions,
      final String name,
      final String luid,
      final String connectionType,
      final boolean isEmbedded,
      final String description,
      final boolean isCertified,
      final boolean isControlledPermissionsEnabled,
      final boolean isGrouped,
      final String certificationNote,
      final String vizportalId,
      final boolean hasActiveWarning)
  {
    // Each id list of the domain model is copied into the matching allowed-id list; a null
    // argument gives the empty default instance rather than a null field.
    if(permissions != null)
    {
      this.permissions = Permissions.newBuilder()
          .addAllAllowedOwnerIds(permissions.getAllOwnerIds())
          .addAllAllowedDirectOwnerIds(permissions.getDirectOwnerIds())
          .addAllAllowedDerivedOwnerIds(permissions.getDerivedOwnerIds())
          .addAllAllowedSetIds(permissions.getAllowedSetIds())
          .addAllAllowedDownstreamSetIds(permissions.getAllowedDownstreamSetIds())
          .build();
    }
    else
    {
      this.permissions = Permissions.getDefaultInstance();
    }
    this.name = name;
    this.luid = luid;
    this.connectionType = connectionType;
    this.isEmbedded = isEmbedded;
    this.description = description;
    this.isCertified = isCertified;
    this.isControlledPermissionsEnabled = isControlledPermissionsEnabled;
    this.isGrouped = isGrouped;
    this.certificationNote = certificationNote;
    this.vizportalId = vizportalId;
    this.hasActiveWarning = hasActiveWarning;
  }

  public abstract String getUri();

  @NotNull
  public Permissions getPermissions()
  {
    return permissions;
  }

  /**
   * True only when at least one indicator is both in the quality-warning category and active, and
   * a null collection gives false. For example, one inactive warning plus one active certification
   * gives false here, while isCertified gives true.
   */
  protected static boolean containsActiveWarning(final Collection<DataQualityIndicator> indicators)
  {
    return indicators != null &&
        indicators.stream()
            .filter(indicator -> Category.QUALITY_WARNING == indicator.getCategory())
            .anyMatch(DataQualityIndicator::getIsActive);
  }

  protected static boolean isCertified(final Collection<DataQualityIndicator> indicators)
  {
    return getCertification(indicators).isPresent();
  }

  protected static String getCertificationNote(final Collection<DataQualityIndicator> indicators)
  {
    return getCertification(indicators)
        .map(DataQualityIndicator::getMessage)
        .orElse("");
  }

  /**
   * Shared by isCertified and getCertificationNote, it finds an active indicator in the
   * certification category. With several such indicators findAny may return any one of them, so
   * the note comes from that one; with none, the note is empty.
   */
  private static Optional<DataQualityIndicator> getCertification(final Collection<DataQualityIndicator> indicators)
  {
    if(indicators == null)
    {
      return Optional.empty();
    }

    return indicators.stream()
        .filter(indicator -> Category.QUALITY_CERTIFICATION == indicator.getCategory())
        .filter(DataQualityIndicator::getIsActive)
        .findAny();
  }
}
