package com.vallalor.recommendations.datamonitoring.insights.v2;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.TimestampProto;
import com.vallalor.microservices.gateway.protobuf.v1.AnnotationsProtobuf;

public final class InsightsServiceOuterClass {
   private InsightsServiceOuterClass() {
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   static final Descriptors.Descriptor internal_static_tableau_recommendations_datamonitoring_insights_v2_ListMarkSignalsRequest_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_recommendations_datamonitoring_insights_v2_ListMarkSignalsRequest_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_tableau_recommendations_datamonitoring_insights_v2_ListMarkSignalsResponse_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_recommendations_datamonitoring_insights_v2_ListMarkSignalsResponse_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_tableau_recommendations_datamonitoring_insights_v2_MarkSignal_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_recommendations_datamonitoring_insights_v2_MarkSignal_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_tableau_recommendations_datamonitoring_insights_v2_ExpectedBounds_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_recommendations_datamonitoring_insights_v2_ExpectedBounds_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_tableau_recommendations_datamonitoring_insights_v2_GetExpectedBoundsHistoryRequest_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_recommendations_datamonitoring_insights_v2_GetExpectedBoundsHistoryRequest_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_tableau_recommendations_datamonitoring_insights_v2_GetExpectedBoundsHistoryResponse_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_recommendations_datamonitoring_insights_v2_GetExpectedBoundsHistoryResponse_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_tableau_recommendations_datamonitoring_insights_v2_HistoricalExpectedBound_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_recommendations_datamonitoring_insights_v2_HistoricalExpectedBound_fieldAccessorTable;
   private static Descriptors.FileDescriptor descriptor;

   static {
      String[] descriptorData = new String[]{"\nHtableau/recommendations/datamonitoring/insights/v2/InsightsService.proto\u00122tableau.recommendations.datamonitoring.insights.v2\u001a\u001fgoogle/protobuf/timestamp.proto\u001a9tableau/microservices/gateway/common/v1/Annotations.proto\"\u00c3\u0001\n\u0016ListMarkSignalsRequest\u0012\u0011\n\tsite_luid\u0018\u0001 \u0001(\t\u0012\u0011\n\tview_luid\u0018\u0002 \u0001(\t\u0012.\n\nbegin_time\u0018\u0006 \u0001(\u000b2\u001a.google.protobuf.Timestamp\u0012,\n\bend_time\u0018\u0007 \u0001(\u000b2\u001a.google.protobuf.Timestamp\u0012\u0011\n\tpage_size\u0018\u0004 \u0001(\u0005\u0012\u0012\n\npage_token\u0018\u0005 \u0001(\t\"\u00e4\u0001\n\u0017ListMarkSignalsResponse\u0012O\n\u0007signals\u0018\u0001 \u0003(\u000b2>.tableau.recommendations.datamonitoring.insights.v2.MarkSignal\u0012\u0017\n\u000fnext_page_token\u0018\u0002 \u0001(\t\u0012\u001b\n\u0013currently_monitored\u0018\u0003 \u0001(\b\u0012B\n\u001elast_successful_datafetch_time\u0018\u0004 \u0001(\u000b2\u001a.google.protobuf.Timestamp\"\u00da\u0001\n\nMarkSignal\u0012\u0011\n\tsignal_id\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007mark_id\u0018\u0002 \u0001(\t\u0012(\n\u0004time\u0018\u0004 \u0001(\u000b2\u001a.google.protobuf.Timestamp\u0012]\n\u000fexpected_bounds\u0018\u0005 \u0001(\u000b2B.tableau.recommendations.datamonitoring.insights.v2.ExpectedBoundsH\u0000\u0012\u0014\n\fsignal_value\u0018\u0006 \u0001(\u0001B\t\n\u0007details\"<\n\u000eExpectedBounds\u0012\u0014\n\fexpected_min\u0018\u0001 \u0001(\u0001\u0012\u0014\n\fexpected_max\u0018\u0002 \u0001(\u0001\"2\n\u001fGetExpectedBoundsHistoryRequest\u0012\u000f\n\u0007mark_id\u0018\u0001 \u0001(\t\"\u008a\u0001\n GetExpectedBoundsHistoryResponse\u0012f\n\u0011historical_bounds\u0018\u0001 \u0003(\u000b2K.tableau.recommendations.datamonitoring.insights.v2.HistoricalExpectedBound\"\u00ab\u0001\n\u0017HistoricalExpectedBound\u0012(\n\u0004time\u0018\u0001 \u0001(\u000b2\u001a.google.protobuf.Timestamp\u0012R\n\u0006bounds\u0018\u0002 \u0001(\u000b2B.tableau.recommendations.datamonitoring.insights.v2.ExpectedBounds\u0012\u0012\n\nmark_value\u0018\u0003 \u0001(\u00012\u0098\u0004\n\u000fInsightsService\u0012\u00d9\u0001\n\u000fListMarkSignals\u0012J.tableau.recommendations.datamonitoring.insights.v2.ListMarkSignalsRequest\u001aK.tableau.recommendations.datamonitoring.insights.v2.ListMarkSignalsResponse\"-\u00aa\u00d3\u00e4\u0093\u0002'\n\f/markSignals\u0018\u0001\"\u0015DataMonitoringEnabled\u0012\u00fe\u0001\n\u0018GetExpectedBoundsHistory\u0012S.tableau.recommendations.datamonitoring.insights.v2.GetExpectedBoundsHistoryRequest\u001aT.tableau.recommendations.datamonitoring.insights.v2.GetExpectedBoundsHistoryResponse\"7\u00aa\u00d3\u00e4\u0093\u00021\n\u0016/expectedBoundsHistory\u0018\u0001\"\u0015DataMonitoringEnabled\u001a(\u008a\u00d3\u00e4\u0093\u0002\"\n\u000frecommendations\u0012\u000f/datamonitoringB\u00a8\u0001\n6com.tableau.recommendations.datamonitoring.insights.v2P\u0001Zlsources.vendorcorp.example/recommendations/datamonitoring/insights/v2/insights-service-go-interface/insightsb\u0006proto3"};
      descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{TimestampProto.getDescriptor(), AnnotationsProtobuf.getDescriptor()});
      internal_static_tableau_recommendations_datamonitoring_insights_v2_ListMarkSignalsRequest_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
      internal_static_tableau_recommendations_datamonitoring_insights_v2_ListMarkSignalsRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_recommendations_datamonitoring_insights_v2_ListMarkSignalsRequest_descriptor, new String[]{"SiteLuid", "ViewLuid", "BeginTime", "EndTime", "PageSize", "PageToken"});
      internal_static_tableau_recommendations_datamonitoring_insights_v2_ListMarkSignalsResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
      internal_static_tableau_recommendations_datamonitoring_insights_v2_ListMarkSignalsResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_recommendations_datamonitoring_insights_v2_ListMarkSignalsResponse_descriptor, new String[]{"Signals", "NextPageToken", "CurrentlyMonitored", "LastSuccessfulDatafetchTime"});
      internal_static_tableau_recommendations_datamonitoring_insights_v2_MarkSignal_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(2);
      internal_static_tableau_recommendations_datamonitoring_insights_v2_MarkSignal_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_recommendations_datamonitoring_insights_v2_MarkSignal_descriptor, new String[]{"SignalId", "MarkId", "Time", "ExpectedBounds", "SignalValue", "Details"});
      internal_static_tableau_recommendations_datamonitoring_insights_v2_ExpectedBounds_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(3);
      internal_static_tableau_recommendations_datamonitoring_insights_v2_ExpectedBounds_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_recommendations_datamonitoring_insights_v2_ExpectedBounds_descriptor, new String[]{"ExpectedMin", "ExpectedMax"});
      internal_static_tableau_recommendations_datamonitoring_insights_v2_GetExpectedBoundsHistoryRequest_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(4);
      internal_static_tableau_recommendations_datamonitoring_insights_v2_GetExpectedBoundsHistoryRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_recommendations_datamonitoring_insights_v2_GetExpectedBoundsHistoryRequest_descriptor, new String[]{"MarkId"});
      internal_static_tableau_recommendations_datamonitoring_insights_v2_GetExpectedBoundsHistoryResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(5);
      internal_static_tableau_recommendations_datamonitoring_insights_v2_GetExpectedBoundsHistoryResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_recommendations_datamonitoring_insights_v2_GetExpectedBoundsHistoryResponse_descriptor, new String[]{"HistoricalBounds"});
      internal_static_tableau_recommendations_datamonitoring_insights_v2_HistoricalExpectedBound_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(6);
      internal_static_tableau_recommendations_datamonitoring_insights_v2_HistoricalExpectedBound_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_recommendations_datamonitoring_insights_v2_HistoricalExpectedBound_descriptor, new String[]{"Time", "Bounds", "MarkValue"});
      ExtensionRegistry registry = ExtensionRegistry.newInstance();
      registry.add(AnnotationsProtobuf.grpc);
      registry.add(AnnotationsProtobuf.rest);
      Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
      TimestampProto.getDescriptor();
      AnnotationsProtobuf.getDescriptor();
   }
}
