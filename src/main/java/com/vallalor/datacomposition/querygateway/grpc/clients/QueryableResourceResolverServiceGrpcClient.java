/*
 * Declares the remotable gRPC client for the queryable resource resolver: five remote calls, each
 * bound by request name. Each @GrpcRemotableParam names the request field its argument fills, and
 * each annotation names a static converter that maps the response protobuf to gateway entities.
 * The converters are pure static functions with no shared state. getColumnsFromResponse relies on
 * getValueFromStringProtoValue to turn empty proto strings into nulls. Converter names are plain
 * strings, so renaming a static method requires updating its annotation.
 */
package com.vallalor.datacomposition.querygateway.grpc.clients;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceGrpc;
import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceOuterClass;
import com.vallalor.datacomposition.querygateway.entities.AggregationFunction;
import com.vallalor.datacomposition.querygateway.entities.Column;
import com.vallalor.datacomposition.querygateway.entities.DataType;
import com.vallalor.datacomposition.querygateway.entities.QueryableResourceTableList;
import com.vallalor.datacomposition.querygateway.entities.RemoteDataType;
import com.vallalor.datacomposition.querygateway.entities.ResolvedTable;
import com.vallalor.datacomposition.querygateway.entities.SecurityClaims;
import com.vallalor.datacomposition.querygateway.entities.Table;
import com.vallalor.datacomposition.queryresolution.api.converters.protobuf.Converters;
import com.vallalor.datacomposition.queryresolution.api.model.connection.AttributeValue;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableParam;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

import java.util.List;
import java.util.stream.Collectors;

/**
 * All five methods share the service name and gRPC class given here.
 */
@GrpcRemotableService(
    serviceName = "published_connection_service",
    grpcServiceClass = QueryableResourceResolverServiceGrpc.class)
public interface QueryableResourceResolverServiceGrpcClient {
  /**
   * A remotable proxy facade over the queryable resource resolver service grpc client {@link
   * com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceGrpc.QueryableResourceResolverServiceBlockingStub}
   */
  @GrpcRemotableMethod(
      requestName = "listTables",
      responseConverterFunctionName = "getQueryableResourceTableListFromResponse")
  QueryableResourceTableList listTables(
      @GrpcRemotableParam("queryable_resource_id") String queryableResourceUuid,
      @GrpcRemotableParam("revision_id") String revisionId,
      @GrpcRemotableParam("requested_permission")
          QueryableResourceResolverServiceOuterClass.Permission requestedPermission);

  /** Converts the list of tables from protobuf to the {@link QueryableResourceTableList} type */
  static QueryableResourceTableList getQueryableResourceTableListFromResponse(
      QueryableResourceResolverServiceOuterClass.ListTablesResponse response) {
    // Everything comes from the response message; none of the listTables arguments reaches this
    // converter.
    QueryableResourceTableList.Builder builder = QueryableResourceTableList.newBuilder();
    // The revision id comes from the response, not from the revisionId argument passed to
    // listTables.
    builder.setRevisionId(response.getRevisionId());

    // getTablesList() on a generated protobuf message is not null, so an empty response simply
    // yields zero iterations.
    for (com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceOuterClass
            .TableInfo
        tableInfoProto : response.getTablesList()) {
      // Each table keeps only its id and display name, in the order the response lists them. An
      // empty table list yields a collection with no tables.
      builder.addTableInfo(
          new Table(
              tableInfoProto.getId(), tableInfoProto.getDisplayName()));
    }

    return builder.build();
  }

  /**
   * A remotable proxy facade over the queryable resource resolver service grpc client {@link
   * com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceGrpc.QueryableResourceResolverServiceBlockingStub}
   */
  @GrpcRemotableMethod(
      requestName = "resolveTable",
      responseConverterFunctionName = "getResolvedTableFromResponse")
  ResolvedTable resolveTable(
      @GrpcRemotableParam("queryable_resource_id") String queryableResourceUuid,
      @GrpcRemotableParam("revision_id") String revisionId,
      @GrpcRemotableParam("table_id") String tableId,
      @GrpcRemotableParam("requested_permission")
          QueryableResourceResolverServiceOuterClass.Permission requestedPermission,
      @GrpcRemotableParam("use_stable_column_ids") boolean useStableColumnIds);

