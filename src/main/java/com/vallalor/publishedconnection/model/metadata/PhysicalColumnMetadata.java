/*
 * Holds the attributes of one physical column as final fields copied from a mutable Builder. Apart
 * from name and field type, each getter wraps its field in Optional so an attribute that was never
 * set reads as empty. Builder setters overwrite earlier values, so the last call wins. The Builder
 * can keep being changed after build() without affecting objects already built.
 */
package com.vallalor.publishedconnection.model.metadata;

import com.google.common.base.Preconditions;

import java.util.Arrays;
import java.util.Optional;

/** Represents physical column metadata. */
public class PhysicalColumnMetadata {
  /**
   * Name and field type are returned unwrapped, so they are null when never set.
   */
  private final String name;
  private final FieldType fieldType;
  private final String collation;
  private final String primaryKeyTableName;
  private final String primaryKeyFieldName;
  private final String constraintName;
  /**
   * Boxed types let "never set" (null, empty from the getter) differ from false or 0.
   */
  private final Boolean isPrimaryKey;
  private final Boolean hasUniquenessConstraint;
  private final String caption;
  private final RemoteDataType remoteType;
  private final Integer width;
  private final Integer ordinal;
  private final AggType aggType;

  /**
   * Copies field by field, so later setter calls on the same builder don't reach this instance.
   */
  private PhysicalColumnMetadata(final Builder builder) {
    name = builder.name;
    fieldType = builder.fieldType;
    collation = builder.collation;
    primaryKeyTableName = builder.primaryKeyTableName;
    primaryKeyFieldName = builder.primaryKeyFieldName;
    constraintName = builder.constraintName;
    isPrimaryKey = builder.isPrimaryKey;
    hasUniquenessConstraint = builder.hasUniquenessConstraint;
    caption = builder.caption;
    remoteType = builder.remoteType;
    width = builder.width;
    ordinal = builder.ordinal;
    aggType = builder.aggType;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public String getName() {
    return name;
  }

  public FieldType getFieldType() {
    return fieldType;
  }

  public Optional<String> getCollation() {
    return Optional.ofNullable(collation);
  }

  public Optional<String> getPrimaryKeyTableName() {
    return Optional.ofNullable(primaryKeyTableName);
  }

  public Optional<String> getPrimaryKeyFieldName() {
    return Optional.ofNullable(primaryKeyFieldName);
  }

  public Optional<String> getConstraintName() {
    return Optional.ofNullable(constraintName);
  }

  public Optional<Boolean> isPrimaryKey() {
    return Optional.ofNullable(isPrimaryKey);
  }

  public Optional<Boolean> hasUniquenessConstraint() {
    return Optional.ofNullable(hasUniquenessConstraint);
  }

  public Optional<String> getCaption() {
    return Optional.ofNullable(caption);
  }

  public Optional<RemoteDataType> getRemoteType() {
    return Optional.ofNullable(remoteType);
  }

  public Optional<Integer> getWidth() {
    return Optional.ofNullable(width);
  }

  public Optional<Integer> getOrdinal() {
    return Optional.ofNullable(ordinal);
  }

  public Optional<AggType> getAggType() {
    return Optional.ofNullable(aggType);
  }

  /** Builder for the PhysicalColumnMetadata class. */
  public static final class Builder {
    private String name;
    private FieldType fieldType;
    private String collation;
    private String primaryKeyTableName;
    private String primaryKeyFieldName;
    private String constraintName;
    private Boolean isPrimaryKey;
    private Boolean hasUniquenessConstraint;
    private String caption;
    private RemoteDataType remoteType;
    private Integer width;
    private Integer ordinal;
    private AggType aggType;

    public Builder withName(final String val) {
      name = val;
      return this;
    }

    /**
     * Accepts any FieldType including null, which getFieldType then returns as is.
     */
    public Builder withFieldType(final FieldType val) {
      fieldType = val;
      return this;
    }

    /**
     * FieldType.of rejects null with NullPointerException, unlike the FieldType overload above.
     */
    public Builder withFieldType(final FieldType.KnownType val) {
      fieldType = FieldType.of(val);
      return this;
    }

    public Builder withCollation(final String val) {
      collation = val;
      return this;
    }

    public Builder withPrimaryKeyTableName(final String val) {
      primaryKeyTableName = val;
      return this;
    }

    public Builder withPrimaryKeyFieldName(final String val) {
      primaryKeyFieldName = val;
      return this;
    }

    public Builder withConstraintName(final String val) {
      constraintName = val;
      return this;
    }

    /**
     * The primitive argument is autoboxed, so once this is called isPrimaryKey() is never empty.
     */
    public Builder withIsPrimaryKey(final boolean val) {
      isPrimaryKey = val;
      return this;
    }

    public Builder withHasUniquenessConstraint(final boolean val) {
      hasUniquenessConstraint = val;
      return this;
    }

    public Builder withCaption(final String val) {
      caption = val;
      return this;
    }

    public Builder withRemoteType(final RemoteDataType val) {
      remoteType = val;
      return this;
    }

    /**
     * The range check assumes RDT_EMPTY and RDT_VARNUMERIC hold the lowest and highest codes and
     * throws IllegalArgumentException outside them. A code inside the range that matches no
     * constant makes get() throw NoSuchElementException.
     */
    public Builder withRemoteTypeByValue(final int val) {
      Preconditions.checkArgument(
          val >= RemoteDataType.RDT_EMPTY.getValue() && val <= RemoteDataType.RDT_VARNUMERIC.getValue());
      remoteType = Arrays.stream(RemoteDataType.values())
          .filter(t -> t.getValue() == val)
          .findFirst()
          .get();
      return this;
    }

    public Builder withWidth(final int val) {
      width = val;
      return this;
    }

    public Builder withOrdinal(final int val) {
      ordinal = val;
      return this;
    }

    public Builder withAggType(final AggType val) {
      aggType = val;
      return this;
    }

    /**
     * Picks by position in values(), not through AggType.valueOf(int). The two agree while each
     * constant's code equals its position. For example, 9 gives AT_COUNTD, and 55 fails the check
     * because there are 55 constants.
     */
    public Builder withAggTypeByValue(final int val) {
      Preconditions.checkArgument(val >= 0 && val < AggType.values().length);
      aggType = AggType.values()[val];
      return this;
    }

    /**
     * Performs no validation, so every attribute may be left unset.
     */
    public PhysicalColumnMetadata build() {
      return new PhysicalColumnMetadata(this);
    }
  }
}
