/*
 * Resumes linked tasks when a flow run ends. onReceive is a chain of early returns: the
 * linked-task feature flag must be on, and the ResourceChanged payload and its packed
 * FlowResourceChangedPayload must parse. The event type must be one of the three handled lifecycle
 * events, linked-task scheduling must be enabled for the site, and the flow payload must carry
 * both a task id and a background job id. Only then does it ask the linked task service, acting as
 * the site's service-process user, to continue any linked task tied to that task and background
 * job.
 */
package com.elverel.domain.linkedtasks.notifications;

import com.google.common.collect.ImmutableSet;
import com.google.protobuf.InvalidProtocolBufferException;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload;
import com.vallalor.messagebus.client.shared.exceptions.MessageParseException;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;
import com.vallalor.messagebus.resourcechanged.v1.ResourceChanged;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.flows.metadata.FlowLifeCycleEventType;
import com.elverel.domain.linkedtasks.ILinkedTaskService;
import com.elverel.domain.site.ISite;
import com.elverel.domain.site.ISiteService;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.messagebus.utils.MessageBusUtils;

import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Receives FlowResourceChangedPayload messages from the topic "vizportal-flow-events" and resumes any linked tasks that need to be resumed.
 */
public class LinkedTaskFlowEventsReceiver implements ISubscriber {

  private final IAuthorizationService m_authorizationService;
  private final ISiteService m_siteService;
  private final ILinkedTaskService m_linkedTaskService;
  private final Logger m_logger = LoggerFactory.getLogger(LinkedTaskFlowEventsReceiver.class);

  /**
   * Event types arrive as strings, so the enum constants are turned into their toString names,
   * giving a set of the names for Completed, Cancelled and SuspendedSkipped.
   */
  private static final Set<String> S_HANDLED_EVENTS = ImmutableSet.of(
      FlowLifeCycleEventType.Completed,
      FlowLifeCycleEventType.Cancelled,
      FlowLifeCycleEventType.SuspendedSkipped)
      .stream().map(FlowLifeCycleEventType::toString).collect(Collectors.toSet());

  public LinkedTaskFlowEventsReceiver(
      IAuthorizationService authorizationService,
      ISiteService siteService,
      ILinkedTaskService linkedTaskService) {
    m_authorizationService = authorizationService;
    m_siteService = siteService;
    m_linkedTaskService = linkedTaskService;
  }

  @Override
  public void onReceive(Message message) {
    // The flag is checked before parsing, so while it is off even unparseable messages are dropped
    // quietly instead of raising MessageParseException.
    if (!m_linkedTaskService.isLinkedTaskFeatureFlagEnabled()) {
      // if someone turned off the feature flag then there's nothing to do.
      m_logger.debug("Linked Task feature flag disabled, returning early.");
      return;
    }

    m_logger.info("Received message id {} from topic {}", message.getMessageId(), message.getTopic());

    ResourceChanged resourceChanged;
    FlowResourceChangedPayload flowChanged;
    try {
      resourceChanged = MessageBusUtils.readMessagePayload(message, ResourceChanged.class, ResourceChanged.parser());
      // The inner payload is a protobuf Any, and unpack throws InvalidProtocolBufferException when
      // it holds another message type, so both parse failures share the handler below.
      flowChanged = resourceChanged.getPayload().unpack(FlowResourceChangedPayload.class);
    } catch (InvalidProtocolBufferException e) {
      throw new MessageParseException("LinkedTaskFlowEventsReceiver processing failed: error trying to parse message payload", e);
    }

    TableauResourceIdentifier tableauResourceId = resourceChanged.getResource();

    String siteId;
    String flowLuid;
    String eventType;

    eventType = resourceChanged.getEventType();

    // Filtering by event type comes before any site lookup, so unhandled events make no service
    // calls.
    if (!S_HANDLED_EVENTS.contains(resourceChanged.getEventType())) {
      m_logger.debug("{} event not handled by linked tasks, skipping.", eventType);
      return;
    }

    siteId = tableauResourceId.getSiteLuid();
    ISite site = m_siteService.getSiteByLuid(siteId);

    // This per-site gate is checked with the internal site id, resolved from the LUID just above.
    if (!m_linkedTaskService.isLinkedTaskSchedulingEnabled(site.getId())) {
      m_logger.info("Linked task scheduling disabled for {}, returning early.", site.getId());
      return;
    }

    flowLuid = tableauResourceId.getResourceLuid();
    // The placeholder only feeds the log lines below, since flowLuid is used for logging and
    // nothing else.
    flowLuid = flowLuid == null ? "NOT FOUND" : flowLuid;

    m_logger.info("Received {} flow event for site {} flow {}", eventType, siteId, flowLuid);
    IAuthenticatedUser authUser = m_authorizationService.getAuthenticatedServiceProcessUser(site.getId());

    if (!flowChanged.hasTaskId()) {
      // This message doesn't have a task attached so it isn't part of a linked tasks. Proceed to the next message.
      m_logger.debug("No task for flow {}, not part of a linked task.", flowLuid);
      return;
    }
    if (!flowChanged.hasBackgroundJobId()) {
      // A flow that is part of a linked task is expected to have a background job id. Proceed to the next message.
      m_logger.warn("No background job id found for flow {}.", flowLuid);
      return;
    }

    // The has-checks above guard these reads; each field is a wrapper message whose getValue
    // yields the int id.
    int taskId = flowChanged.getTaskId().getValue();
    int backgroundJobId = flowChanged.getBackgroundJobId().getValue();
    m_logger.info("Received flow run event {} with task {} and background job id {}", eventType, taskId, backgroundJobId);

    // Whether a linked task actually exists for this task and job pair is left to the service, so
    // a task outside any linked chain still reaches this call.
    m_linkedTaskService.continueLinkedTaskIfExistsForBackgroundJob(authUser, taskId, backgroundJobId);
  }
}
