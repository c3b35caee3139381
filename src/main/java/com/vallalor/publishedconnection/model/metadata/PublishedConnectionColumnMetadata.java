/*
 * Holds an immutable description of one column of a published connection, created only through the
 * nested Builder: callers chain with* setters on a Builder from newBuilder() and call build(),
 * which copies every builder field into the final fields. The logical name and type sit beside the
 * physical column's name and type, plus key, collation, width, remote data type, aggregation and
 * ordinal details. Six values come back directly and eight wrapped in Optional; equals, hashCode
 * and toString all cover the same fourteen fields.
 */
package com.vallalor.publishedconnection.model.metadata;

import java.util.Objects;
import java.util.Optional;

/** Model class for published connection column metadata */
public class PublishedConnectionColumnMetadata {

  private final String luid;
  private final String name;
  private final FieldType fieldType;
  // Whether or not the field is excluded
  private final boolean isExclude;

  // The physical column name as is in the underlying data repository
  private final String physicalColumnName;
  private final FieldType physicalColumnFieldType;

  private final String collation;
  private final String primaryKeyTableName;
  private final String primaryKeyFieldName;
  private final Boolean isPrimaryKey;
  private final Integer width;

  private final RemoteDataType remoteDataType;
  private final AggType aggType;

  // Ordinal position of the column amongst other columns
  private final Integer ordinal;

