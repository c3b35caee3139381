/*
 * Calls the signal detector directly through a blocking stub on a supplied channel, as a
 * hand-written implementation of IRemoteAnomalyDetection. It reuses
 * AnomalyDetectionMessageConverter in both directions, so it builds and parses messages the same
 * way as the interface's static hooks.
 */
package com.vallalor.datamonitoring.insight.remoteservices;

import com.vallalor.datamonitoring.data.entities.MarkValue;
import com.vallalor.datamonitoring.insight.entities.AnomaliesAndBounds;
import com.vallalor.datamonitoring.insight.entities.TrainingConfigs;
import com.vallalor.recommendations.datamonitoring.signaldetector.v2.DetectAnomaliesRequest;
import com.vallalor.recommendations.datamonitoring.signaldetector.v2.DetectAnomaliesResponse;
import com.vallalor.recommendations.datamonitoring.signaldetector.v2.SignalDetectorServiceGrpc;

import io.grpc.Channel;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SignalDetectionOnPremClient implements IRemoteAnomalyDetection {
  private static final Logger LOGGER = LoggerFactory.getLogger(SignalDetectionOnPremClient.class);

  private final SignalDetectorServiceGrpc.SignalDetectorServiceBlockingStub m_blockingStub;

  public SignalDetectionOnPremClient(Channel channel) {
    // The stub is created once here and reused for every call.
    m_blockingStub = SignalDetectorServiceGrpc.newBlockingStub(channel);
  }

  @Override
  public AnomaliesAndBounds detectAnomalies(Map<UUID, List<MarkValue>> data, int siteId, String siteLuid, int viewId,
                                            String viewLuid, TrainingConfigs trainingConfigs) {
    DetectAnomaliesRequest detectAnomaliesRequest = AnomalyDetectionMessageConverter.convertToDetectAnomaliesRequest(
        data, siteId, siteLuid, viewId, viewLuid, trainingConfigs);

    LOGGER.debug("Sending mark values for " + detectAnomaliesRequest.getMarkDataCount() + " mark(s)");

    // Blocks until the service replies, and a failed call surfaces as a gRPC
    // StatusRuntimeException before anything is converted.
    DetectAnomaliesResponse response = m_blockingStub.detectAnomalies(detectAnomaliesRequest);
    AnomaliesAndBounds anomaliesAndBounds =
        AnomalyDetectionMessageConverter.convertFromDetectAnomaliesResponse(response);

    // The logged count is the raw response count, so it includes anomalies the converter filtered
    // out as unsupported.
    LOGGER.info("Received " + response.getAnomaliesCount() + " anomalies for view (id: " + viewId +
        ", luid: " + viewLuid + ")");
    return anomaliesAndBounds;
  }
}
