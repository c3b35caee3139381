package com.vallalor.recommendations.datamonitoring.monitor.v1;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.vallalor.microservices.gateway.protobuf.v1.AnnotationsProtobuf;

public final class MonitoredSheetsServiceOuterClass {
    private static Descriptors.FileDescriptor descriptor;

    static final Descriptors.Descriptor internal_static_tableau_recommendations_datamonitoring_monitor_v1_GetMonitoredSheetsByDatasourceRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_recommendations_datamonitoring_monitor_v1_GetMonitoredSheetsByDatasourceRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_recommendations_datamonitoring_monitor_v1_GetMonitoredSheetsByDatasourceResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_recommendations_datamonitoring_monitor_v1_GetMonitoredSheetsByDatasourceResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_recommendations_datamonitoring_monitor_v1_FilterSheetsForDataFetchingRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_recommendations_datamonitoring_monitor_v1_FilterSheetsForDataFetchingRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_recommendations_datamonitoring_monitor_v1_FilterSheetsForDataFetchingResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_recommendations_datamonitoring_monitor_v1_FilterSheetsForDataFetchingResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_recommendations_datamonitoring_monitor_v1_AddUserRequestedViewRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_recommendations_datamonitoring_monitor_v1_AddUserRequestedViewRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_recommendations_datamonitoring_monitor_v1_AddUserRequestedViewResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_recommendations_datamonitoring_monitor_v1_AddUserRequestedViewResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_recommendations_datamonitoring_monitor_v1_RemoveUserRequestedViewRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_recommendations_datamonitoring_monitor_v1_RemoveUserRequestedViewRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_recommendations_datamonitoring_monitor_v1_RemoveUserRequestedViewResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_recommendations_datamonitoring_monitor_v1_RemoveUserRequestedViewResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_recommendations_datamonitoring_monitor_v1_ListUserRequestedViewsRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_recommendations_datamonitoring_monitor_v1_ListUserRequestedViewsRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_recommendations_datamonitoring_monitor_v1_ListUserRequestedViewsResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_recommendations_datamonitoring_monitor_v1_ListUserRequestedViewsResponse_fieldAccessorTable;