  /**
   * Private, so instances come only from Builder.build(); it copies the builder's values at that
   * moment, so later with* calls on the same builder change neither this object nor earlier
   * builds.
   */
  private PublishedConnectionColumnMetadata(Builder builder) {
    this.luid = builder.luid;
    this.name = builder.name;
    this.fieldType = builder.fieldType;
    this.isExclude = builder.isExclude;
    this.physicalColumnName = builder.physicalColumnName;
    this.physicalColumnFieldType = builder.physicalColumnFieldType;
    this.collation = builder.collation;
    this.primaryKeyTableName = builder.primaryKeyTableName;
    this.primaryKeyFieldName = builder.primaryKeyFieldName;
    this.isPrimaryKey = builder.isPrimaryKey;
    this.width = builder.width;
    this.remoteDataType = builder.remoteDataType;
    this.aggType = builder.aggType;
    this.ordinal = builder.ordinal;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public String getLuid() {
    return luid;
  }

  public String getName() {
    return name;
  }

  public FieldType getFieldType() {
    return fieldType;
  }

  public boolean isExclude() {
    return isExclude;
  }

  public String getPhysicalColumnName() {
    return physicalColumnName;
  }

  public FieldType getPhysicalColumnFieldType() {
    return physicalColumnFieldType;
  }

  public Optional<Boolean> isPrimaryKey() {
    return Optional.ofNullable(isPrimaryKey);
  }

  public Optional<String> getPrimaryKeyTableName() {
    return Optional.ofNullable(primaryKeyTableName);
  }

  public Optional<String> getPrimaryKeyFieldName() {
    return Optional.ofNullable(primaryKeyFieldName);
  }

  public Optional<String> getCollation() {
    return Optional.ofNullable(collation);
  }

  public Optional<Integer> getWidth() {
    return Optional.ofNullable(width);
  }

  public Optional<RemoteDataType> getRemoteDataType() {
    return Optional.ofNullable(remoteDataType);
  }

  public Optional<AggType> getAggType() {
    return Optional.ofNullable(aggType);
  }

  public Optional<Integer> getOrdinal() {
    return Optional.ofNullable(ordinal);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Using getClass() rather than instanceof means an object equals only another of exactly this
    // class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final PublishedConnectionColumnMetadata that = (PublishedConnectionColumnMetadata) o;
    // isExclude is primitive and compared with ==; every other field goes through Objects.equals,
    // which treats two nulls as equal.
    return isExclude == that.isExclude &&
      Objects.equals(luid, that.luid) &&
      Objects.equals(name, that.name) &&
      Objects.equals(fieldType, that.fieldType) &&
      Objects.equals(physicalColumnName, that.physicalColumnName) &&
      Objects.equals(physicalColumnFieldType, that.physicalColumnFieldType) &&
      Objects.equals(isPrimaryKey, that.isPrimaryKey) &&
      Objects.equals(primaryKeyTableName, that.primaryKeyTableName) &&
      Objects.equals(primaryKeyFieldName, that.primaryKeyFieldName) &&
      Objects.equals(collation, that.collation) &&
      Objects.equals(width, that.width) &&
      Objects.equals(remoteDataType, that.remoteDataType) &&
      Objects.equals(aggType, that.aggType) &&
      Objects.equals(ordinal, that.ordinal);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal objects get equal hash codes; isExclude
    // is boxed by Objects.hash.
    return Objects.hash(luid, name, fieldType, isExclude, physicalColumnName, physicalColumnFieldType, isPrimaryKey,
        primaryKeyTableName, primaryKeyFieldName, collation, width,
        remoteDataType, aggType, ordinal);
  }

  @Override
  public String toString() {
    // Only luid, name and physicalColumnName are wrapped in single quotes; null fields print as
    // null.
    return "PublishedConnectionColumnMetadata{" +
      "luid='" + luid + '\'' +
      ", name='" + name + '\'' +
      ", fieldType=" + fieldType +
      ", isExclude=" + isExclude +
      ", physicalColumnName='" + physicalColumnName + '\'' +
      ", physicalColumnFieldType=" + physicalColumnFieldType +
      ", isPrimaryKey=" + isPrimaryKey +
      ", primaryKeyTableName=" + primaryKeyTableName +
      ", primaryKeyFieldName=" + primaryKeyFieldName +
      ", collation=" + collation +
      ", width=" + width +
      ", remoteDataType=" + remoteDataType +
      ", aggType=" + aggType +
      ", ordinal=" + ordinal +
      '}';
  }

  /**
   * Each with* setter stores its value and returns this so calls can be chained; fields start at
   * Java defaults.
   */
  public static final class Builder {
    private String luid;
    private String name;
    private FieldType fieldType;
    private boolean isExclude;
    private String physicalColumnName;
    private FieldType physicalColumnFieldType;
    /**
     * Primitive here, so at build() an unset key flag becomes false and an unset width or ordinal
     * becomes 0; building with only withName("a") gives getWidth() as Optional[0], and
     * isPrimaryKey() and getOrdinal() are never empty either.
     */
    private boolean isPrimaryKey;
    private String primaryKeyTableName;
    private String primaryKeyFieldName;
    private String collation;
    private int width;
    private RemoteDataType remoteDataType;
    private AggType aggType;
    private int ordinal;

    public Builder withLuid(String val) {
      luid = val;
      return this;
    }

    public Builder withName(String val) {
      name = val;
      return this;
    }

    public Builder withFieldType(FieldType val) {
      fieldType = val;
      return this;
    }

    /**
     * Overload that converts the KnownType through FieldType.of before storing it, the same as
     * calling withFieldType(FieldType.of(val)).
     */
    public Builder withFieldType(FieldType.KnownType val) {
      fieldType = FieldType.of(val);
      return this;
    }

    public Builder withIsExclude(boolean val) {
      isExclude = val;
      return this;
    }

    public Builder withPhysicalColumnName(String val) {
      physicalColumnName = val;
      return this;
    }

    public Builder withPhysicalColumnFieldType(FieldType val) {
      physicalColumnFieldType = val;
      return this;
    }

    /**
     * Same conversion as the KnownType overload of withFieldType, applied to the physical column
     * type.
     */
    public Builder withPhysicalColumnFieldType(FieldType.KnownType val) {
      physicalColumnFieldType = FieldType.of(val);
      return this;
    }

    public Builder withPrimaryKey(boolean val) {
      isPrimaryKey = val;
      return this;
    }

    public Builder withPrimaryKeyTableName(String val) {
      primaryKeyTableName = val;
      return this;
    }

    public Builder withPrimaryKeyFieldName(String val) {
      primaryKeyFieldName = val;
      return this;
    }

    public Builder withCollation(String val) {
      collation = val;
      return this;
    }

    public Builder withWidth(int val) {
      width = val;
      return this;
    }

    public Builder withRemoteDataType(RemoteDataType val) {
      remoteDataType = val;
      return this;
    }

    /**
     * Resolves the code through RemoteDataType.valueOf(int): 8 stores RDT_BSTR, while 15, which no
     * constant carries, throws IllegalArgumentException and leaves the field unchanged.
     */
    public Builder withRemoteDataTypeByValue(int remoteDataTypeVal) {
      remoteDataType = RemoteDataType.valueOf(remoteDataTypeVal);
      return this;
    }

    public Builder withAggType(AggType val) {
      aggType = val;
      return this;
    }

    /**
     * Converts the int through AggType.valueOf(int) before storing it.
     */
    public Builder withAggTypeByValue(int aggTypeVal) {
      aggType = AggType.valueOf(aggTypeVal);
      return this;
    }

    public Builder withOrdinal(int val) {
      ordinal = val;
      return this;
    }

    /**
     * Can be called repeatedly; each call returns a new instance holding the builder's current
     * state. Nothing is validated, so unset reference fields stay null.
     */
    public PublishedConnectionColumnMetadata build() {
      return new PublishedConnectionColumnMetadata(this);
    }
  }
}
