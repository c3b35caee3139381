package com.vallalor.loom.lang.api.model.providers;

import com.vallalor.loom.common.datetimes.DateTimeUtils;

import java.nio.ByteBuffer;
import java.time.ZonedDateTime;
import java.util.BitSet;

/**
 * Stores date-times as longs and converts them only when read.
 */
public class DateTimeColumnProvider extends LongColumnProvider {
  /**
   * Converts a long value into a date object.
   */
  public static ZonedDateTime valueToDate(long value) {
    // The long's meaning is whatever DateTimeUtils.fromUnixEpoch expects.
    return DateTimeUtils.fromUnixEpoch(value);
  }

  /**
   * Creates a new column provider for a date time column.
   * @param name name of the column
   * @param type type of the new column
   * @param size the size of the column
   * @param nullMap bit set where a set bit i represents null at i in the column
   * @param values an array of long values representing a date time
   * @param batchNumber batch the column is a part of
   */
  public DateTimeColumnProvider(String name, String type, int size, BitSet nullMap, long[] values, int batchNumber) {
    super(name, type, size, nullMap, values, batchNumber);
  }

  /**
   * Creates a new column provider for a date time column.
   * @param name name of the column
   * @param type type of the new column
   * @param size the size of the column
   * @param nullMap bit set where a set bit i represents null at i in the column
   * @param buffer a bytebuffer that backs the column
   * @param batchNumber batch the column is a part of
   */
  public DateTimeColumnProvider(String name, String type, int size, BitSet nullMap, ByteBuffer buffer,
      int batchNumber) {
    super(name, type, size, nullMap, buffer, batchNumber);
  }

  /**
   * Get the date time value at a given index.
   */
  public final ZonedDateTime getAsDate(int index) {
    return valueToDate(get(index));
  }

}
