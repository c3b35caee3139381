/*
 * Declares the gRPC client contract for databases and tables, bound to DatabaseServiceGrpc under
 * monolith_grpc. Reads are single lookups by uri and paged listings that take a page size, a page
 * token and a site uri; writes go through the createOrUpdateDatabase and createOrUpdateTable
 * requests. Several Java methods share one request name and differ only in which field they fill,
 * such as the four database-kind variants and the event listings with or without an order. The
 * count methods return plain ints by naming static converters and, for the server-wide forms, a
 * static builder of an empty request.
 */
package com.vallalor.datacatjavaclientinterfaces;

import com.vallalor.domain.content.database.v2.DatabaseServiceGrpc;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableParam;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

import java.util.Collection;

@GrpcRemotableService(
        serviceName = "monolith_grpc",
        grpcServiceClass = DatabaseServiceGrpc.class)
public interface IDatabaseService {

    /**
     * Interface fields are implicitly public, static and final, so this is a constant of 2
     * readable as IDatabaseService.DEADLINE_MINUTES.
     */
    int DEADLINE_MINUTES = 2;

    /**
     * Single lookup by uri that returns the Database message itself, with no converter in between.
     */
    @GrpcRemotableMethod(requestName = "getDatabase")
    DatabaseServiceOuterClass.Database getDatabase(@GrpcRemotableParam("uri") String uri);

    @GrpcRemotableMethod(requestName = "getTable")
    DatabaseServiceOuterClass.Table getTable(@GrpcRemotableParam("uri") String uri);

    /**
     * Returns the whole list response, leaving the caller to read the items and any paging fields
     * from it; getTableUris below takes the same three parameters.
     */
    @GrpcRemotableMethod(requestName = "listDatabaseUris")
    DatabaseServiceOuterClass.ListDatabaseUrisResponse getDatabaseUris(
            @GrpcRemotableParam("page_size") int pageSize,
            @GrpcRemotableParam("page_token") String pageToken,
            @GrpcRemotableParam("site_uri") String uri
    );

    @GrpcRemotableMethod(requestName = "listTableUris")
    DatabaseServiceOuterClass.ListTableUrisResponse getTableUris(
            @GrpcRemotableParam("page_size") int pageSize,
            @GrpcRemotableParam("page_token") String pageToken,
            @GrpcRemotableParam("site_uri") String uri
    );

    /**
     * First of four methods that all send createOrUpdateDatabase. They share six parameters and
     * differ only in the sixth, which fills database_server_properties here and file_properties,
     * web_data_connector_properties or cloud_file_properties in the others, so each call supplies
     * one kind of properties. embedded is a boxed Boolean, unlike the primitive ints elsewhere, so
     * null is a legal Java argument.
     */
    @GrpcRemotableMethod(requestName = "createOrUpdateDatabase")
    DatabaseServiceOuterClass.Database createOrUpdateDatabaseServerDatabase(
            @GrpcRemotableParam("source") DatabaseServiceOuterClass.Source source,
            @GrpcRemotableParam("database_type") DatabaseServiceOuterClass.DatabaseType databaseType,
            @GrpcRemotableParam("name") String name,
            @GrpcRemotableParam("connection_type") String connectionType,
            @GrpcRemotableParam("is_embedded") Boolean embedded,
            @GrpcRemotableParam("database_server_properties") DatabaseServiceOuterClass.DatabaseServerProperties databaseServerProperties,
            @GrpcRemotableParam("internal_identifier") String internalIdentifier
    );

    /**
     * File variant: the sixth argument goes into file_properties.
     */
    @GrpcRemotableMethod(requestName = "createOrUpdateDatabase")
    DatabaseServiceOuterClass.Database createOrUpdateFileDatabase(
            @GrpcRemotableParam("source") DatabaseServiceOuterClass.Source source,
            @GrpcRemotableParam("database_type") DatabaseServiceOuterClass.DatabaseType databaseType,
            @GrpcRemotableParam("name") String name,
            @GrpcRemotableParam("connection_type") String connectionType,
            @GrpcRemotableParam("is_embedded") Boolean embedded,
            @GrpcRemotableParam("file_properties") DatabaseServiceOuterClass.FileProperties fileProperties,
            @GrpcRemotableParam("internal_identifier") String internalIdentifier
    );

    /**
     * Web data connector variant: the sixth argument goes into web_data_connector_properties.
     */
    @GrpcRemotableMethod(requestName = "createOrUpdateDatabase")
    DatabaseServiceOuterClass.Database createOrUpdateWebDataConnectorDatabase(
            @GrpcRemotableParam("source") DatabaseServiceOuterClass.Source source,
            @GrpcRemotableParam("database_type") DatabaseServiceOuterClass.DatabaseType databaseType,
            @GrpcRemotableParam("name") String name,
            @GrpcRemotableParam("connection_type") String connectionType,
            @GrpcRemotableParam("is_embedded") Boolean embedded,
            @GrpcRemotableParam("web_data_connector_properties") DatabaseServiceOuterClass.WebDataConnectorProperties webDataConnectorProperties,
            @GrpcRemotableParam("internal_identifier") String internalIdentifier
    );

    /**
     * Cloud file variant: the sixth argument goes into cloud_file_properties.
     */
    @GrpcRemotableMethod(requestName = "createOrUpdateDatabase")
    DatabaseServiceOuterClass.Database createOrUpdateCloudFileDatabase(
            @GrpcRemotableParam("source") DatabaseServiceOuterClass.Source source,
            @GrpcRemotableParam("database_type") DatabaseServiceOuterClass.DatabaseType databaseType,
            @GrpcRemotableParam("name") String name,
            @GrpcRemotableParam("connection_type") String connectionType,
            @GrpcRemotableParam("is_embedded") Boolean embedded,
            @GrpcRemotableParam("cloud_file_properties") DatabaseServiceOuterClass.CloudFileProperties cloudFileProperties,
            @GrpcRemotableParam("internal_identifier") String internalIdentifier
    );

