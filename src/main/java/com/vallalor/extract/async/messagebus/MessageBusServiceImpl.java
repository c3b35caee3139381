/*
 * Connects asynchronous requests to a message bus topic. On the issuing side it publishes requests
 * as protobuf messages; on the consuming side it pulls them from a scaling-group subscription and
 * later renews, deletes or forgets them. Subscription waits until the server-ready notifier fires,
 * and that same event makes the health check report ready. A concurrent map from request luid to
 * bus message id links the calls: retrieveRequest fills it, so pingRequest and completeRequest for
 * a luid work only on the instance that retrieved it, and only until completeRequest or
 * abortRequest removes the entry.
 */
package com.vallalor.extract.async.messagebus;

import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.StringValue;
import com.google.protobuf.Timestamp;
import com.vallalor.asyncservice.request.v1.AsyncServiceIssueRequestProtobuf;
import com.vallalor.extract.async.entity.Request;
import com.vallalor.extract.async.exception.CodecException;
import com.vallalor.extract.engine.ServerReadyListener;
import com.vallalor.extract.engine.grpc.ServerReadyNotifier;
import com.vallalor.extract.engine.health.HealthCheckService;
import com.vallalor.extract.engine.health.HealthReportingServer;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.client.subscriber.models.ScalingGroup;
import com.vallalor.messagebus.client.subscriber.models.SessionTimeout;
import com.vallalor.messagebus.client.subscriber.models.Subscription;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.messagebus.envelope.v1.Envelope;

import java.time.ZoneOffset;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service("asyncMessageBusService")
public class MessageBusServiceImpl implements MessageBusService, HealthReportingServer {
  private static final Logger LOGGER = LoggerFactory.getLogger(MessageBusServiceImpl.class);
  private final String issueRequestTopic;
  private final String issueRequestScalingGroupName;
  /**
   * retrieveRequest writes to this map while ping, complete and abort read or clear it, possibly
   * from different threads, hence the concurrent map.
   */
  private final Map<UUID, String> requestLuidToMessageIdMapping;
  private final ServerReadyNotifier serverReadyNotifier;
  private final ServerReadyListener serverReadyListener;
  private final Subscription issueRequestSubscription;
  private final MessageBusClient messageBusClient;
  private final HealthCheckService healthCheckService;
  /**
   * Set once the subscription is made, and returned by canServe for health reporting.
   */
  private boolean ready;

  @Autowired
  public MessageBusServiceImpl(
      @Value("${async.request.issue.topic}") String issueRequestTopic,
      @Value("${async.request.issue.scaling.group}") String issueRequestScalingGroupName,
      ServerReadyNotifier serverReadyNotifier,
      HealthCheckService healthCheckService,
      @Value("${extractservice.service.name}") String serviceName) {
    this.issueRequestTopic = issueRequestTopic;
    this.serverReadyNotifier = serverReadyNotifier;
    this.requestLuidToMessageIdMapping = new ConcurrentHashMap<>();
    this.healthCheckService = healthCheckService;

    this.issueRequestScalingGroupName = issueRequestScalingGroupName;
    ScalingGroup issueRequestScalingGroup = new ScalingGroup(issueRequestScalingGroupName);
    // Kept as a field so destroy can unregister the same listener instance that init registered.
    serverReadyListener = this::subscript;
    this.issueRequestSubscription = new Subscription(issueRequestTopic, issueRequestScalingGroup);
    this.messageBusClient = MessageBusClient.getInstance(serviceName);
    this.ready = false;
  }

  @PostConstruct
  public void init() {
    // Registers the listener that later calls subscript; until that call, canServe reports false.
    serverReadyNotifier.registerListener(serverReadyListener);
    healthCheckService.registerHealthReportingServer(this);
  }

  private void subscript() {
    LOGGER.info("Subscribe to {}", issueRequestTopic);
    messageBusClient.subscribe(issueRequestSubscription);
    // Set only after subscribe returns; if subscribe throws, the service keeps reporting not
    // ready.
    ready = true;
  }

  @PreDestroy
  public void destroy() {
    LOGGER.debug("Cancel all waiting job.");
    serverReadyNotifier.unregisterListener(serverReadyListener);
    healthCheckService.unregisterHealthReportingServer(this);
  }

  @Override
  public void publishRequest(String publisher_name, Request<?> request) {
    LOGGER.info("Publish request with luid: {} for publisher: {}", request.getLuid(), publisher_name);
    AsyncServiceIssueRequestProtobuf.Request.Builder messageBuilder
        = AsyncServiceIssueRequestProtobuf.Request.newBuilder();
    // luid and siteLuid are used without null checks, which the Request constructor enforces.
    // createdAt is treated as UTC and cut to whole seconds, so 12:00:05.9 becomes the epoch second
    // of 12:00:05 UTC.
    messageBuilder.setLuid(request.getLuid().toString())
        .setSiteLuid(request.getSiteLuid().toString())
        .setServiceName(request.getRequestType())
        .setCreateTime(Timestamp.newBuilder()
            .setSeconds(request.getCreatedAt().toEpochSecond(ZoneOffset.UTC))
            .build());

    // Optional fields are set only when present and are otherwise left unset in the message.
    if (request.getReceivedBy() != null) {
      messageBuilder
          .setAcceptNodeId(StringValue.newBuilder()
              .setValue(request.getReceivedBy().toString())
              .build());
    }

    if (request.getExpireAt() != null) {
      messageBuilder.setExpireTime(Timestamp.newBuilder()
          .setSeconds(request.getExpireAt().toEpochSecond(ZoneOffset.UTC))
          .build());
    }

    if (request.getOwnerLuid() != null) {
      messageBuilder.setUserLuid(request.getOwnerLuid().toString());
    }

    AsyncServiceIssueRequestProtobuf.Request req = messageBuilder.build();
    // Any.pack records the protobuf type URL alongside the bytes, and unpack later checks it.
    messageBusClient.publish(this.issueRequestTopic, Any.pack(req));
    LOGGER.debug("Publish request with luid {} complete.", request.getLuid());
  }

