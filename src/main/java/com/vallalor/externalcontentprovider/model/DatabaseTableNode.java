/*
 * Represents a database table as a graph content node. `from` reads a protobuf `Table`, the
 * table's permissions and its data-quality indicators, and passes them through the Lombok builder
 * to the private constructor. The certification flag, certification note and active-warning flag
 * are all derived from the indicators by the static helpers. The constructor copies the permission
 * model's id lists into a protobuf `Permissions` message and computes the node id from the uri.
 * All fields are final.
 */
package com.vallalor.externalcontentprovider.model;

import com.google.common.base.Preconditions;
import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.vallalor.datacat.grpcGraphlet.IgnoreProp;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass;
import com.vallalor.domain.content.dataquality.v1.Category;
import com.vallalor.domain.content.dataquality.v1.DataQualityIndicator;
import com.elverel.datacat.nodes.NodeIdCalculator;

import java.util.Collection;
import java.util.Optional;
import java.util.UUID;

import lombok.Builder;

import org.jetbrains.annotations.NotNull;

public class DatabaseTableNode extends AbstractContentNode {
    @IgnoreProp
    public static final String CONTENT_TYPE = "DatabaseTable";

    /**
     * This is the protobuf form built in the constructor, not the permissions model passed to the
     * builder.
     */
    private final Permissions permissions;
    private final UUID id; // This id will be generated in the constructor.

    public final String name;
    public final String luid;
    public final String schema;
    public final String fullName;
    public final String connectionType;
    public final String description;

    public final boolean isEmbedded;

    /**
     * `from` fills this flag and `certificationNote` from the same active certification indicator,
     * so the note is non-empty only when this is true.
     */
    public final boolean isCertified;
    public final String certificationNote;
    public final String vizportalId;
    /**
     * This is true only when an active indicator in the quality-warning category exists. Inactive
     * warnings do not count.
     */
    public final boolean hasActiveWarning;

    @Builder
    private DatabaseTableNode(
            com.vallalor.permissions.models.Permissions permissions,
            String uri,
            String name,
            String luid,
            String schema,
            String fullName,
            String connectionType,
            String description,
            boolean isEmbedded,
            boolean isCertified,
            String certificationNote,
            String vizportalId,
            boolean hasActiveWarning) {
        if (permissions != null) {
            // Each of the five owner and set id lists is copied into its matching repeated field
            // of the message.
            this.permissions =
                    Permissions.newBuilder()
                            .addAllAllowedOwnerIds(permissions.getAllOwnerIds())
                            .addAllAllowedDirectOwnerIds(permissions.getDirectOwnerIds())
                            .addAllAllowedDerivedOwnerIds(permissions.getDerivedOwnerIds())
                            .addAllAllowedSetIds(permissions.getAllowedSetIds())
                            .addAllAllowedDownstreamSetIds(permissions.getAllowedDownstreamSetIds())
                            .build();
        } else {
            // Fall back to the default permissions when none are provided.
            this.permissions = Permissions.getDefaultInstance();
        }
        // The uri is used only to compute the id and is not stored. `getId` returns the id's
        // string form.
        this.id = NodeIdCalculator.calculateDatabaseTableNodeId(uri);
        this.name = name;
        this.luid = luid;
        this.schema = schema;
        this.fullName = fullName;
        this.connectionType = connectionType;
        this.description = description;
        this.isEmbedded = isEmbedded;
        this.isCertified = isCertified;
        this.certificationNote = certificationNote;
        this.vizportalId = vizportalId;
        this.hasActiveWarning = hasActiveWarning;
    }

    @NotNull
    @Override
    public String getId() {
        return this.id.toString();
    }

    @NotNull
    @Override
    public String getType() {
        return CONTENT_TYPE;
    }

    @NotNull
    public Permissions getPermissions() {
        return this.permissions;
    }

    public static DatabaseTableNode from(
            final DatabaseServiceOuterClass.Table table,
            final com.vallalor.permissions.models.Permissions tablePermissions,
            final boolean isEmbedded,
            final Collection<DataQualityIndicator> indicators,
            final String connectionType) {
        Preconditions.checkNotNull(table);
        // A protobuf message that is missing required fields makes this throw
        // `IllegalArgumentException` before any field is read.
        Preconditions.checkArgument(table.isInitialized());

        DatabaseTableNode.DatabaseTableNodeBuilder builder = DatabaseTableNode.builder();

        builder.uri(table.getUri());
        builder.name(table.getName());
        builder.luid(table.getLuid());
        builder.schema(table.getSchema());
        if (table.getFullName() != null) {
            builder.fullName(table.getFullName());
        }
        builder.connectionType(connectionType);
        builder.description(table.getDescription());
        builder.isEmbedded(isEmbedded);
        // For example, given an active warning, an inactive certification and an active
        // certification with the message "ok", this yields `isCertified` true, the note "ok" and
        // `hasActiveWarning` true.
        builder.isCertified(isCertified(indicators));
        builder.certificationNote(getCertificationNote(indicators));
        builder.vizportalId(table.getVizportalId());
        builder.hasActiveWarning(containsActiveWarning(indicators));
        // A null `tablePermissions` is allowed. The constructor then uses the default
        // `Permissions` instance.
        builder.permissions(tablePermissions);

        return builder.build();
    }

    /**
     * Tells whether we have at least one active quality warning.
     *
     * @param indicators the indicators to check.
     * @return {@code true} if we have at least one active quality warning.
     */
    private static boolean containsActiveWarning(Collection<DataQualityIndicator> indicators) {
        // A null collection yields false without streaming. Otherwise only quality-warning
        // indicators are checked, and the first active one ends the match.
        return indicators != null
                && indicators.stream()
                        .filter(i -> Category.QUALITY_WARNING == i.getCategory())
                        .anyMatch(DataQualityIndicator::getIsActive);
    }

    /**
     * Tells whether we have an active quality certification.
     *
     * @param indicators the indicators to check.
     * @return {@code true} if we have an active quality certification.
     */
    private static boolean isCertified(Collection<DataQualityIndicator> indicators) {
        return getCertification(indicators).isPresent();
    }

    /**
     * Returns the certification note if we have a certification.
     *
     * @param indicators the indicators to check.
     * @return the certification note (or an empty String).
     */
    private static String getCertificationNote(Collection<DataQualityIndicator> indicators) {
        // When there is no active certification the result is an empty string rather than null.
        return getCertification(indicators).map(DataQualityIndicator::getMessage).orElse("");
    }

    /**
     * Returns the active certification indicator if we have a certification.
     *
     * @param indicators the indicators to check.
     * @return the certification indicator (or {@link Optional#empty()}).
     */
    private static Optional<DataQualityIndicator> getCertification(
            Collection<DataQualityIndicator> indicators) {
        // A null collection is treated as empty, so both `isCertified` and `getCertificationNote`
        // handle it without a separate check.
        if (indicators == null) {
            return Optional.empty();
        }

        // `findAny` makes no promise about which match it returns, so with several active
        // certifications the note may come from any one of them.
        return indicators.stream()
                .filter(i -> Category.QUALITY_CERTIFICATION == i.getCategory())
                .filter(DataQualityIndicator::getIsActive)
                .findAny();
    }
}
