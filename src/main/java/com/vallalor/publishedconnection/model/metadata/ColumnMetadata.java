/*
 * Joins published-connection column metadata and physical column metadata, at least one of which
 * must be present, and answers each getter from one part by a fixed preference. Luid, name, field
 * type, exclusion and physical column name come from the published part first. Physical attributes
 * such as collation, keys, remote type, width, ordinal and aggregation come from the physical part
 * first and fall back to the published part. Constraint name, uniqueness and caption come only
 * from the physical part. The Builder feeds two sub-builders and always produces both parts.
 */
package com.vallalor.publishedconnection.model.metadata;

import com.google.common.base.Preconditions;

import java.util.Objects;
import java.util.Optional;

/**
 * Class representing the column metadata of a database.
 */
public class ColumnMetadata {
  /**
   * The column metadata present in a Tableau published connection.
   */
  private final Optional<PublishedConnectionColumnMetadata> publishedConnectionColumnMetadata;

  /**
   * The physical column metadata.
   */
  private final Optional<PhysicalColumnMetadata> physicalColumnMetadata;

  public ColumnMetadata(
      final Optional<PublishedConnectionColumnMetadata> publishedConnectionColumnMetadata,
      final Optional<PhysicalColumnMetadata> physicalColumnMetadata) {
    // Every getter that calls get() on the non-preferred side without a check relies on this
    // invariant. Two empty Optionals throw IllegalStateException here, and a null Optional throws
    // NullPointerException at isPresent().
    Preconditions.checkState(publishedConnectionColumnMetadata.isPresent() || physicalColumnMetadata.isPresent());
    this.publishedConnectionColumnMetadata = publishedConnectionColumnMetadata;
    this.physicalColumnMetadata = physicalColumnMetadata;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public Optional<PublishedConnectionColumnMetadata> getPublishedConnectionColumnMetadata() {
    return publishedConnectionColumnMetadata;
  }

  public Optional<PhysicalColumnMetadata> getPhysicalColumnMetadata() {
    return physicalColumnMetadata;
  }

  /**
   * The physical part carries no luid, so a column built without published metadata reports an
   * empty string.
   */
  public String getLuid() {
    if (publishedConnectionColumnMetadata.isPresent()) {
      return publishedConnectionColumnMetadata.get().getLuid();
    }
    return "";
  }

  /**
   * When both parts are present, the published name wins even if the physical name differs, for
   * example published "Sales" over physical "sales_amt".
   */
  public String getName() {
    if (publishedConnectionColumnMetadata.isPresent()) {
      return publishedConnectionColumnMetadata.get().getName();
    }
    return physicalColumnMetadata.get().getName();
  }

  public FieldType getFieldType() {
    if (publishedConnectionColumnMetadata.isPresent()) {
      return publishedConnectionColumnMetadata.get().getFieldType();
    }
    return physicalColumnMetadata.get().getFieldType();
  }

  /**
   * Whether this column is excluded; false without published connection metadata.
   */
  public boolean isExclude() {
    if (publishedConnectionColumnMetadata.isPresent()) {
      return publishedConnectionColumnMetadata.get().isExclude();
    }
    return false;
  }

  /**
   * The published part stores its own copy of the physical column name.
   * Builder.withPhysicalColumnName writes the same value into both parts, so the two branches
   * agree for built objects.
   */
  public String getPhysicalColumnName() {
    if (publishedConnectionColumnMetadata.isPresent()) {
      return publishedConnectionColumnMetadata.get().getPhysicalColumnName();
    }
    return physicalColumnMetadata.get().getName();
  }

  /**
   * The choice depends only on whether the physical part exists, not on whether its value is set.
   * A physical part whose field type was never set returns null without consulting the published
   * part.
   */
  public FieldType getPhysicalColumnFieldType() {
    if (physicalColumnMetadata.isPresent()) {
      return physicalColumnMetadata.get().getFieldType();
    } else {
      return publishedConnectionColumnMetadata.get().getPhysicalColumnFieldType();
    }
  }

  /**
   * Same preference rule as the other physical-first getters: a present physical part with no
   * collation yields empty even if the published part has one.
   */
  public Optional<String> getCollation() {
    if (physicalColumnMetadata.isPresent()) {
      return physicalColumnMetadata.get().getCollation();
    } else {
      return publishedConnectionColumnMetadata.get().getCollation();
    }
  }

  public Optional<String> getPrimaryKeyTableName() {
    if (physicalColumnMetadata.isPresent()) {
      return physicalColumnMetadata.get().getPrimaryKeyTableName();
    } else {
      return publishedConnectionColumnMetadata.get().getPrimaryKeyTableName();
    }
  }

  public Optional<String> getPrimaryKeyFieldName() {
    if (physicalColumnMetadata.isPresent()) {
      return physicalColumnMetadata.get().getPrimaryKeyFieldName();
    } else {
      return publishedConnectionColumnMetadata.get().getPrimaryKeyFieldName();
    }
  }

  /**
   * There is no fallback to the published part, so a published-only column always reports empty.
   */
  public Optional<String> getConstraintName() {
    if (!physicalColumnMetadata.isPresent()) {
      return Optional.empty();
    } else {
      return physicalColumnMetadata.get().getConstraintName();
    }
  }

  /**
   * A present physical part whose primary-key flag was never set returns empty, and the published
   * part's flag is then ignored.
   */
  public Optional<Boolean> isPrimaryKey() {
    if (physicalColumnMetadata.isPresent()) {
      return physicalColumnMetadata.get().isPrimaryKey();
    } else {
      return publishedConnectionColumnMetadata.get().isPrimaryKey();
    }
  }

  /**
   * Empty for a published-only column, and empty when the physical part never had the flag set.
   */
  public Optional<Boolean> hasUniquenessConstraint() {
    if (!physicalColumnMetadata.isPresent()) {
      return Optional.empty();
    } else {
      return physicalColumnMetadata.get().hasUniquenessConstraint();
    }
  }

  /**
   * Caption is read from the physical part only.
   */
  public Optional<String> getCaption() {
    if (!physicalColumnMetadata.isPresent()) {
      return Optional.empty();
    } else {
      return physicalColumnMetadata.get().getCaption();
    }
  }

  /**
   * The two parts name this getter differently: the published part exposes it as
   * getRemoteDataType.
   */
  public Optional<RemoteDataType> getRemoteType() {
    if (physicalColumnMetadata.isPresent()) {
      return physicalColumnMetadata.get().getRemoteType();
    } else {
      return publishedConnectionColumnMetadata.get().getRemoteDataType();
    }
  }

  public Optional<Integer> getWidth() {
    if (physicalColumnMetadata.isPresent()) {
      return physicalColumnMetadata.get().getWidth();
    } else {
      return publishedConnectionColumnMetadata.get().getWidth();
    }
  }

  public Optional<Integer> getOrdinal() {
    if (physicalColumnMetadata.isPresent()) {
      return physicalColumnMetadata.get().getOrdinal();
    } else {
      return publishedConnectionColumnMetadata.get().getOrdinal();
    }
  }

  /**
   * As with the other physical-first getters, the published aggregation type is read only when no
   * physical part exists.
   */
  public Optional<AggType> getAggType() {
    if (physicalColumnMetadata.isPresent()) {
      return physicalColumnMetadata.get().getAggType();
    } else {
      return publishedConnectionColumnMetadata.get().getAggType();
    }
  }

  /**
   * Optional.equals compares the wrapped values, so equality follows the equals of each part.
   * hashCode hashes the same two fields to stay consistent with it.
   */
  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final ColumnMetadata that = (ColumnMetadata) o;
    return Objects.equals(publishedConnectionColumnMetadata, that.publishedConnectionColumnMetadata)
        && Objects.equals(physicalColumnMetadata, that.physicalColumnMetadata);
  }

