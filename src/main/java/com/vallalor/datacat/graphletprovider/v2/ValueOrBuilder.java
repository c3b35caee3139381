/*
 * Read access shared by a value message and its builder; it holds a null marker, a scalar or a
 * map, and getKindCase names which.
 */
package com.vallalor.datacat.graphletprovider.v2;

import com.google.protobuf.MessageOrBuilder;

public interface ValueOrBuilder extends MessageOrBuilder {

  boolean hasNullValue();

  int getNullValueValue();

  NullValue getNullValue();

  boolean hasScalarValue();

  ScalarValue getScalarValue();

  ScalarValueOrBuilder getScalarValueOrBuilder();

  boolean hasMapValue();

  MapValue getMapValue();

  MapValueOrBuilder getMapValueOrBuilder();

  public Value.KindCase getKindCase();
}