  @Override
  public AsyncServiceIssueRequestProtobuf.Request retrieveRequest() {
    LOGGER.debug("Retrieving message ...");
    // Any error, including a CodecException or a malformed luid from convertRequest, ends as null,
    // the same result as an empty poll.
    try {
      Message message = this.messageBusClient.getMessage(issueRequestSubscription);
      // Nothing here. normally returned after callback timeout.
      return (message == null) ? null : convertRequest(message);
    } catch (Throwable exp) {
      // When any exception happens, let polling job run as normal.
      LOGGER.info("Error happened when retrieve request, return null");
      LOGGER.debug("Exception: ", exp);
      return null;
    }
  }

  @Override
  public void pingRequest(UUID requestLuid, int timeout) {
    LOGGER.debug("Ping request with luid: {}", requestLuid);
    // The map holds only messages this instance retrieved and has not yet completed or aborted.
    String messageId = requestLuidToMessageIdMapping.get(requestLuid);
    if (messageId == null) {
      LOGGER.debug("Cannot find original message id for request luid: {}", requestLuid);
      throw new IllegalArgumentException("No message id for giving request.");
    }
    LOGGER.trace("Find message id: {} for request luid: {}, renew it on message bus server.",
        messageId, requestLuid);
    // Generate session timeout object.
    SessionTimeout sessionTimeout = new SessionTimeout.Builder(issueRequestTopic,
        issueRequestScalingGroupName, messageId, timeout).build();
    try {
      messageBusClient.renewSession(sessionTimeout);
    } catch (RuntimeException exp) {
      // The map is checked again after the failure. If complete or abort removed the luid
      // meanwhile, the renewal failure is expected and swallowed; otherwise it propagates.
      if (requestLuidToMessageIdMapping.containsKey(requestLuid)) {
        throw exp;
      } else {
        LOGGER.debug("Request already completed, ignore this exception.");
        LOGGER.trace("Exception trace", exp);
      }
    }
  }

  @Override
  public void completeRequest(UUID requestLuid) {
    LOGGER.debug("Completing request with luid: {}", requestLuid);
    // The entry is removed before the delete, so a concurrent ping sees it gone and ignores its
    // own failed renewal; if deleteMessage throws, the mapping is already lost.
    String messageId = requestLuidToMessageIdMapping.remove(requestLuid);
    if (messageId == null) {
      LOGGER.debug("Cannot find original message id for request luid: {}", requestLuid);
      throw new IllegalArgumentException("No message id for giving request.");
    }
    LOGGER.trace("Find message id: {} for request luid: {}", messageId, requestLuid);
    LOGGER.debug("Deleting message with id: {} from message bus server.", messageId);
    messageBusClient.deleteMessage(this.issueRequestSubscription, messageId);
  }

  @Override
  public void abortRequest(UUID requestLuid) {
    LOGGER.debug("Aborting request with luid: {}", requestLuid);
    // Unlike completeRequest, the bus message is not deleted, and a missing luid is only logged,
    // never thrown.
    String messageId = requestLuidToMessageIdMapping.remove(requestLuid);
    if (messageId == null) {
      LOGGER.debug("Cannot find original message id for request luid: {}", requestLuid);
    }
    LOGGER.debug("Message id {} for request liud {} removed.", messageId, requestLuid);
  }

  private AsyncServiceIssueRequestProtobuf.Request convertRequest(Message message) {
    try {
      // The bus payload is an Envelope whose Any payload must hold
      // AsyncServiceIssueRequestProtobuf.Request; a different packed type also makes unpack throw
      // InvalidProtocolBufferException.
      Envelope envelope = Envelope.parseFrom(message.getPayload());
      AsyncServiceIssueRequestProtobuf.Request request = envelope.getPayload()
          .unpack(AsyncServiceIssueRequestProtobuf.Request.class);
      LOGGER.debug("Get message with id {} contains request: {}",
          message.getMessageId(),
          request);
      // UUID.fromString throws IllegalArgumentException on a malformed luid, in which case no
      // mapping is stored; a repeated luid overwrites the earlier message id.
      requestLuidToMessageIdMapping.put(UUID.fromString(request.getLuid()), message.getMessageId());
      return request;
    } catch (InvalidProtocolBufferException exp) {
      throw new CodecException("Cannot unpack request from message content", exp);
    }
  }

  @Override
  public boolean canServe() {
    return ready;
  }
}
