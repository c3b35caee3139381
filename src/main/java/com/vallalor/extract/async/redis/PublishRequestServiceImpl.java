/*
 * Connects Redis pub/sub to per-service request handlers. The publish methods encode a Request as
 * a protobuf message and publish its bytes on the configured issue or cancel channel. Two
 * subscriptions decode incoming messages and pass each one to the handler registered under the
 * message's service name. The subscriptions start on the thread pool when the server-ready
 * notifier fires, and they are reported as ready only after Redis confirms both channels. init
 * must run first so the listener and health reporting are registered; destroy unsubscribes,
 * cancels the blocking subscribe tasks and unregisters both.
 */
package com.vallalor.extract.async.redis;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.StringValue;
import com.google.protobuf.Timestamp;
import com.vallalor.asyncservice.request.v1.AsyncServiceCancelRequestProtobuf;
import com.vallalor.asyncservice.request.v1.AsyncServiceIssueRequestProtobuf;
import com.vallalor.extract.async.RequestHandler;
import com.vallalor.extract.async.entity.Request;
import com.vallalor.extract.async.exception.RequestNotFoundException;
import com.vallalor.extract.async.persist.service.RequestService;
import com.vallalor.extract.engine.ServerReadyListener;
import com.vallalor.extract.engine.grpc.ServerReadyNotifier;
import com.vallalor.extract.engine.health.HealthCheckService;
import com.vallalor.extract.engine.health.HealthReportingServer;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

import redis.clients.jedis.BinaryJedisPubSub;
import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

@Service
public class PublishRequestServiceImpl implements PublishRequestService, HealthReportingServer {

  private static final Logger LOGGER = LoggerFactory.getLogger(PublishRequestServiceImpl.class);

  /**
   * Keyed by the service name carried in each message. It is a ConcurrentHashMap because
   * subscriber threads read it while register and unregister calls may come from other threads.
   */
  private final Map<String, RequestHandler<?>> requestHandlers;

  private final RequestService            requestService;
  private final BinaryJedisPubSub         cancelPubSub;
  private final BinaryJedisPubSub         requestPubSub;
  private final JedisPool                 jedisPool;
  /**
   * The channel names are held as UTF-8 bytes because the binary Jedis API reports the channel as
   * a byte array, which the callbacks compare with Arrays.equals.
   */
  private final byte[]                    jedisCancelChannel;
  private final byte[]                    jedisRequestChannel;
  private final ExecutorService           threadPool;
  private final ServerReadyListener       serverReadyListener;
  /**
   * Counts the channels that still await subscription confirmation, starting at 2. The second
   * onSubscribe for a matching channel brings it to zero.
   */
  private final AtomicInteger             subscribeCounter;
  /**
   * Set once Redis confirms the subscription. destroy clears it with compareAndSet, so each
   * channel is unsubscribed at most once.
   */
  private final AtomicBoolean             requestSubscribed;
  private final AtomicBoolean             cancelSubscribed;
  private final HealthCheckService        healthCheckService;
  private final ServerReadyNotifier       serverReadyNotifier;

  /**
   * Assigned by subscribe on the notifier's thread. It is null until the server-ready event, and
   * destroy checks for that.
   */
  private Future<?>         requestSubscribeFuture;
  private Future<?>         cancelSubscribeFuture;
  /**
   * Volatile because a subscriber callback thread writes it while the health check reads it from
   * another thread.
   */
  private volatile boolean  canServe;

