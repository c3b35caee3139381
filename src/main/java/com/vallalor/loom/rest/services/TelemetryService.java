/*
 * Declares telemetry reporting for flow runs, output-node runs, document updates and publishing;
 * each method except startEndeavour takes the FlowEditSession it reports for.
 */
package com.vallalor.loom.rest.services;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;
import com.vallalor.loom.rest.api.FlowState;
import com.vallalor.loom.rest.api.flowRequest.FlowRequestMsg;
import com.vallalor.loom.rest.api.schema.FullFlowMetadata;

public interface TelemetryService {
  /**
   * Takes the FlowRequestMsg as well as the FlowState, unlike the completion check that receives
   * only the state and session.
   */
  public void sendFlowStartedTelemetry(
      FlowState flowState, FlowRequestMsg flowRequest, FlowEditSession session);

  void checkStatusAndSendFlowCompleteTelemetry(
      FlowState flowState, FlowEditSession flowEditSession);

  void sendDocumentUpdatedTelemetry(LoomDoc doc, boolean updateCleanModelsFlag, FlowEditSession session);

  public boolean startEndeavour();

  /**
   * The publish outcome travels in isSuccess, so failed publishes go through this same call as
   * successful ones.
   */
  public void sendFlowPublishedTelemetry(
      boolean isSuccess,
      MaestroSoftwareVersion savedSoftwareVersion,
      String flowId,
      String projectId,
      String destinationProject,
      boolean shouldDisplayAmplitudePublishTelemetry,
      String serverFlowId,
      String publishName,
      String originalPublishId,
      String destinationServer,
      FlowEditSession flowEditSession);

  /**
   * The only method here declaring a checked exception, so callers must catch or propagate
   * InvalidMaestroDocumentException.
   */
  public void sendOutputNodeRunStartedTelemetry(
      FlowState flowState,
      FullFlowMetadata fullFlowMetadata,
      FlowRequestMsg flowRequest,
      FlowEditSession flowEditSession)
      throws InvalidMaestroDocumentException;

  void checkStatusAndSendOutputNodeRunCompletedTelemetry(
      FlowState flowState, FlowEditSession flowEditSession);
}
