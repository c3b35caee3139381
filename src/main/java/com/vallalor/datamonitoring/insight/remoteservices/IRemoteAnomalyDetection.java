/*
 * Declares the anomaly detection call to the signal detector gRPC service and pairs it with static
 * conversion hooks. The converter names in the method annotation match the two static methods, and
 * both of those delegate to AnomalyDetectionMessageConverter, so request building and response
 * parsing are shared with SignalDetectionOnPremClient.
 */
package com.vallalor.datamonitoring.insight.remoteservices;

import com.vallalor.datamonitoring.data.entities.MarkValue;
import com.vallalor.datamonitoring.insight.entities.AnomaliesAndBounds;
import com.vallalor.datamonitoring.insight.entities.TrainingConfigs;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;
import com.vallalor.recommendations.datamonitoring.signaldetector.v2.DetectAnomaliesRequest;
import com.vallalor.recommendations.datamonitoring.signaldetector.v2.DetectAnomaliesResponse;
import com.vallalor.recommendations.datamonitoring.signaldetector.v2.SignalDetectorServiceGrpc;

import java.util.List;
import java.util.Map;
import java.util.UUID;

@GrpcRemotableService(
    serviceName = "datamonitoring-signaldetection",
    grpcServiceClass = SignalDetectorServiceGrpc.class
)
public interface IRemoteAnomalyDetection {

  /**
   * The two converter function names are plain strings that must be kept in step with the static
   * method names below when either is renamed.
   */
  @GrpcRemotableMethod(
      requestName = "detectAnomalies",
      requestConverterFunctionName = "detectAnomaliesRequest",
      responseConverterFunctionName = "detectAnomaliesResponse"
  )
  AnomaliesAndBounds detectAnomalies(
      Map<UUID, List<MarkValue>> data, int siteId, String siteLuid, int viewId, String viewLuid,
      TrainingConfigs trainingConfigs);

  /**
   * Takes the same parameters, in the same order, as detectAnomalies.
   */
  static DetectAnomaliesRequest detectAnomaliesRequest(
      Map<UUID, List<MarkValue>> data, int siteId, String siteLuid, int viewId, String viewLuid,
      TrainingConfigs trainingConfigs) {
    return AnomalyDetectionMessageConverter.convertToDetectAnomaliesRequest(data, siteId, siteLuid, viewId, viewLuid,
        trainingConfigs);
  }

  /**
   * Returns whatever the converter yields, including only out-of-bounds anomalies.
   */
  static AnomaliesAndBounds detectAnomaliesResponse(DetectAnomaliesResponse response) {
    return AnomalyDetectionMessageConverter.convertFromDetectAnomaliesResponse(response);
  }
}
