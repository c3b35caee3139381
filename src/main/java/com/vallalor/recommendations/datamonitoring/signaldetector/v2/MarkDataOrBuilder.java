/*
 * Read-only accessors shared by MarkData and its Builder, so callers can read the mark id, as text
 * or UTF-8 bytes, and the MarkValue list from either.
 */
package com.vallalor.recommendations.datamonitoring.signaldetector.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface MarkDataOrBuilder extends
    MessageOrBuilder {

  String getMarkId();

  ByteString
      getMarkIdBytes();

  List<MarkValue>
      getMarkValuesList();

  MarkValue getMarkValues(int index);

  int getMarkValuesCount();

  List<? extends MarkValueOrBuilder>
      getMarkValuesOrBuilderList();

  MarkValueOrBuilder getMarkValuesOrBuilder(
      int index);
}
