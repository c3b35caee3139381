package com.vallalor.loom.analyzers.queryBinners;

/**
 * Turns a long domain value into the value a bin reports (a Long, a date, ...).
 */
@FunctionalInterface
public interface LongValueToBinObject {
  Object convert(long value);
}
