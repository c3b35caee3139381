/*
 * Wraps a numeric type id, with KnownType naming particular ids. The constructor accepts any int,
 * so an id with no named constant is still a valid FieldType. Equality and hashing use only the
 * id.
 */
package com.vallalor.publishedconnection.model.metadata;

import com.google.common.base.Preconditions;

import java.util.Arrays;

/**
 * Field type identified by a numeric type id.
 */
public class FieldType {
  private final int typeId;

  public FieldType(final int typeId) {
    this.typeId = typeId;
  }

  public static FieldType of(final KnownType type) {
    Preconditions.checkNotNull(type);
    return new FieldType(type.getValue());
  }

  public int getTypeId() {
    return typeId;
  }

  /**
   * Scans the constants linearly and returns null when none matches. For example, new
   * FieldType(6).getType() is null because no constant has value 6.
   */
  public KnownType getType() {
    return Arrays.stream(KnownType.values())
        .filter(t -> t.getValue() == typeId)
        .findFirst().orElse(null);
  }

  /**
   * The values are not contiguous or in declaration order (0 to 5, 7, 8, 10, 100). Ordinal
   * position must not be used to find a constant.
   */
  public static enum KnownType {
    INDEX(100),
    BOOLEAN(4),
    INTEGER(0),
    REAL(1),
    STRING(2),
    DATE(5),
    DATETIME(3),
    DURATION(10),
    USER(8),
    SPATIAL(7);

    private final int value;

    KnownType(final int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  @Override
  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    final FieldType fieldType = (FieldType) other;
    return typeId == fieldType.typeId;
  }

  @Override
  public int hashCode() {
    // Consistent with equals because both depend only on typeId.
    return typeId * 13;
  }
}