  @Autowired
  public PublishRequestServiceImpl(
      RequestService requestService,
      JedisPool jedisPool,
      @Value("${async.request.issue.topic}") String requestTopic,
      @Value("${async.request.cancel.topic}") String cancelTopic,
      @Qualifier("AsyncServiceRequestThreadPool") ExecutorService threadPool,
      HealthCheckService healthCheckService,
      ServerReadyNotifier serverReadyNotifier) {
    this.requestService = requestService;
    this.jedisPool = jedisPool;
    this.jedisRequestChannel = requestTopic.getBytes(StandardCharsets.UTF_8);
    this.jedisCancelChannel = cancelTopic.getBytes(StandardCharsets.UTF_8);
    this.threadPool = threadPool;
    this.healthCheckService = healthCheckService;
    this.serverReadyNotifier = serverReadyNotifier;

    // 2 pub-sub needs subscribe.
    this.subscribeCounter = new AtomicInteger(2);
    this.canServe = false;
    this.requestHandlers = new ConcurrentHashMap<>(1);
    // A single listener instance is kept so that destroy can unregister the same object that init
    // registered.
    this.serverReadyListener = this::subscribe;
    this.requestSubscribed = new AtomicBoolean(false);
    this.cancelSubscribed = new AtomicBoolean(false);
    // Jedis calls these callbacks on the pool thread blocked inside jedis.subscribe for the
    // request channel.
    this.requestPubSub = new BinaryJedisPubSub() {
      @Override
      public void onMessage(byte[] channel, byte[] message) {
        if (Arrays.equals(channel, jedisRequestChannel)) {
          LOGGER.debug("Got message on request channel. process it.");
          // Any Throwable from decoding or from a handler is only logged, so one bad message does
          // not propagate out of the listener.
          try {
            onReceivedRequestMessage(message);
          } catch (Throwable exp) {
            LOGGER.error("Error happened when process message.", exp);
          }
        } else {
          LOGGER.debug("Got message but no for request channel, ignore it.");
        }

        super.onMessage(channel, message);
      }

      @Override
      public void onSubscribe(byte[] channel, int subscribedChannels) {
        if (Arrays.equals(channel, jedisRequestChannel)) {
          LOGGER.info("Request channel on Redis subscribed, subscribed channels: {}",
              subscribedChannels);
          requestSubscribed.set(true);
          // Either channel may be confirmed first. For example, request confirms and the counter
          // goes from 2 to 1, then cancel confirms and it goes from 1 to 0, so only the later
          // callback turns canServe on.
          if (subscribeCounter.decrementAndGet() == 0) {
            canServe = true;
          }
        } else {
          LOGGER.debug("Channel on Redis subscribed, but not for request channel, ignore it.");
        }
        super.onSubscribe(channel, subscribedChannels);
      }
    };

    // Mirrors requestPubSub for the cancel channel and shares the same counter, so readiness needs
    // both subscriptions.
    this.cancelPubSub = new BinaryJedisPubSub() {
      @Override
      public void onMessage(byte[] channel, byte[] message) {
        if (Arrays.equals(channel, jedisCancelChannel)) {
          LOGGER.debug("Got message on cancel channel. process it.");
          try {
            onReceivedCancelMessage(message);
          } catch (Throwable exp) {
            LOGGER.error("Error happened when process message.", exp);
          }
        } else {
          LOGGER.debug("Got message but no for cancel channel, ignore it.");
        }
        super.onMessage(channel, message);
      }

      @Override
      public void onSubscribe(byte[] channel, int subscribedChannels) {
        if (Arrays.equals(channel, jedisCancelChannel)) {
          LOGGER.info("Cancel channel on Redis subscribed, subscribed channels: {}",
              subscribedChannels);
          cancelSubscribed.set(true);
          if (subscribeCounter.decrementAndGet() == 0) {
            canServe = true;
          }
        } else {
          LOGGER.debug("Channel on Redis subscribed, but not for cancel channel, ignore it.");
        }
        super.onSubscribe(channel, subscribedChannels);
      }
    };
  }

  @PostConstruct
  public void init() {
    // Subscribing is deferred until the notifier invokes serverReadyListener. Until then no
    // channel is subscribed and canServe stays false.
    this.serverReadyNotifier.registerListener(this.serverReadyListener);
    this.healthCheckService.registerHealthReportingServer(this);
  }

  @PreDestroy
  public void destroy() {
    // Only a subscription that Redis confirmed is unsubscribed, and running destroy a second time
    // does nothing here.
    if (this.requestSubscribed.compareAndSet(true, false)) {
      try {
        // Unsubscribing makes the blocking jedis.subscribe call return, which ends the task and
        // closes its pooled connection through try-with-resources.
        this.requestPubSub.unsubscribe(this.jedisRequestChannel);
      } catch (Throwable exp) {
        LOGGER.warn("Error happened when try to unsubscribe request channel.", exp);
      }
      // If the task is still running after the unsubscribe, it is interrupted.
      if (this.requestSubscribeFuture != null && !this.requestSubscribeFuture.isDone()) {
        this.requestSubscribeFuture.cancel(true);
      }
    }

    if (this.cancelSubscribed.compareAndSet(true, false)) {
      try {
        this.cancelPubSub.unsubscribe(this.jedisCancelChannel);
      } catch (Throwable exp) {
        LOGGER.warn("Error happened when try to unsubscribe cancel channel.", exp);
      }
      if (this.cancelSubscribeFuture != null && !this.cancelSubscribeFuture.isDone()) {
        this.cancelSubscribeFuture.cancel(true);
      }
    }
    this.serverReadyNotifier.unregisterListener(this.serverReadyListener);
    this.healthCheckService.unregisterHealthReportingServer(this);
  }

