/*
 * Read-only accessors shared by the request message and its builder: two LUID strings (also as raw
 * UTF-8 bytes), an optional Timestamp with a presence check, and two int ids.
 */
package com.vallalor.recommendations.datamonitoring.messagebus.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampOrBuilder;

public interface ViewDataAvailableRequestOrBuilder extends MessageOrBuilder {

    String getSiteLuid();

    ByteString getSiteLuidBytes();

    String getViewLuid();

    ByteString getViewLuidBytes();

    boolean hasTimestamp();

    Timestamp getTimestamp();

    TimestampOrBuilder getTimestampOrBuilder();

    int getSiteId();

    int getViewId();
}
