/*
 * Content node for a cloud-hosted file, built from a database message that carries cloud file
 * properties. The static from method checks the message and takes the shared fields from it. It
 * takes the provider, extension, MIME type, request URL and file id from the message's cloud file
 * properties, and the certification and warning flags from the separate indicator collection. The
 * Lombok builder then feeds the private constructor, which hands the shared fields and the domain
 * permissions to the base class.
 */
package com.vallalor.externalcontentprovider.model;

import com.google.common.base.Preconditions;
import com.vallalor.datacat.grpcGraphlet.IgnoreProp;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass;
import com.vallalor.domain.content.dataquality.v1.DataQualityIndicator;
import com.vallalor.permissions.models.Permissions;
import com.elverel.datacat.nodes.NodeIdCalculator;

import java.util.Collection;

import lombok.Builder;
import lombok.Getter;

import org.jetbrains.annotations.NotNull;

public class CloudFileNode extends AbstractDatabaseNode
{
  @IgnoreProp
  public static final String CONTENT_TYPE = "CloudFile";

  @Getter
  private final String uri;
  public final String provider;
  public final String fileExtension;
  public final String mimeType;
  public final String requestUrl;
  public final String fileId;

  @Builder
  private CloudFileNode(final Permissions permissions, final String uri, final String name, final String luid, final String connectionType, final boolean isEmbedded, final String description, final boolean isCertified, final boolean isControlledPermissionsEnabled, final boolean isGrouped, final String certificationNote, final String vizportalId, final boolean hasActiveWarning, final String provider, final String fileExtension, final String mimeType, final String requestUrl, final String fileId)
  {
    super(permissions, name, luid, connectionType, isEmbedded, description, isCertified, isControlledPermissionsEnabled, isGrouped, certificationNote, vizportalId, hasActiveWarning);
    this.uri = uri;
    this.provider = provider;
    this.fileExtension = fileExtension;
    this.mimeType = mimeType;
    this.requestUrl = requestUrl;
    this.fileId = fileId;
  }

  /**
   * The id is not stored; it is computed from the URI by NodeIdCalculator on each call, so it
   * follows whatever URI was given to the builder.
   */
  @NotNull
  @Override
  public String getId()
  {
    return NodeIdCalculator.calculateCloudFileNodeId(getUri()).toString();
  }

  @NotNull
  @Override
  public String getType()
  {
    return CONTENT_TYPE;
  }

  /**
   * isCertified, certificationNote and hasActiveWarning come from indicators, not from the
   * database message, so a null indicator collection leaves the node uncertified, with an empty
   * note and no warning.
   */
  public static CloudFileNode from(
      final DatabaseServiceOuterClass.Database database,
      final Collection<DataQualityIndicator> indicators,
      final Permissions permissions)
  {
    // A null database throws NullPointerException, and an uninitialized message or one without
    // cloud file properties throws IllegalArgumentException; without the last check, the
    // properties read below would be the empty default message.
    Preconditions.checkNotNull(database);
    Preconditions.checkArgument(database.isInitialized());
    Preconditions.checkArgument(database.hasCloudFileProperties());

    final DatabaseServiceOuterClass.CloudFileProperties properties = database.getCloudFileProperties();

    return CloudFileNode.builder()
        .uri(database.getUri())
        .name(database.getName())
        .luid(database.getLuid())
        .connectionType(database.getConnectionType())
        .isEmbedded(database.getIsEmbedded())
        .description(database.getDescription())
        .isCertified(isCertified(indicators))
        .isControlledPermissionsEnabled(database.getIsControlledPermissionsEnabled())
        .isGrouped(database.getIsGrouped())
        .certificationNote(getCertificationNote(indicators))
        .vizportalId(database.getVizportalId())
        .hasActiveWarning(containsActiveWarning(indicators))
        .provider(properties.getProvider())
        .fileExtension(properties.getFileExtension())
        .mimeType(properties.getMimeType())
        .requestUrl(properties.getRequestUrl())
        .fileId(properties.getFileId())
        .permissions(permissions)
        .build();
  }
}
