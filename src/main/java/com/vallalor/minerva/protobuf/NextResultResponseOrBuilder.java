/*
 * Read-only accessors shared by NextResultResponse and its Builder, so callers can read fields
 * from either one.
 */
package com.vallalor.minerva.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface NextResultResponseOrBuilder extends MessageOrBuilder {
    ByteString getData();

    boolean getDone();

    long getPacketNumber();

    long getRowsTransmitted();

    boolean hasErrorInfo();

    ErrorInfo getErrorInfo();

    ErrorInfoOrBuilder getErrorInfoOrBuilder();
}