    static {
        String[] descriptorData = {
                "\nNtableau/recommendations/datamonitoring/monitor/v1/MonitoredSheetsService.proto\u00121tableau"
                        + ".recommendations.datamonitoring.monitor.v1\u001a9tableau/microservices/gateway/common/v1"
                        + "/Annotations.proto\"j\n%GetMonitoredSheetsByDatasourceRequest\u0012\u000f\n\u0007site_id\u0018\u0001"
                        + " \u0001(\u0005\u0012\u0018\n\u0010datasource_luids\u0018\u0003 \u0003(\t\u0012\u0016\n"
                        + "\u000edatasource_ids\u0018\u0004 \u0003(\u0005\"=\n"
                        + "&GetMonitoredSheetsByDatasourceResponse\u0012\u0013\n"
                        + "\u000bsheet_luids\u0018\u0001 \u0003(\t\"T\n"
                        + "\"FilterSheetsForDataFetchingRequest\u0012\u000f\n"
                        + "\u0007site_id\u0018\u0001 \u0001(\u0005\u0012\u001d\n"
                        + "\u0015candidate_sheet_luids\u0018\u0002 \u0003(\t\":\n"
                        + "#FilterSheetsForDataFetchingResponse\u0012\u0013\n"
                        + "\u000bsheet_luids\u0018\u0001 \u0003(\t\"0\n"
                        + "\u001bAddUserRequestedViewRequest\u0012\u0011\n"
                        + "\tview_luid\u0018\u0001 \u0001(\t\"\u001e\n" + "\u001cAddUserRequestedViewResponse\"3\n"
                        + "\u001eRemoveUserRequestedViewRequest\u0012\u0011\n"
                        + "\tview_luid\u0018\u0001 \u0001(\t\"!\n"
                        + "\u001fRemoveUserRequestedViewResponse\"F\n"
                        + "\u001dListUserRequestedViewsRequest\u0012\u0011\n"
                        + "\tpage_size\u0018\u0001 \u0001(\u0005\u0012\u0012\n"
                        + "\npage_token\u0018\u0002 \u0001(\t\"L\n"
                        + "\u001eListUserRequestedViewsResponse\u0012\u0011\n"
                        + "\tview_luid\u0018\u0001 \u0003(\t\u0012\u0017\n"
                        + "\u000fnext_page_token\u0018\u0002 \u0001(\t2\u00eb\t\n"
                        + "\u0016MonitoredSheetsService\u0012×\u0001\n"
                        + "\u001eGetMonitoredSheetsByDatasource\u0012X.tableau.recommendations.datamonitoring.monitor.v1"
                        + ".GetMonitoredSheetsByDatasourceRequest\u001aY.tableau.recommendations.datamonitoring.monitor"
                        + ".v1.GetMonitoredSheetsByDatasourceResponse\"\u0000\u0012Î\u0001\n"
                        + "\u001bFilterSheetsForDataFetching\u0012U.tableau.recommendations.datamonitoring.monitor.v1"
                        + ".FilterSheetsForDataFetchingRequest\u001aV.tableau.recommendations.datamonitoring.monitor"
                        + ".v1.FilterSheetsForDataFetchingResponse\"\u0000\u0012ï\u0001\n"
                        + "\u0014AddUserRequestedView\u0012N.tableau.recommendations.datamonitoring.monitor.v1"
                        + ".AddUserRequestedViewRequest\u001aO.tableau.recommendations.datamonitoring.monitor.v1"
                        + ".AddUserRequestedViewResponse\"6ªÓä\u0093\u0002"
                        + "0\n" + "\u0013/userRequestedViews\u0010\u0001\u0018\u0001\"\u0015DataMonitoringEnabled\u0012\u0084\u0002\n"
                        + "\u0017RemoveUserRequestedView\u0012Q.tableau.recommendations.datamonitoring.monitor.v1"
                        + ".RemoveUserRequestedViewRequest\u001aR.tableau.recommendations.datamonitoring.monitor.v1"
                        + ".RemoveUserRequestedViewResponse\"BªÓä\u0093\u0002"
                        + "<\n"
                        + "\u001f/userRequestedViews/{view_luid}\u0010\u0003\u0018\u0001\"\u0015DataMonitoringEnabled\u0012ó"
                        + "\u0001\n"
                        + "\u0016ListUserRequestedViews\u0012P.tableau.recommendations.datamonitoring.monitor.v1"
                        + ".ListUserRequestedViewsRequest\u001aQ.tableau.recommendations.datamonitoring.monitor.v1"
                        + ".ListUserRequestedViewsResponse\"4ªÓä\u0093\u0002"
                        + ".\n"
                        + "\u0013/userRequestedViews\u0018\u0001\"\u0015DataMonitoringEnabled\u001a7\u008aÓä\u0093\u0002"
                        + "1\n"
                        + "\u000frecommendations\u0012\u001e/datamonitoring/monitoredViewsB\u00aa\u0001\n"
                        + "5com.tableau.recommendations.datamonitoring.monitor.v1P\u0001Zocode.samplecorphub.example/recommendations/datamonitoring/monitor/monitored-sheets-service-go-interface/monitorb\u0006proto3"
        };
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] { AnnotationsProtobuf.getDescriptor(), });
        internal_static_tableau_recommendations_datamonitoring_monitor_v1_GetMonitoredSheetsByDatasourceRequest_descriptor = getDescriptor()
                .getMessageTypes().get(0);
        internal_static_tableau_recommendations_datamonitoring_monitor_v1_GetMonitoredSheetsByDatasourceRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(

                internal_static_tableau_recommendations_datamonitoring_monitor_v1_GetMonitoredSheetsByDatasourceRequest_descriptor,
                new java.lang.String[] { "SiteId", "DatasourceLuids", "DatasourceIds", });
        internal_static_tableau_recommendations_datamonitoring_monitor_v1_GetMonitoredSheetsByDatasourceResponse_descriptor = getDescriptor()
                .getMessageTypes().get(1);
        internal_static_tableau_recommendations_datamonitoring_monitor_v1_GetMonitoredSheetsByDatasourceResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(

                internal_static_tableau_recommendations_datamonitoring_monitor_v1_GetMonitoredSheetsByDatasourceResponse_descriptor,
                new java.lang.String[] { "SheetLuids", });
        internal_static_tableau_recommendations_datamonitoring_monitor_v1_FilterSheetsForDataFetchingRequest_descriptor = getDescriptor()
                .getMessageTypes().get(2);
        internal_static_tableau_recommendations_datamonitoring_monitor_v1_FilterSheetsForDataFetchingRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(

                internal_static_tableau_recommendations_datamonitoring_monitor_v1_FilterSheetsForDataFetchingRequest_descriptor,
                new java.lang.String[] { "SiteId", "CandidateSheetLuids", });
        internal_static_tableau_recommendations_datamonitoring_monitor_v1_FilterSheetsForDataFetchingResponse_descriptor = getDescriptor()
                .getMessageTypes().get(3);
        internal_static_tableau_recommendations_datamonitoring_monitor_v1_FilterSheetsForDataFetchingResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(

                internal_static_tableau_recommendations_datamonitoring_monitor_v1_FilterSheetsForDataFetchingResponse_descriptor,
                new java.lang.String[] { "SheetLuids", });
        internal_static_tableau_recommendations_datamonitoring_monitor_v1_AddUserRequestedViewRequest_descriptor = getDescriptor()
                .getMessageTypes().get(4);
        internal_static_tableau_recommendations_datamonitoring_monitor_v1_AddUserRequestedViewRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(

                internal_static_tableau_recommendations_datamonitoring_monitor_v1_AddUserRequestedViewRequest_descriptor,
                new java.lang.String[] { "ViewLuid", });
        internal_static_tableau_recommendations_datamonitoring_monitor_v1_AddUserRequestedViewResponse_descriptor = getDescriptor()
                .getMessageTypes().get(5);
        internal_static_tableau_recommendations_datamonitoring_monitor_v1_AddUserRequestedViewResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(

                internal_static_tableau_recommendations_datamonitoring_monitor_v1_AddUserRequestedViewResponse_descriptor,
                new java.lang.String[] {});
        internal_static_tableau_recommendations_datamonitoring_monitor_v1_RemoveUserRequestedViewRequest_descriptor = getDescriptor()
                .getMessageTypes().get(6);
        internal_static_tableau_recommendations_datamonitoring_monitor_v1_RemoveUserRequestedViewRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(

                internal_static_tableau_recommendations_datamonitoring_monitor_v1_RemoveUserRequestedViewRequest_descriptor,
                new java.lang.String[] { "ViewLuid", });
        internal_static_tableau_recommendations_datamonitoring_monitor_v1_RemoveUserRequestedViewResponse_descriptor = getDescriptor()
                .getMessageTypes().get(7);
        internal_static_tableau_recommendations_datamonitoring_monitor_v1_RemoveUserRequestedViewResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(

                internal_static_tableau_recommendations_datamonitoring_monitor_v1_RemoveUserRequestedViewResponse_descriptor,
                new java.lang.String[] {});
        internal_static_tableau_recommendations_datamonitoring_monitor_v1_ListUserRequestedViewsRequest_descriptor = getDescriptor()
                .getMessageTypes().get(8);
        internal_static_tableau_recommendations_datamonitoring_monitor_v1_ListUserRequestedViewsRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(

                internal_static_tableau_recommendations_datamonitoring_monitor_v1_ListUserRequestedViewsRequest_descriptor,
                new java.lang.String[] { "PageSize", "PageToken", });
        internal_static_tableau_recommendations_datamonitoring_monitor_v1_ListUserRequestedViewsResponse_descriptor = getDescriptor()
                .getMessageTypes().get(9);
        internal_static_tableau_recommendations_datamonitoring_monitor_v1_ListUserRequestedViewsResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(

                internal_static_tableau_recommendations_datamonitoring_monitor_v1_ListUserRequestedViewsResponse_descriptor,
                new java.lang.String[] { "ViewLuid", "NextPageToken", });
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(AnnotationsProtobuf.grpc);
        registry.add(AnnotationsProtobuf.rest);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        AnnotationsProtobuf.getDescriptor();
    }

    private MonitoredSheetsServiceOuterClass() {}
    public static void registerAllExtensions(ExtensionRegistryLite registry) {}

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
