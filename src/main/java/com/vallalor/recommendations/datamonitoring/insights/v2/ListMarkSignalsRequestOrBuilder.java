/*
 * Read-only view shared by the ListMarkSignalsRequest message and its builder, exposing two
 * identifier strings, an optional time window and paging inputs.
 */
package com.vallalor.recommendations.datamonitoring.insights.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampOrBuilder;

public interface ListMarkSignalsRequestOrBuilder extends MessageOrBuilder {
   String getSiteLuid();

   ByteString getSiteLuidBytes();

   String getViewLuid();

   ByteString getViewLuidBytes();

   /**
    * Lets callers tell an unset begin time apart from an empty one, since getBeginTime returns a
    * default Timestamp when the field is absent.
    */
   boolean hasBeginTime();

   Timestamp getBeginTime();

   TimestampOrBuilder getBeginTimeOrBuilder();

   boolean hasEndTime();

   Timestamp getEndTime();

   TimestampOrBuilder getEndTimeOrBuilder();

   int getPageSize();

   String getPageToken();

   ByteString getPageTokenBytes();
}
