package com.vallalor.loom.lang.api.model.providers;

import com.vallalor.loom.lang.api.types.BasicType;

import java.util.BitSet;

/**
 * One column of one batch of a query result: its name, type, number of rows and which rows are
 * null. Subclasses hold the values.
 */
public abstract class AbstractColumnProvider {
  private final String name;
  private final String type;
  private final int size;
  private final BitSet nullMap;
  private final int batchNumber;

  protected AbstractColumnProvider(String name, String type, int size, BitSet nullMap,
      int batchNumber) {
    this.name = name;
    this.type = type;
    this.size = size;
    this.nullMap = nullMap;
    this.batchNumber = batchNumber;
  }

  public String getName() {
    return name;
  }

  /** The flow type of the column ("string", "integer", ...). */
  public String getType() {
    return type;
  }

  /** The basic type of the column's flow type. */
  public BasicType getBasicType() {
    return BasicType.fromLoomType(type);
  }

  public int getSize() {
    return size;
  }

  /** A set bit i means row i is null. */
  public BitSet getNullMap() {
    return nullMap;
  }

  public boolean isNull(int row) {
    return nullMap != null && nullMap.get(row);
  }

  public int getBatchNumber() {
    return batchNumber;
  }
}