  /**
   * jedis.subscribe blocks for the life of the subscription, so each channel gets its own pool
   * task and its own borrowed connection. A failure is only logged. In that case the counter never
   * reaches zero and canServe stays false.
   */
  private void subscribe() {
    this.requestSubscribeFuture = this.threadPool.submit(
        () -> {
          try (Jedis jedis = this.jedisPool.getResource()) {
            LOGGER.info("Subscribe issue request pub/sub on redis issue request channel");
            jedis.subscribe(this.requestPubSub, this.jedisRequestChannel);
          } catch (Throwable exp) {
            LOGGER.error("Error happened during subscribe request channel on Redis.", exp);
          }
        }
    );

    this.cancelSubscribeFuture = this.threadPool.submit(
        () -> {
          try (Jedis jedis = this.jedisPool.getResource()) {
            LOGGER.info("Subscribe cancel request pub/sub on redis cancel request channel");
            jedis.subscribe(this.cancelPubSub, this.jedisCancelChannel);
          } catch (Throwable exp) {
            LOGGER.error("Error happened during subscribe cancel channel on Redis.", exp);
          }
        }
    );
  }

  @Override
  public void publishCancelRequest(Request<?> request, UUID acceptNode, UUID userLuid,
      String reason) {
    LOGGER.info("Publish cancel request with luid: {}", request.getLuid());
    AsyncServiceCancelRequestProtobuf.CancelRequest.Builder messageBuilder =
        AsyncServiceCancelRequestProtobuf.CancelRequest.newBuilder();
    // createdAt is a LocalDateTime read as UTC, and only whole seconds are sent. For example, 30.5
    // seconds past the minute is published as 30, and the receiver sees zero nanos.
    messageBuilder.setLuid(request.getLuid().toString())
        .setSiteLuid(request.getSiteLuid().toString())
        .setServiceName(request.getRequestType())
        .setCreateTime(Timestamp.newBuilder()
            .setSeconds(request.getCreatedAt().toEpochSecond(ZoneOffset.UTC))
            .build());
    // Optional fields are set only when non-null, because generated protobuf setters reject null.
    // The receiver treats an absent acceptNodeId or an empty userLuid as null.
    if (acceptNode != null){
      messageBuilder.setAcceptNodeId(StringValue.newBuilder().setValue(acceptNode.toString()));
    }
    if (userLuid != null){
      messageBuilder.setUserLuid(userLuid.toString());
    }

    // The reason field exists only on cancel messages. A null reason arrives as an empty string.
    if (reason != null){
      messageBuilder.setReason(reason);
    }
    AsyncServiceCancelRequestProtobuf.CancelRequest req = messageBuilder.build();
    byte[] message = req.toByteArray();
    // The connection goes back to the pool when the try block closes. Publish exceptions are not
    // caught and reach the caller.
    try (Jedis jedis = this.jedisPool.getResource()) {
      jedis.publish(this.jedisCancelChannel, message);
    }
  }

  @Override
  public void publishRequest(Request<?> request, UUID acceptNode, UUID userLuid) {
    LOGGER.info("Publish request with luid: {}", request.getLuid());
    AsyncServiceIssueRequestProtobuf.Request.Builder messageBuilder =
        AsyncServiceIssueRequestProtobuf.Request.newBuilder();
    messageBuilder.setLuid(request.getLuid().toString())
        .setSiteLuid(request.getSiteLuid().toString())
        .setServiceName(request.getRequestType())
        .setCreateTime(Timestamp.newBuilder()
            .setSeconds(request.getCreatedAt().toEpochSecond(ZoneOffset.UTC))
            .build());
    if (acceptNode != null){
      messageBuilder.setAcceptNodeId(StringValue.newBuilder().setValue(acceptNode.toString()));
    }
    if (userLuid != null){
      messageBuilder.setUserLuid(userLuid.toString());
    }
    AsyncServiceIssueRequestProtobuf.Request req = messageBuilder.build();
    byte[] message = req.toByteArray();
    try (Jedis jedis = this.jedisPool.getResource()) {
      jedis.publish(this.jedisRequestChannel, message);
    }
  }

