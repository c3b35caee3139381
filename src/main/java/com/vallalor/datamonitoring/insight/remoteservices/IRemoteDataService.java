/*
 * Declares three calls to the data service: a point lookup of a mark's value at a given time, the
 * value history of a mark, and the last data fetch time of a view. Only the point lookup names a
 * custom request converter, while the other two tag their request fields directly. All three
 * return the raw response messages without conversion.
 */
package com.vallalor.datamonitoring.insight.remoteservices;

import com.google.protobuf.util.Timestamps;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableParam;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;
import com.vallalor.recommendations.datamonitoring.data.v1.DataServiceGrpc;
import com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeResponse;
import com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryResponse;
import com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueRequest;
import com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueResponse;

import java.sql.Timestamp;
import java.util.UUID;

@GrpcRemotableService(serviceName = "recommendations",
    grpcServiceClass = DataServiceGrpc.class)
public interface IRemoteDataService {
  @GrpcRemotableMethod(requestName = "getMarkValue", requestConverterFunctionName = "buildGetMarkValueRequest")
  GetMarkValueResponse getMarkValue(UUID markId, Timestamp time);
  /**
   * The mark id goes out as its string form, and the SQL timestamp goes out as protobuf seconds
   * and nanos taken from its millisecond value, so any nanoseconds below a millisecond are
   * dropped.
   */
  static GetMarkValueRequest buildGetMarkValueRequest(UUID markId, Timestamp time){
      com.google.protobuf.Timestamp timestamp = Timestamps.fromMillis(time.getTime());
      GetMarkValueRequest.Builder builder = GetMarkValueRequest.newBuilder();
      builder.setMarkId(markId.toString()).setTime(timestamp);
      return builder.build();
  }

  @GrpcRemotableMethod(requestName = "getMarkValueHistory")
  GetMarkValueHistoryResponse getMarkValueHistory(@GrpcRemotableParam("mark_id") String markId);

  @GrpcRemotableMethod(requestName = "getLastDataFetchTime")
  GetLastDataFetchTimeResponse getLastDataFetchTime(@GrpcRemotableParam("view_luid") String viewLuid);

}
