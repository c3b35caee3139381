package com.vallalor.recommendations.datamonitoring.insights.v1;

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
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    private static Descriptors.FileDescriptor descriptor;
    static final Descriptors.Descriptor internal_static_tableau_recommendations_datamonitoring_insights_v1_ListMarkSignalsRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_recommendations_datamonitoring_insights_v1_ListMarkSignalsRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_recommendations_datamonitoring_insights_v1_ListMarkSignalsResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_recommendations_datamonitoring_insights_v1_ListMarkSignalsResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_recommendations_datamonitoring_insights_v1_TimeWindow_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_recommendations_datamonitoring_insights_v1_TimeWindow_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_recommendations_datamonitoring_insights_v1_MarkSignal_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_recommendations_datamonitoring_insights_v1_MarkSignal_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_recommendations_datamonitoring_insights_v1_ExpectedBounds_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_recommendations_datamonitoring_insights_v1_ExpectedBounds_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_recommendations_datamonitoring_insights_v1_GetExpectedBoundsHistoryRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_recommendations_datamonitoring_insights_v1_GetExpectedBoundsHistoryRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_recommendations_datamonitoring_insights_v1_GetExpectedBoundsHistoryResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_recommendations_datamonitoring_insights_v1_GetExpectedBoundsHistoryResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_recommendations_datamonitoring_insights_v1_HistoricalExpectedBound_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_recommendations_datamonitoring_insights_v1_HistoricalExpectedBound_fieldAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = {
            "\nHtableau/recommendations/datamonitoring/insights/v1/InsightsService.proto\u00122tableau.re" +
            "commendations.datamonitoring.insights.v1\u001a\u001fgoogle/protobuf/timestamp.proto\u001a9tabl" +
            "eau/microservices/gateway/common/v1/Annotations.proto\"\u009c\u0002\n\u0016ListMarkSignalsRe" +
            "quest\u0012\u0011\n\tsite_luid\u0018\u0001 \u0001(\t\u0012\u0011\n\tview_luid\u0018\u0002 \u0001(\t\u0012W\n\u000btime_w" +
            "indow\u0018\u0003 \u0001(\u000b2>.tableau.recommendations.datamonitoring.insight" +
            "s.v1.TimeWindowB\u0002\u0018\u0001\u0012.\n\nbegin_time\u0018\u0006 \u0001(\u000b2\u001a.google.protobuf.T" +
            "imestamp\u0012,\n\bend_time\u0018\u0007 \u0001(\u000b2\u001a.google.protobuf.Timestamp\u0012\u0011\n\t" +
            "page_size\u0018\u0004 \u0001(\u0005\u0012\u0012\n\npage_token\u0018\u0005 \u0001(\t\"\u00e4\u0001\n\u0017ListMarkS" +
            "ignalsResponse\u0012O\n\u0007signals\u0018\u0001 \u0003(\u000b2>.tableau.recommendations" +
            ".datamonitoring.insights.v1.MarkSignal\u0012\u0017\n\u000fnext_page_token\u0018" +
            "\u0002 \u0001(\t\u0012\u001b\n\u0013currently_monitored\u0018\u0003 \u0001(\b\u0012B\n\u001elast_success" +
            "ful_datafetch_time\u0018\u0004 \u0001(\u000b2\u001a.google.protobuf.Timestamp\"j\n" +
            "\nTimeWindow\u0012.\n\nbegin_time\u0018\u0001 \u0001(\u000b2\u001a.google.protobuf.Timest" +
            "amp\u0012,\n\bend_time\u0018\u0002 \u0001(\u000b2\u001a.google.protobuf.Timestamp\"\u00f2\u0001\n\nMa" +
            "rkSignal\u0012\u0011\n\tsignal_id\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007mark_id\u0018\u0002 \u0001(\t\u0012\u0016\n\nc" +
            "onfidence\u0018\u0003 \u0001(\u0002B\u0002\u0018\u0001\u0012(\n\u0004time\u0018\u0004 \u0001(\u000b2\u001a.googl" +
            "e.protobuf.Timestamp\u0012]\n\u000fexpected_bounds\u0018\u0005 \u0001(\u000b2B.tablea" +
            "u.recommendations.datamonitoring.insights.v1.ExpectedBoun" +
            "dsH\u0000\u0012\u0014\n\fsignal_value\u0018\u0006 \u0001(\u0001B\t\n\u0007details\"<\n\u000eExpectedBoun" +
            "ds\u0012\u0014\n\fexpected_min\u0018\u0001 \u0001(\u0001\u0012\u0014\n\fexpected_max\u0018\u0002 \u0001(\u0001\"4" +
            "\n\u001fGetExpectedBoundsHistoryRequest\u0012\u0011\n\tsignal_id\u0018\u0001 \u0001(\t\"\u008a" +
            "\u0001\n GetExpectedBoundsHistoryResponse\u0012f\n\u0011historical_bounds\u0018\u0001 \u0003" +
            "(\u000b2K.tableau.recommendations.datamonitoring.insights.v1.Historic" +
            "alExpectedBound\"\u00ab\u0001\n\u0017HistoricalExpectedBound\u0012(\n\u0004time\u0018\u0001 \u0001(\u000b2" +
            "\u001a.google.protobuf.Timestamp\u0012R\n\u0006bounds\u0018\u0002 \u0001(\u000b2B.tableau.recommen" +
            "dations.datamonitoring.insights.v1.ExpectedBounds\u0012\u0012\n\nmar" +
            "k_value\u0018\u0003 \u0001(\u00012\u0094\u0004\n\u000fInsightsService\u0012\u00d7\u0001\n\u000fListMarkSig" +
            "nals\u0012J.tableau.recommendations.datamonitoring.insights.v1." +
            "ListMarkSignalsRequest\u001aK.tableau.recommendations.datamonito" +
            "ring.insights.v1.ListMarkSignalsResponse\"+\u00aa\u00d3\u00e4\u0093\u0002%\n\f/m" +
            "arkSignals\"\u0015DataMonitoringEnabled\u0012\u00fc\u0001\n\u0018GetExpectedB" +
            "oundsHistory\u0012S.tableau.recommendations.datamonitoring.i" +
            "nsights.v1.GetExpectedBoundsHistoryRequest\u001aT.tableau.rec" +
            "ommendations.datamonitoring.insights.v1.GetExpectedBoundsHis" +
            "toryResponse\"5\u00aa\u00d3\u00e4\u0093\u0002/\n\u0016/expectedBoundsHistory\"\u0015DataMonitori" +
            "ngEnabled\u001a(\u008a\u00d3\u00e4\u0093\u0002\"\n\u000frecommendations\u0012\u000f/datamonitoringB" +
            "\u00a8\u0001\n6com.tableau.recommendations.datamonitoring.insights.v1" +
            "P\u0001Zlrepo.internalcodes.example/recommendations/datamonitoring/in" +
            "sights/v1/insights-service-go-interface/insightsb\u0006proto3"
        };
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            descriptorData,
            new Descriptors.FileDescriptor[] {
                TimestampProto.getDescriptor(),
                AnnotationsProtobuf.getDescriptor(),
            });
        internal_static_tableau_recommendations_datamonitoring_insights_v1_ListMarkSignalsRequest_descriptor =
            getDescriptor().getMessageTypes().get(0);
        internal_static_tableau_recommendations_datamonitoring_insights_v1_ListMarkSignalsRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_recommendations_datamonitoring_insights_v1_ListMarkSignalsRequest_descriptor,
            new String[] {
                "SiteLuid", "ViewLuid", "TimeWindow", "BeginTime", "EndTime", "PageSize", "PageToken",
            });
        internal_static_tableau_recommendations_datamonitoring_insights_v1_ListMarkSignalsResponse_descriptor =
            getDescriptor().getMessageTypes().get(1);
        internal_static_tableau_recommendations_datamonitoring_insights_v1_ListMarkSignalsResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_recommendations_datamonitoring_insights_v1_ListMarkSignalsResponse_descriptor,
            new String[] {
                "Signals", "NextPageToken", "CurrentlyMonitored", "LastSuccessfulDatafetchTime",
            });
        internal_static_tableau_recommendations_datamonitoring_insights_v1_TimeWindow_descriptor =
            getDescriptor().getMessageTypes().get(2);
        internal_static_tableau_recommendations_datamonitoring_insights_v1_TimeWindow_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_recommendations_datamonitoring_insights_v1_TimeWindow_descriptor,
            new String[] {
                "BeginTime", "EndTime",
            });
        internal_static_tableau_recommendations_datamonitoring_insights_v1_MarkSignal_descriptor =
            getDescriptor().getMessageTypes().get(3);
        internal_static_tableau_recommendations_datamonitoring_insights_v1_MarkSignal_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_recommendations_datamonitoring_insights_v1_MarkSignal_descriptor,
            new String[] {
                "SignalId", "MarkId", "Confidence", "Time", "ExpectedBounds", "SignalValue", "Details",
            });
        internal_static_tableau_recommendations_datamonitoring_insights_v1_ExpectedBounds_descriptor =
            getDescriptor().getMessageTypes().get(4);
        internal_static_tableau_recommendations_datamonitoring_insights_v1_ExpectedBounds_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_recommendations_datamonitoring_insights_v1_ExpectedBounds_descriptor,
            new String[] {
                "ExpectedMin", "ExpectedMax",
            });
        internal_static_tableau_recommendations_datamonitoring_insights_v1_GetExpectedBoundsHistoryRequest_descriptor =
            getDescriptor().getMessageTypes().get(5);
        internal_static_tableau_recommendations_datamonitoring_insights_v1_GetExpectedBoundsHistoryRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_recommendations_datamonitoring_insights_v1_GetExpectedBoundsHistoryRequest_descriptor,
            new String[] {
                "SignalId",
            });
        internal_static_tableau_recommendations_datamonitoring_insights_v1_GetExpectedBoundsHistoryResponse_descriptor =
            getDescriptor().getMessageTypes().get(6);
        internal_static_tableau_recommendations_datamonitoring_insights_v1_GetExpectedBoundsHistoryResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_recommendations_datamonitoring_insights_v1_GetExpectedBoundsHistoryResponse_descriptor,
            new String[] {
                "HistoricalBounds",
            });
        internal_static_tableau_recommendations_datamonitoring_insights_v1_HistoricalExpectedBound_descriptor =
            getDescriptor().getMessageTypes().get(7);
        internal_static_tableau_recommendations_datamonitoring_insights_v1_HistoricalExpectedBound_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_recommendations_datamonitoring_insights_v1_HistoricalExpectedBound_descriptor,
            new String[] {
                "Time", "Bounds", "MarkValue",
            });
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(AnnotationsProtobuf.grpc);
        registry.add(AnnotationsProtobuf.rest);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        TimestampProto.getDescriptor();
        AnnotationsProtobuf.getDescriptor();
    }
}