  @Override
  public int hashCode() {
    return Objects.hash(publishedConnectionColumnMetadata, physicalColumnMetadata);
  }

  @Override
  public String toString() {
    return "ColumnMetadata{" + "publishedConnectionColumnMetadata=" + publishedConnectionColumnMetadata
        + ", physicalColumnMetadata=" + physicalColumnMetadata + '}';
  }

  /**
   * Builder for the ColumnMetadata class.
   */
  public static final class Builder {
    /**
     * Each Builder owns one sub-builder per part. Setters route values to the published side, the
     * physical side or both, and nothing is validated until build().
     */
    private final PublishedConnectionColumnMetadata.Builder publishedConnectionColumnMetadataBuilder =
        PublishedConnectionColumnMetadata.newBuilder();
    private final PhysicalColumnMetadata.Builder physicalColumnMetadataBuilder = PhysicalColumnMetadata.newBuilder();

    public Builder withLuid(final String val) {
      publishedConnectionColumnMetadataBuilder.withLuid(val);
      return this;
    }

    public Builder withName(final String val) {
      publishedConnectionColumnMetadataBuilder.withName(val);
      return this;
    }

    /**
     * Sets only the published field type. The physical field type is set separately through
     * withPhysicalColumnFieldType.
     */
    public Builder withFieldType(final FieldType.KnownType val) {
      publishedConnectionColumnMetadataBuilder.withFieldType(val);
      return this;
    }

