/*
 * Pairs a total count with a permissioned count. Instances are made through ItemCountsBuilder and
 * combined with sumEachCount, and equals, hashCode and toString all use both values.
 */
package com.vallalor.content.collections.service.collections.model;

import java.util.Objects;

public class ItemCounts {
  private final Long permissionedCount;
  private final Long totalCount;

  private ItemCounts(ItemCountsBuilder builder) {
    this.totalCount = builder.totalCount;
    this.permissionedCount = builder.permissionedCount;
  }

  public Long getPermissionedCount() {
    return this.permissionedCount;
  }

  public Long getTotalCount() {
    return this.totalCount;
  }

  /**
   * Adds the two totals together and the two permissioned counts together into a new instance,
   * leaving both inputs unchanged. For example, (total 5, permissioned 3) and (total 2,
   * permissioned 2) give (total 7, permissioned 5). Each count is unboxed, so a null argument or a
   * null count in either one throws NullPointerException, and the long addition wraps silently
   * past Long.MAX_VALUE.
   */
  public static ItemCounts sumEachCount(ItemCounts a, ItemCounts b) {
    return new ItemCounts.ItemCountsBuilder()
        .withTotalCount(a.getTotalCount() + b.getTotalCount())
        .withPermissionedCount(a.getPermissionedCount() + b.getPermissionedCount())
        .build();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (other == null) {
      return false;
    }

    if (this.getClass() != other.getClass()) {
      return false;
    }

    ItemCounts otherCounts = (ItemCounts) other;

    return Objects.equals(this.totalCount, otherCounts.getTotalCount())
        && Objects.equals(this.permissionedCount, otherCounts.getPermissionedCount());
  }

  @Override
  public int hashCode() {
    return Objects.hash(totalCount, permissionedCount);
  }

  @Override
  public String toString() {
    return "totalCount: " + this.totalCount + ", permissionedCount: " + this.permissionedCount;
  }

  public static class ItemCountsBuilder {
    private Long permissionedCount;
    private Long totalCount;

    public ItemCountsBuilder withTotalCount(Long count) {
      this.totalCount = count;
      return this;
    }

    public ItemCountsBuilder withPermissionedCount(Long count) {
      this.permissionedCount = count;
      return this;
    }

    public ItemCounts build() {
      return new ItemCounts(this);
    }
  }
}
