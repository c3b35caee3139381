package com.vallalor.metrics.models.p4;

/**
 * getDateTimeBytes returns the same text as getDateTime, encoded as UTF-8.
 */
public interface DateTimeOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>string date_time = 1;</code>
   */
  java.lang.String getDateTime();
  /**
   * <code>string date_time = 1;</code>
   */
  com.google.protobuf.ByteString
      getDateTimeBytes();
}
