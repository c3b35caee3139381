/*
 * Describes one table by its UUID, alias, physical resource and list of column metadata, created
 * only through the Builder from newBuilder(). build() passes the builder to a private constructor
 * that requires an alias and a physical resource; equals and hashCode combine all four fields.
 */
package com.vallalor.publishedconnection.model.metadata;

import com.google.common.base.Preconditions;
import com.vallalor.publishedconnection.model.PhysicalResource;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nonnull;

/**
 * Metadata of a table: its alias, physical resource and column metadata.
 */
public class TableMetadata {
  private final UUID luid;
  private final String alias;
  private final PhysicalResource physicalResource;
  private final List<ColumnMetadata> columnsMetadata;

  private TableMetadata(Builder builder) {
    // checkNotNull makes build() throw NullPointerException when either is unset, with
    // physicalResource checked first; luid and columnsMetadata are stored as given, without a
    // check.
    this.physicalResource = Preconditions.checkNotNull(builder.physicalResource);
    this.alias = Preconditions.checkNotNull(builder.alias);
    // The list is kept by reference, so later changes the caller makes to it show through
    // getColumnsMetadata and alter equals and hashCode.
    this.columnsMetadata = builder.columnsMetadata;
    this.luid = builder.luid;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @Nonnull
  public UUID getLuid() { return this.luid; }

  @Nonnull
  public String getAlias() {
    return alias;
  }

  @Nonnull
  public PhysicalResource getPhysicalSource() {
    return physicalResource;
  }

  @Nonnull
  public List<ColumnMetadata> getColumnsMetadata() {
    return columnsMetadata;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    TableMetadata metadata = (TableMetadata) o;

    if (!Objects.equals(luid, metadata.luid)) return false;
    if (!Objects.equals(alias, metadata.alias)) return false;
    if (!Objects.equals(physicalResource, metadata.physicalResource)) return false;
    return Objects.equals(columnsMetadata, metadata.columnsMetadata);
  }

  @Override
  public int hashCode() {
    // Folds the fields with a multiplier of 31 in the same order equals compares them, counting a
    // null field as 0.
    int result = luid != null ? luid.hashCode() : 0;
    result = 31 * result + (alias != null ? alias.hashCode() : 0);
    result = 31 * result + (physicalResource != null ? physicalResource.hashCode() : 0);
    result = 31 * result + (columnsMetadata != null ? columnsMetadata.hashCode() : 0);
    return result;
  }

  public static final class Builder {
    private UUID luid;
    private String alias;
    private PhysicalResource physicalResource;
    private List<ColumnMetadata> columnsMetadata;

    /**
     * Private, so newBuilder() is the only way to get a builder.
     */
    private Builder() {
    }

    public Builder withLuid(UUID val) { this.luid = val; return this; }

    public Builder withAlias(String val) {
      alias = val;
      return this;
    }

    public Builder withPhysicalSource(PhysicalResource val) {
      physicalResource = val;
      return this;
    }

    public Builder withColumnsMetadata(List<ColumnMetadata> val) {
      columnsMetadata = val;
      return this;
    }

    public TableMetadata build() {
      return new TableMetadata(this);
    }
  }
}
