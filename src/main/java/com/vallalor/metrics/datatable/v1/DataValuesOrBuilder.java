package com.vallalor.metrics.datatable.v1;

/**
 * Read access shared by DataValues and its builder. The strings, longs, doubles, dates and bools
 * members form one oneof, so at most one of them is set at a time, and the matching has method is
 * true only for that member. The other getters return the default instance. null_indexes is
 * repeated uint32 but is exposed as Java int, so an entry above 2147483647 reads back negative;
 * convert it with Integer.toUnsignedLong.
 */
public interface DataValuesOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>.tableau.metrics.datatable.v1.StringValues strings = 1;</code>
   * @return Whether the strings field is set.
   */
  boolean hasStrings();
  /**
   * <code>.tableau.metrics.datatable.v1.StringValues strings = 1;</code>
   * @return The strings.
   */
  com.vallalor.metrics.datatable.v1.StringValues getStrings();
  /**
   * <code>.tableau.metrics.datatable.v1.StringValues strings = 1;</code>
   */
  com.vallalor.metrics.datatable.v1.StringValuesOrBuilder getStringsOrBuilder();

  /**
   * <code>.tableau.metrics.datatable.v1.LongValues longs = 2;</code>
   * @return Whether the longs field is set.
   */
  boolean hasLongs();
  /**
   * <code>.tableau.metrics.datatable.v1.LongValues longs = 2;</code>
   * @return The longs.
   */
  com.vallalor.metrics.datatable.v1.LongValues getLongs();
  /**
   * <code>.tableau.metrics.datatable.v1.LongValues longs = 2;</code>
   */
  com.vallalor.metrics.datatable.v1.LongValuesOrBuilder getLongsOrBuilder();

  /**
   * <code>.tableau.metrics.datatable.v1.DoubleValues doubles = 3;</code>
   * @return Whether the doubles field is set.
   */
  boolean hasDoubles();
  /**
   * <code>.tableau.metrics.datatable.v1.DoubleValues doubles = 3;</code>
   * @return The doubles.
   */
  com.vallalor.metrics.datatable.v1.DoubleValues getDoubles();
  /**
   * <code>.tableau.metrics.datatable.v1.DoubleValues doubles = 3;</code>
   */
  com.vallalor.metrics.datatable.v1.DoubleValuesOrBuilder getDoublesOrBuilder();

  /**
   * <code>.tableau.metrics.datatable.v1.DateTimeValues dates = 4;</code>
   * @return Whether the dates field is set.
   */
  boolean hasDates();
  /**
   * <code>.tableau.metrics.datatable.v1.DateTimeValues dates = 4;</code>
   * @return The dates.
   */
  com.vallalor.metrics.datatable.v1.DateTimeValues getDates();
  /**
   * <code>.tableau.metrics.datatable.v1.DateTimeValues dates = 4;</code>
   */
  com.vallalor.metrics.datatable.v1.DateTimeValuesOrBuilder getDatesOrBuilder();

  /**
   * <code>.tableau.metrics.datatable.v1.BooleanValues bools = 5;</code>
   * @return Whether the bools field is set.
   */
  boolean hasBools();
  /**
   * <code>.tableau.metrics.datatable.v1.BooleanValues bools = 5;</code>
   * @return The bools.
   */
  com.vallalor.metrics.datatable.v1.BooleanValues getBools();
  /**
   * <code>.tableau.metrics.datatable.v1.BooleanValues bools = 5;</code>
   */
  com.vallalor.metrics.datatable.v1.BooleanValuesOrBuilder getBoolsOrBuilder();

  /**
   * <code>repeated uint32 null_indexes = 6;</code>
   * @return A list containing the nullIndexes.
   */
  java.util.List<java.lang.Integer> getNullIndexesList();
  /**
   * <code>repeated uint32 null_indexes = 6;</code>
   * @return The count of nullIndexes.
   */
  int getNullIndexesCount();
  /**
   * <code>repeated uint32 null_indexes = 6;</code>
   * @param index The index of the element to return.
   * @return The nullIndexes at the given index.
   */
  int getNullIndexes(int index);

  /**
   * Reports which oneof member is currently set, or the not-set case when none is. Setting one
   * member on a builder clears whichever member was set before.
   */
  public com.vallalor.metrics.datatable.v1.DataValues.ValuesCase getValuesCase();
}
