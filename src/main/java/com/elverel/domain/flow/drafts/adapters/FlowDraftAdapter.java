/*
 * Builds the protobuf view of a flow draft for a given user. It copies the draft's own fields and
 * adds data looked up from the project and flow services. Project details are best-effort: a
 * permission failure is logged and the message is built without them. Flow details are added only
 * when the draft is linked to a flow. The optional data IDs, name and publish time are copied only
 * when set, because protobuf setters reject null. Dates become protobuf Timestamps through a
 * shared helper.
 */
package com.elverel.domain.flow.drafts.adapters;

import com.google.protobuf.Timestamp;
import com.elverel.domain.content.flows.IFlow;
import com.elverel.domain.content.flows.IFlowService;
import com.elverel.domain.content.flows.drafts.IFlowDraft;
import com.elverel.domain.content.projects.IProject;
import com.elverel.domain.content.projects.IProjectService;
import com.elverel.domain.content.protobuf.FlowDraft;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.user.IAuthenticatedUser;

import java.time.Instant;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FlowDraftAdapter {

  private static final Logger S_LOGGER = LoggerFactory.getLogger(FlowDraftAdapter.class);

  private final IFlowService m_flowService;
  private final IProjectService m_projectService;

  @Autowired
  public FlowDraftAdapter(IFlowService flowService, IProjectService projectService) {
    m_flowService = flowService;
    m_projectService = projectService;
  }

  public FlowDraft toProtobuf(IAuthenticatedUser user, IFlowDraft flowDraft) {
    // createdAt and updatedAt go through dateToTimestamp without a null check, so both must be
    // non-null. The content version is sent as a decimal string, so 7 becomes "7".
    FlowDraft.Builder builder =
        FlowDraft.newBuilder()
            .setDraftLuid(flowDraft.getLuid())
            .setVersion(Integer.toString(flowDraft.getContentVersion()))
            .setUpdatedAt(dateToTimestamp(flowDraft.getUpdatedAt()))
            .setCreatedAt(dateToTimestamp(flowDraft.getCreatedAt()))
            .setDraftLuid(flowDraft.getLuid())
            .setIsVirtual(flowDraft.getIsVirtualDraft());
    // Only PermissionDeniedException is caught here; any other failure from the project lookup
    // propagates to the caller.
    try {
      IProject project = m_projectService.getProject(user, flowDraft.getParentProjectId());
      builder.setProjectLuid(project.getLuid());
      builder.setProjectVizportalUrlId(project.getId());
      builder.setProjectName(project.getName());
    } catch (PermissionDeniedException e) {
      // User doesn't have permission on the project. Continue on.
      S_LOGGER.warn("User {} dont have permission on flow draft's project id {}.", user.getUserId(), flowDraft.getParentProjectId());
    }
    // The flow lookup has no try block, so a failure there propagates instead of being skipped.
    // The numeric flow ID is sent as a string alongside the flow's LUID and content version.
    if (flowDraft.getFlowId() != null) {
      IFlow flow = m_flowService.getFlow(user, flowDraft.getFlowId());
      builder.setFlowLuid(flow.getLuid());
      builder.setFlowRevision(Integer.toString(flow.getContentVersion()));
      builder.setFlowId(Integer.toString(flowDraft.getFlowId()));
    }
    if (flowDraft.getDocumentDataId() != null) {
      builder.setDocumentDataId(flowDraft.getDocumentDataId());
    }
    if (flowDraft.getPackagedFilesDataId() != null) {
      builder.setPackagedFilesDataId(flowDraft.getPackagedFilesDataId());
    }
    if (flowDraft.getName() != null) {
      builder.setDraftName(flowDraft.getName());
    }
    if (flowDraft.getPublishedAt() != null) {
      builder.setPublishedAt(dateToTimestamp(flowDraft.getPublishedAt()));
    }
    return builder.build();
  }

  /**
   * Keeps full precision as epoch seconds plus the nanosecond remainder: an Instant 1.5 s after
   * the epoch gives seconds 1 and nanos 500000000.
   */
  private Timestamp dateToTimestamp(Date date) {
    Instant instant = date.toInstant();
    return Timestamp.newBuilder().setSeconds(instant.getEpochSecond()).setNanos(instant.getNano()).build();
  }
}