  /**
   * T only ties the looked-up Request to the handler's type. The stored request is looked up
   * before the handler is chosen.
   */
  private <T> void onReceivedCancelMessage(byte[] message) {
    try {
      AsyncServiceCancelRequestProtobuf.CancelRequest cancelRequest =
          AsyncServiceCancelRequestProtobuf.CancelRequest.parseFrom(message);
      LOGGER.debug("Get message that contains cancel request: {}", cancelRequest);
      // UUID.fromString throws IllegalArgumentException on a malformed id. That is not caught here
      // and ends up in the onMessage catch.
      UUID requestId = UUID.fromString(cancelRequest.getLuid());
      UUID siteLuid = UUID.fromString(cancelRequest.getSiteLuid());
      // In proto3 an unset string reads as empty, so an empty userLuid maps back to the null that
      // publishCancelRequest skipped.
      UUID userLuid = cancelRequest.getUserLuid().isEmpty() ?
          null : UUID.fromString(cancelRequest.getUserLuid());
      String serviceName = cancelRequest.getServiceName();
      // Throws RequestNotFoundException when no stored request matches. That skips handler
      // dispatch entirely.
      Request<T> req = this.requestService.findRequest(requestId, serviceName, siteLuid);
      String reason = cancelRequest.getReason();
      UUID acceptNode = cancelRequest.hasAcceptNodeId() ?
          UUID.fromString(cancelRequest.getAcceptNodeId().getValue()) : null;

      // Rebuilds a UTC LocalDateTime from the message createTime, including nanos, and gives null
      // when the field is absent.
      LocalDateTime acceptTime = cancelRequest.hasCreateTime() ?
          Instant.ofEpochSecond(cancelRequest.getCreateTime().getSeconds(),
              cancelRequest.getCreateTime().getNanos())
              .atOffset(ZoneOffset.UTC).toLocalDateTime() : null;

      @SuppressWarnings("unchecked") RequestHandler<T> handler =
          (RequestHandler<T>) this.requestHandlers.get(serviceName);

      if (handler != null) {
        // The handler returns false when the request is not being processed on this node, which is
        // only logged.
        if (handler.onCancelRequest(req, userLuid, reason, acceptNode, acceptTime)) {
          LOGGER.debug("Cancel request been handled.");
        } else {
          LOGGER.debug("Request: {} not processing here, ignore it.", req.getLuid());
        }
      } else {
        LOGGER.error("Cannot find cancel request handler for service name: {}", serviceName);
      }
    } catch (RequestNotFoundException exp) {
      // A missing request record is treated as an expected case and logged at info rather than as
      // an error.
      LOGGER.info("Didn't find request, probably already completed.");
      LOGGER.debug("Exception stack: ", exp);
    } catch (InvalidProtocolBufferException exp) {
      // Cannot unpack to cancel request, ignore it.
      LOGGER.warn("Cannot unpack request from message content, skip it.", exp);
    }
  }

  /**
   * Unlike the cancel path, this path does not load the stored request. It passes only the id,
   * user, node and time, and it reads no site luid from the message.
   */
  private <T> void onReceivedRequestMessage(byte[] message) {
    try {
      AsyncServiceIssueRequestProtobuf.Request request =
          AsyncServiceIssueRequestProtobuf.Request.parseFrom(message);
      LOGGER.debug("Get message that contains request: {}", request);
      UUID requestId = UUID.fromString(request.getLuid());
      UUID userLuid = request.getUserLuid().isEmpty() ?
          null : UUID.fromString(request.getUserLuid());
      String serviceName = request.getServiceName();
      UUID acceptNode = request.hasAcceptNodeId() ?
          UUID.fromString(request.getAcceptNodeId().getValue()) : null;

      // Same seconds-plus-nanos decoding as the cancel path. The sender always sets createTime
      // with whole seconds only.
      LocalDateTime acceptTime = request.hasCreateTime() ?
          Instant.ofEpochSecond(request.getCreateTime().getSeconds(),
              request.getCreateTime().getNanos())
              .atOffset(ZoneOffset.UTC).toLocalDateTime() : null;

      @SuppressWarnings("unchecked") RequestHandler<T> handler =
          (RequestHandler<T>) this.requestHandlers.get(serviceName);

      if (handler != null) {
        // Which node handles the request is left to the handler, which receives acceptNode (null
        // meaning any node).
        handler.onGetRequest(requestId, userLuid, acceptNode, acceptTime);
      } else {
        LOGGER.error("Cannot find request handler for service name: {}", serviceName);
      }
    } catch (InvalidProtocolBufferException exp) {
      // Cannot unpack to Request, ignore it.
      LOGGER.warn("Cannot unpack request from message content, skip it.", exp);
    }
  }

  @Override
  public boolean canServe() {
    // Health reporting depends on this value. It becomes true only after both channels are
    // confirmed.
    return this.canServe;
  }

  @Override
  public <T> void registerRequestHandler(String serviceName, RequestHandler<T> handler) {
    // A second registration under the same service name replaces the earlier handler.
    this.requestHandlers.put(serviceName, handler);
  }

  @Override
  public void unregisterRequestHandler(String serviceName) {
    // Once the handler is removed, messages for that service are logged as errors and dropped.
    this.requestHandlers.remove(serviceName);
  }

  /**
   * Package-private accessors give same-package code direct access to the pub-sub objects and
   * subscribe futures.
   */
  BinaryJedisPubSub getCancelPubSub() {
    return this.cancelPubSub;
  }

  BinaryJedisPubSub getRequestPubSub() {
    return this.requestPubSub;
  }

  Future<?> getRequestSubscribeFuture() {
    return this.requestSubscribeFuture;
  }

  Future<?> getCancelSubscribeFuture() {
    return this.cancelSubscribeFuture;
  }
}
