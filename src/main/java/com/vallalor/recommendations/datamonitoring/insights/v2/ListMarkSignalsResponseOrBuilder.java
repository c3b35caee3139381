/*
 * Read-only view shared by ListMarkSignalsResponse and its builder: a repeated list of MarkSignal
 * entries, a paging token, a monitoring flag and an optional timestamp.
 */
package com.vallalor.recommendations.datamonitoring.insights.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampOrBuilder;

import java.util.List;

public interface ListMarkSignalsResponseOrBuilder extends MessageOrBuilder {
   List<MarkSignal> getSignalsList();

   MarkSignal getSignals(int index);

   int getSignalsCount();

   /**
    * The OrBuilder variants let a builder expose its nested entries without first building them
    * into immutable messages.
    */
   List<? extends MarkSignalOrBuilder> getSignalsOrBuilderList();

   MarkSignalOrBuilder getSignalsOrBuilder(int index);

   String getNextPageToken();

   ByteString getNextPageTokenBytes();

   boolean getCurrentlyMonitored();

   boolean hasLastSuccessfulDatafetchTime();

   Timestamp getLastSuccessfulDatafetchTime();

   TimestampOrBuilder getLastSuccessfulDatafetchTimeOrBuilder();
}
