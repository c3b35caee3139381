/*
 * Declares the gRPC client contract for datasources, bound to DatasourceServiceGrpc under
 * monolith_grpc. It offers a single lookup, a paged site listing, event listings with and without
 * an order, a document fetch by token, the embedded datasources of a workbook and published
 * datasource counts. For the embedded listing and the counts, the annotations name static
 * converters or a builder in the same interface that unwrap a response or supply an empty request.
 */
package com.vallalor.datacatjavaclientinterfaces;

import com.vallalor.domain.content.v1.DatasourceEventOuterClass;
import com.vallalor.domain.content.v1.DatasourceOuterClass;
import com.vallalor.domain.content.v1.DatasourceServiceGrpc;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableParam;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

import java.util.Collection;

@GrpcRemotableService(
        serviceName = "monolith_grpc",
        grpcServiceClass = DatasourceServiceGrpc.class)
public interface IDatasourceService {
    /**
     * uri, repository_url and luid travel together in one getDatasource request; all three are
     * strings, so argument order alone maps each value to its field.
     */
    @GrpcRemotableMethod(requestName = "getDatasource")
    DatasourceOuterClass.Datasource getDatasource(@GrpcRemotableParam("uri") String uri, @GrpcRemotableParam("repository_url") String repositoryUrl, @GrpcRemotableParam("luid") String luid);

    @GrpcRemotableMethod(requestName = "listDatasources")
    DatasourceServiceOuterClass.ListDatasourcesResponse getDatasources(@GrpcRemotableParam("page_size") int pageSize,
                                                                       @GrpcRemotableParam("page_token") String pageToken,
                                                                       @GrpcRemotableParam("site_uri") String siteUri);

    /**
     * Both overloads send listDatasourceEvents, and the second also sets order. They use the
     * datasource-specific filter and order types, not the database ones.
     */
    @GrpcRemotableMethod(requestName = "listDatasourceEvents")
    DatasourceServiceOuterClass.ListDatasourceEventsResponse getDatasourceEvents(
            @GrpcRemotableParam("page_size") int pageSize,
            @GrpcRemotableParam("page_token") String pageToken,
            @GrpcRemotableParam("filter") DatasourceEventOuterClass.DatasourceEventFilter filter
    );

    @GrpcRemotableMethod(requestName = "listDatasourceEvents")
    DatasourceServiceOuterClass.ListDatasourceEventsResponse getDatasourceEvents(
            @GrpcRemotableParam("page_size") int pageSize,
            @GrpcRemotableParam("page_token") String pageToken,
            @GrpcRemotableParam("filter") DatasourceEventOuterClass.DatasourceEventFilter filter,
            @GrpcRemotableParam("order") DatasourceEventOuterClass.DatasourceEventOrder order
    );

    /**
     * Returns the whole document response; the token is sent as its own field next to
     * datasource_uri.
     */
    @GrpcRemotableMethod(requestName = "getDatasourceDocument")
    DatasourceServiceOuterClass.GetDatasourceDocumentResponse getDatasourceDocument(@GrpcRemotableParam("datasource_uri") String uri, @GrpcRemotableParam("token") String token);


    /**
     * The converter reduces the list response to a bare collection, so the caller sees only the
     * datasources and not any other field of the reply.
     */
    @GrpcRemotableMethod(requestName = "listEmbeddedDatasources", responseConverterFunctionName = "parseListEmbeddedDatasourcesResponse")
    Collection<DatasourceOuterClass.Datasource> getEmbeddedDatasources(@GrpcRemotableParam("workbook_uri") String workbookUri);

    static Collection<DatasourceOuterClass.Datasource> parseListEmbeddedDatasourcesResponse(DatasourceServiceOuterClass.ListEmbeddedDatasourcesResponse listEmbeddedDatasourcesResponse) {
        return listEmbeddedDatasourcesResponse.getDatasourcesList();
    }

    @GrpcRemotableMethod(requestName = "getTotalPublishedDatasourceCount", responseConverterFunctionName = "parseTotalPublishedDatasourceCountResponse")
    public int getTotalPublishedDatasourceCountForSite(@GrpcRemotableParam("site_id") int siteId);

    /**
     * The server-wide form has no site_id, so its request comes from
     * buildEmptyTotalPublishedDatasourceCountRequest below. The per-site form uses the same
     * response converter, parseTotalPublishedDatasourceCountResponse.
     */
    @GrpcRemotableMethod(requestName = "getTotalPublishedDatasourceCount", requestConverterFunctionName = "buildEmptyTotalPublishedDatasourceCountRequest", responseConverterFunctionName = "parseTotalPublishedDatasourceCountResponse")
    public int getTotalPublishedDatasourceCountForServer();

    /**
     * Reads only total_count; for example, a reply carrying 5 returns 5.
     */
    static public int parseTotalPublishedDatasourceCountResponse(DatasourceServiceOuterClass.TotalPublishedDatasourceCountResponse totalPublishedDatasourceCountResponse) {
        return totalPublishedDatasourceCountResponse.getTotalCount();
    }

    static public DatasourceServiceOuterClass.TotalPublishedDatasourceCountRequest buildEmptyTotalPublishedDatasourceCountRequest() {
        return DatasourceServiceOuterClass.TotalPublishedDatasourceCountRequest.newBuilder().build();
    }
}
