/*
 * Declares the remote calls made to the monitored sheets gRPC service. Each call is paired with
 * static functions that turn Java arguments into a protobuf request and the response back into a
 * set of UUIDs. The annotation on each method names its request and its converter functions as
 * strings, so renaming a static converter requires changing the annotation too.
 */
package com.elverel.domain.datamonitoring.notifications;

import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;
import com.vallalor.recommendations.datamonitoring.monitor.v1.FilterSheetsForDataFetchingRequest;
import com.vallalor.recommendations.datamonitoring.monitor.v1.FilterSheetsForDataFetchingResponse;
import com.vallalor.recommendations.datamonitoring.monitor.v1.GetMonitoredSheetsByDatasourceRequest;
import com.vallalor.recommendations.datamonitoring.monitor.v1.GetMonitoredSheetsByDatasourceResponse;
import com.vallalor.recommendations.datamonitoring.monitor.v1.MonitoredSheetsServiceGrpc;

import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * An interface to query against the Data Monitoring Platform
 */
@GrpcRemotableService(serviceName = "recommendations", grpcServiceClass = MonitoredSheetsServiceGrpc.class)
public interface IRemoteMonitoredSheetsService {
  /**
   * The converter names here must match the static method names below exactly.
   */
  @GrpcRemotableMethod(
      requestName = "getMonitoredSheetsByDatasource",
      requestConverterFunctionName = "buildRequest",
      responseConverterFunctionName = "extractResponse")
  Set<UUID> getMonitoredSheetsByDatasource(
      int siteId, Set<Integer> datasourceIds, Set<UUID> datasourceLuids);

  static GetMonitoredSheetsByDatasourceRequest buildRequest(
      int siteId, Set<Integer> datasourceIds, Set<UUID> datasourceLuids) {
    GetMonitoredSheetsByDatasourceRequest.Builder builder =
        GetMonitoredSheetsByDatasourceRequest.newBuilder();
    builder.setSiteId(siteId);
    // Each numeric id is added as its own repeated field entry; an empty set sends none.
    datasourceIds.stream().forEach(x -> builder.addDatasourceIds(x));
    // LUIDs travel in their standard string form.
    datasourceLuids.stream().map(UUID::toString).forEach(x -> builder.addDatasourceLuids(x));
    return builder.build();
  }

  static Set<UUID> extractResponse(GetMonitoredSheetsByDatasourceResponse response) {
    // Each returned string must be a valid UUID; a malformed one makes UUID.fromString throw and
    // the call fails.
    return response
        .getSheetLuidsList()
        .stream()
        .map(UUID::fromString)
        .collect(Collectors.toSet());
  }

  @GrpcRemotableMethod(
      requestName = "filterSheetsForDataFetching",
      requestConverterFunctionName = "buildFilterSheetsForDataFetchingRequest",
      responseConverterFunctionName = "extractFilterSheetsForDataFetchingResponse")
  Set<UUID> filterSheetsForDataFetching(int siteId, Set<UUID> sheetLuids);

  static FilterSheetsForDataFetchingRequest buildFilterSheetsForDataFetchingRequest(
      int siteId, Set<UUID> sheetLuids) {
    FilterSheetsForDataFetchingRequest.Builder builder =
        FilterSheetsForDataFetchingRequest.newBuilder();
    builder.setSiteId(siteId);
    // LUIDs are sent as strings, in the set's iteration order, which is not fixed.
    Set<String> sheetLuidStrings = sheetLuids.stream()
      .map(UUID::toString)
      .collect(Collectors.toSet());
    builder.addAllCandidateSheetLuids(sheetLuidStrings);
    return builder.build();
  }

  static Set<UUID> extractFilterSheetsForDataFetchingResponse(
      FilterSheetsForDataFetchingResponse response) {
    // Same UUID parsing as extractResponse; the returned set holds only the sheets the service
    // selected.
    return response
        .getSheetLuidsList()
        .stream()
        .map(UUID::fromString)
        .collect(Collectors.toSet());
  }
}
