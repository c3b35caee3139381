/*
 * Read-only view shared by MarkSignal and its builder, covering identifiers, a timestamp, expected
 * bounds, a numeric value and a oneof case selector.
 */
package com.vallalor.recommendations.datamonitoring.insights.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampOrBuilder;

public interface MarkSignalOrBuilder extends MessageOrBuilder {
   String getSignalId();

   ByteString getSignalIdBytes();

   String getMarkId();

   ByteString getMarkIdBytes();

   boolean hasTime();

   Timestamp getTime();

   TimestampOrBuilder getTimeOrBuilder();

   boolean hasExpectedBounds();

   ExpectedBounds getExpectedBounds();

   ExpectedBoundsOrBuilder getExpectedBoundsOrBuilder();

   double getSignalValue();

   /**
    * Reports which member of the details oneof is set, so callers can check it before reading that
    * member.
    */
   MarkSignal.DetailsCase getDetailsCase();
}