  /** Converts the table from protobuf to the {@link ResolvedTable} type */
  static ResolvedTable getResolvedTableFromResponse(
      QueryableResourceResolverServiceOuterClass.ResolveTableResponse response) {
    // The query fragment is converted together with its connections, and the revision id is copied
    // from the response. No other response fields are read.
    return ResolvedTable.newBuilder()
        .setQueryWithConnections(Converters.convertWithConnections(response.getQueryFragment()))
        .setRevisionId(response.getRevisionId())
        .build();
  }

  /**
   * A remotable proxy facade over the queryable resource resolver service grpc client {@link
   * com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceGrpc.QueryableResourceResolverServiceBlockingStub}
   */
  @GrpcRemotableMethod(
      requestName = "getConnectionAttributes",
      responseConverterFunctionName = "getConnectionAttributesFromResponse")
  ImmutableMap<String, AttributeValue> getConnectionAttributes(
      @GrpcRemotableParam("queryable_resource_id") String queryableResourceUuid,
      @GrpcRemotableParam("revision_id") String revisionId);

  /** Converts the connection attributes from protobuf to a map of {@link AttributeValue} */
  static ImmutableMap<String, AttributeValue> getConnectionAttributesFromResponse(
      QueryableResourceResolverServiceOuterClass.GetConnectionAttributesResponse response) {
    // The return type is ImmutableMap, so callers can't modify the returned attributes.
    return Converters.convertAttributes(response.getConnectionAttributes());
  }

  /**
   * A remotable proxy facade over the queryable resource resolver service grpc client {@link
   * com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceGrpc.QueryableResourceResolverServiceBlockingStub}
   */
  @GrpcRemotableMethod(
      requestName = "listColumns",
      responseConverterFunctionName = "getColumnsFromResponse")
  List<Column> listColumns(
      @GrpcRemotableParam("queryable_resource_id") String queryableResourceUuid,
      @GrpcRemotableParam("revision_id") String revisionId,
      @GrpcRemotableParam("table_id") String tableId,
      @GrpcRemotableParam("requested_permission")
          QueryableResourceResolverServiceOuterClass.Permission requestedPermission);

  /** Converts the column list from protobuf to the {@link Column} type */
  static List<Column> getColumnsFromResponse(
      QueryableResourceResolverServiceOuterClass.ListColumnsResponse response) {
    // Maps each column in response order. Enum fields are read as raw ints: a negative remote type
    // or aggregation value becomes null, while the data type is converted with no check. Caption,
    // collation and primary key table name pass through getValueFromStringProtoValue, so an unset
    // string "" becomes null while "Sales" stays "Sales". The last constructor argument is always
    // null. Collectors.toList gives no guarantee about whether the list can be modified.
    return response
        .getColumnsList()
        .stream()
        .map(
            c ->
                new com.vallalor.datacomposition.querygateway.entities.Column(
                    c.getName(),
                    getValueFromStringProtoValue(c.getCaption()),
                    DataType.valueOf(c.getDataTypeValue()),
                    c.getRemoteTypeValue() >= 0
                        ? RemoteDataType.valueOf(c.getRemoteTypeValue())
                        : null,
                    c.getAggTypeValue() >= 0
                        ? AggregationFunction.valueOf(c.getAggTypeValue())
                        : null,
                    c.getOrdinal(),
                    c.getWidth(),
                    getValueFromStringProtoValue(c.getCollation()),
                    c.getPrimaryKey(),
                    getValueFromStringProtoValue(c.getPrimaryKeyTableName()),
                    null))
        .collect(Collectors.toList());
  }

  /** Converts Protobuf string to value */
  static String getValueFromStringProtoValue(String matchString) {
    // Proto3 string fields default to "" rather than null, so this turns unset values into null:
    // "" and null give null, and "en_US" gives "en_US".
    return Strings.isNullOrEmpty(matchString) ? null : matchString;
  }

  /**
   * A remotable proxy facade over the queryable resource resolver service grpc client {@link
   * com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceGrpc.QueryableResourceResolverServiceBlockingStub}
   */
  @GrpcRemotableMethod(
      requestName = "getSecurityClaims",
      responseConverterFunctionName = "getSecurityClaimsFromResponse")
  SecurityClaims getSecurityClaims(
      @GrpcRemotableParam("queryable_resource_id") String queryableResourceUuid,
      @GrpcRemotableParam("revision_id") String revisionId);

  /** Converts the security claims from protobuf to the {@link SecurityClaims} type */
  static SecurityClaims getSecurityClaimsFromResponse(
      QueryableResourceResolverServiceOuterClass.GetSecurityClaimsResponse response) {
    // Only the flag for showing full errors is carried over into SecurityClaims.
    return new SecurityClaims(response.getCanShowFullError());
  }
}
