/*
 * Read access shared by a scalar message and its builder; the has-methods tell which of five value
 * kinds is set, and getKindCase names it.
 */
package com.vallalor.datacat.graphletprovider.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampOrBuilder;

public interface ScalarValueOrBuilder extends MessageOrBuilder {

  boolean hasBoolValue();

  boolean hasIntValue();

  boolean hasDoubleValue();

  boolean hasStringValue();

  boolean getBoolValue();

  long getIntValue();

  double getDoubleValue();

  String getStringValue();

  
  /**
   * String value as UTF-8 encoded bytes.
   */
  ByteString
      getStringValueBytes();

  boolean hasTimestampValue();

  Timestamp getTimestampValue();

  TimestampOrBuilder getTimestampValueOrBuilder();

  public ScalarValue.KindCase getKindCase();
}
