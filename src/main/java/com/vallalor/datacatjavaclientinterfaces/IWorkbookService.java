/*
 * Declares the gRPC client contract for workbooks, bound to WorkbookContentServiceGrpc under
 * monolith_grpc. It covers a single workbook lookup, a document fetch with a token or through the
 * stream request, event listings with and without an order, a paged site listing, a view lookup by
 * a set of ids and workbook counts. Static methods in the same interface unwrap the view list and
 * count responses and build the empty server-wide count request.
 */
package com.vallalor.datacatjavaclientinterfaces;

import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableParam;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;
import com.vallalor.workbookcontent.protobuf.WorkbookContentServiceGrpc;
import com.vallalor.workbookcontent.protobuf.WorkbookContentServiceOuterClass;

import java.util.Collection;

@GrpcRemotableService(
        serviceName = "monolith_grpc",
        grpcServiceClass = WorkbookContentServiceGrpc.class)
public interface IWorkbookService {
    @GrpcRemotableMethod(requestName = "getWorkbook")
    WorkbookContentServiceOuterClass.Workbook getWorkbook(@GrpcRemotableParam("uri") String uri);

    @GrpcRemotableMethod(requestName = "getWorkbookDocument")
    WorkbookContentServiceOuterClass.GetWorkbookDocumentResponse getWorkbookDocument(@GrpcRemotableParam("uri") String uri, @GrpcRemotableParam("token") String token);

    /**
     * Takes only the uri, with no token; the Java return type is a single
     * GetWorkbookDocumentStreamResponse message.
     */
    @GrpcRemotableMethod(requestName = "getWorkbookDocumentStream")
    WorkbookContentServiceOuterClass.GetWorkbookDocumentStreamResponse getWorkbookDocumentStream(@GrpcRemotableParam("uri") String uri);

    /**
     * Two overloads send listWorkbookEvents, and the second also sets order, using the
     * workbook-specific filter and order types.
     */
    @GrpcRemotableMethod(requestName = "listWorkbookEvents")
    WorkbookContentServiceOuterClass.ListWorkbookEventsResponse getWorkbookEvents(
            @GrpcRemotableParam("page_size") int pageSize,
            @GrpcRemotableParam("page_token") String pageToken,
            @GrpcRemotableParam("filter") WorkbookContentServiceOuterClass.WorkbookEventFilter filter
    );

    @GrpcRemotableMethod(requestName = "listWorkbookEvents")
    WorkbookContentServiceOuterClass.ListWorkbookEventsResponse getWorkbookEvents(
            @GrpcRemotableParam("page_size") int pageSize,
            @GrpcRemotableParam("page_token") String pageToken,
            @GrpcRemotableParam("filter") WorkbookContentServiceOuterClass.WorkbookEventFilter filter,
            @GrpcRemotableParam("order") WorkbookContentServiceOuterClass.WorkbookEventOrder order
    );

    @GrpcRemotableMethod(requestName = "listWorkbooks")
    WorkbookContentServiceOuterClass.ListWorkbooksResponse getWorkbooks(
            @GrpcRemotableParam("page_size") int pageSize,
            @GrpcRemotableParam("page_token") String pageToken,
            @GrpcRemotableParam("site_uri") String uri
    );

    /**
     * vizportal_id takes an Iterable of ids, so one call can ask for many views;
     * parseListViewsResponse then returns only the sheets list of the reply.
     */
    @GrpcRemotableMethod(requestName = "listViews", responseConverterFunctionName = "parseListViewsResponse")
    Collection<WorkbookContentServiceOuterClass.Sheet> getViews(@GrpcRemotableParam("vizportal_id") Iterable<String> views);

    static Collection<WorkbookContentServiceOuterClass.Sheet> parseListViewsResponse(WorkbookContentServiceOuterClass.ListViewsResponse listViewsResponse) {
        return listViewsResponse.getSheetsList();
    }

    @GrpcRemotableMethod(requestName = "getTotalWorkbookCount", responseConverterFunctionName = "parseTotalWorkbookCountResponse")
    int getTotalWorkbookCountForSite(@GrpcRemotableParam("site_id") int siteId);

    /**
     * The no-argument form gets its request from buildEmptyTotalWorkbookCountRequest, leaving
     * site_id at its default. Both count forms read the total through
     * parseTotalWorkbookCountResponse, so a reply with total_count 7 returns 7.
     */
    @GrpcRemotableMethod(requestName = "getTotalWorkbookCount",requestConverterFunctionName = "buildEmptyTotalWorkbookCountRequest", responseConverterFunctionName = "parseTotalWorkbookCountResponse")
    int getTotalWorkbookCountForServer();

    static int parseTotalWorkbookCountResponse(WorkbookContentServiceOuterClass.TotalWorkbookCountResponse response) {
        return response.getTotalCount();
    }

    /**
     * Built fresh on each call with every field at its default value.
     */
    static WorkbookContentServiceOuterClass.TotalWorkbookCountRequest buildEmptyTotalWorkbookCountRequest() {
        return WorkbookContentServiceOuterClass.TotalWorkbookCountRequest.newBuilder().build();
    }
}