    /**
     * Creates or updates one table under parent_uri. columns accepts any Collection of the
     * request's nested Column messages, and full_name is sent as its own string next to name and
     * schema.
     */
    @GrpcRemotableMethod(requestName = "createOrUpdateTable")
    DatabaseServiceOuterClass.Table createOrUpdateTable(@GrpcRemotableParam("parent_uri") String parentUri,
                                                        @GrpcRemotableParam("source") DatabaseServiceOuterClass.Source source,
                                                        @GrpcRemotableParam("name") String name,
                                                        @GrpcRemotableParam("schema") String schema,
                                                        @GrpcRemotableParam("columns") Collection<DatabaseServiceOuterClass.CreateOrUpdateTableRequest.Column> columns,
                                                        @GrpcRemotableParam("full_name") String fullName);

    /**
     * Event listing without an order; the overload below sends the same request with an order
     * field added, so callers that don't need ordering can leave it out.
     */
    @GrpcRemotableMethod(requestName = "listDatabaseEvents")
    DatabaseServiceOuterClass.ListDatabaseEventsResponse getDatabaseEvents(
            @GrpcRemotableParam("page_size") int pageSize,
            @GrpcRemotableParam("page_token") String pageToken,
            @GrpcRemotableParam("filter") DatabaseServiceOuterClass.EventFilter filter
    );

    @GrpcRemotableMethod(requestName = "listDatabaseEvents")
    DatabaseServiceOuterClass.ListDatabaseEventsResponse getDatabaseEvents(
            @GrpcRemotableParam("page_size") int pageSize,
            @GrpcRemotableParam("page_token") String pageToken,
            @GrpcRemotableParam("filter") DatabaseServiceOuterClass.EventFilter filter,
            @GrpcRemotableParam("order") DatabaseServiceOuterClass.EventOrder order
    );

    /**
     * Table events follow the same two-overload pattern as getDatabaseEvents and share its
     * EventFilter and EventOrder types.
     */
    @GrpcRemotableMethod(requestName = "listTableEvents")
    DatabaseServiceOuterClass.ListTableEventsResponse getTableEvents(
            @GrpcRemotableParam("page_size") int pageSize,
            @GrpcRemotableParam("page_token") String pageToken,
            @GrpcRemotableParam("filter") DatabaseServiceOuterClass.EventFilter filter
    );

    @GrpcRemotableMethod(requestName = "listTableEvents")
    DatabaseServiceOuterClass.ListTableEventsResponse getTableEvents(
            @GrpcRemotableParam("page_size") int pageSize,
            @GrpcRemotableParam("page_token") String pageToken,
            @GrpcRemotableParam("filter") DatabaseServiceOuterClass.EventFilter filter,
            @GrpcRemotableParam("order") DatabaseServiceOuterClass.EventOrder order
    );

    /**
     * Sends site_id and unwraps the int total through parseGetTotalDatabaseCountResponse; for
     * example, a reply whose total_count is 42 makes this call return 42.
     */
    @GrpcRemotableMethod(requestName = "getTotalDatabaseCount", responseConverterFunctionName = "parseGetTotalDatabaseCountResponse")
    public int getTotalDatabaseCountForSite(@GrpcRemotableParam("site_id") int siteId);

    /**
     * Takes no arguments, so the request comes from buildEmptyGetTotalDatabaseCountRequest, a
     * message with every field at its default and site_id left unset. The per-site form's response
     * converter turns the reply into an int.
     */
    @GrpcRemotableMethod(requestName = "getTotalDatabaseCount", requestConverterFunctionName = "buildEmptyGetTotalDatabaseCountRequest", responseConverterFunctionName = "parseGetTotalDatabaseCountResponse")
    public int getTotalDatabaseCountForServer();

    /**
     * Table counts mirror database counts: per site by site_id, or server-wide through an empty
     * request from buildEmptyGetTotalTableCountRequest. parseGetTotalTableCountResponse unwraps
     * both.
     */
    @GrpcRemotableMethod(requestName = "getTotalTableCount", responseConverterFunctionName = "parseGetTotalTableCountResponse")
    public int getTotalTableCountForSite(@GrpcRemotableParam("site_id") int siteId);

    @GrpcRemotableMethod(requestName = "getTotalTableCount", requestConverterFunctionName = "buildEmptyGetTotalTableCountRequest", responseConverterFunctionName = "parseGetTotalTableCountResponse")
    public int getTotalTableCountForServer();

    /**
     * Static interface methods can't be overridden, so these converters are fixed for every
     * implementer; each reads only total_count.
     */
    static public int parseGetTotalTableCountResponse(DatabaseServiceOuterClass.GetTotalTableCountResponse response) {
        return response.getTotalCount();
    }

    static public int parseGetTotalDatabaseCountResponse(DatabaseServiceOuterClass.GetTotalDatabaseCountResponse response) {
        return response.getTotalCount();
    }

    /**
     * newBuilder().build() returns a new message with no fields set on each call.
     */
    static public DatabaseServiceOuterClass.GetTotalTableCountRequest buildEmptyGetTotalTableCountRequest() {
        return DatabaseServiceOuterClass.GetTotalTableCountRequest.newBuilder().build();
    }

    static public DatabaseServiceOuterClass.GetTotalDatabaseCountRequest buildEmptyGetTotalDatabaseCountRequest() {
        return DatabaseServiceOuterClass.GetTotalDatabaseCountRequest.newBuilder().build();
    }
}