    public Builder withIsExclude(final boolean val) {
      publishedConnectionColumnMetadataBuilder.withIsExclude(val);
      return this;
    }

    /**
     * Writes both parts so that getPhysicalColumnName gives the same answer whichever part is
     * consulted.
     */
    public Builder withPhysicalColumnName(final String val) {
      publishedConnectionColumnMetadataBuilder.withPhysicalColumnName(val);
      physicalColumnMetadataBuilder.withName(val);
      return this;
    }

    public Builder withPhysicalColumnFieldType(final FieldType.KnownType val) {
      physicalColumnMetadataBuilder.withFieldType(val);
      return this;
    }

    public Builder withCollation(final String val) {
      physicalColumnMetadataBuilder.withCollation(val);
      return this;
    }

    public Builder withPrimaryKeyTableName(final String val) {
      physicalColumnMetadataBuilder.withPrimaryKeyTableName(val);
      return this;
    }

    public Builder withPrimaryKeyFieldName(final String val) {
      physicalColumnMetadataBuilder.withPrimaryKeyFieldName(val);
      return this;
    }

    public Builder withConstraintName(final String val) {
      physicalColumnMetadataBuilder.withConstraintName(val);
      return this;
    }

    public Builder withIsPrimaryKey(final boolean val) {
      physicalColumnMetadataBuilder.withIsPrimaryKey(val);
      return this;
    }

    public Builder withHasUniquenessConstraint(final boolean val) {
      physicalColumnMetadataBuilder.withHasUniquenessConstraint(val);
      return this;
    }

    public Builder withCaption(final String val) {
      physicalColumnMetadataBuilder.withCaption(val);
      return this;
    }

    public Builder withRemoteType(final RemoteDataType val) {
      physicalColumnMetadataBuilder.withRemoteType(val);
      return this;
    }

    /**
     * Validation happens in the physical builder, which rejects codes outside the RDT_EMPTY to
     * RDT_VARNUMERIC range with IllegalArgumentException.
     */
    public Builder withRemoteTypeByValue(final int val) {
      physicalColumnMetadataBuilder.withRemoteTypeByValue(val);
      return this;
    }

    public Builder withWidth(final int val) {
      physicalColumnMetadataBuilder.withWidth(val);
      return this;
    }

    public Builder withOrdinal(final int val) {
      physicalColumnMetadataBuilder.withOrdinal(val);
      return this;
    }

    public Builder withAggType(final AggType val) {
      physicalColumnMetadataBuilder.withAggType(val);
      return this;
    }

    /**
     * The physical builder indexes AggType.values() by position and rejects values outside 0 to
     * length-1.
     */
    public Builder withAggTypeByValue(final int val) {
      physicalColumnMetadataBuilder.withAggTypeByValue(val);
      return this;
    }

    /**
     * Both parts are wrapped with Optional.of, so the constructor's check passes and every
     * physical-first getter reads the physical part. The published-only fallbacks are reached only
     * through the public constructor.
     */
    public ColumnMetadata build() {
      return new ColumnMetadata(
          Optional.of(publishedConnectionColumnMetadataBuilder.build()),
          Optional.of(physicalColumnMetadataBuilder.build()));
    }
  }
}
