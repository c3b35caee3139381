/*
 * Defines the string names of service metrics, grouped by operation: deleting and getting
 * messages, subscribing, unsubscribing, publishing, receiving, restoration retries and synthetic
 * checks. The delete and get message names are built at class initialization by join, which
 * appends ".success" or ".fail" to a base path. The other names carry any outcome suffix inside
 * the literal itself. The class holds only public constants and one static helper, with no mutable
 * state. SyntheticRequestService uses the synthetic token failure name as a prefix for its warning
 * log text.
 */
package com.vallalor.messagebus.service.instrumentation;

import org.apache.commons.lang3.StringUtils;

/**
 * Keep track the metrics used by the MessageBus service.
 */
public class ServiceMetrics {

  /**
   * SUCCESS and FAIL must stay above the constants that pass them to join, because Java rejects a
   * static initializer that reads a field declared later in the class.
   */
  public static final String SUCCESS = "success";
  public static final String FAIL = "fail";

  /**
   * Each value is join(base, outcome). For example, this one becomes
   * "microservice.messagebus.deleteMessage.deletedMessage.success". Because a method call builds
   * it, it is computed at class initialization rather than inlined as a compile-time constant.
   */
  public static final String DELETE_MESSAGE_DELETED_MESSAGE = join("microservice.messagebus.deleteMessage.deletedMessage", SUCCESS);
  public static final String DELETE_MESSAGE_INVALID_ARGUMENT = join("microservice.messagebus.deleteMessage.invalidArgument", FAIL);
  public static final String DELETE_MESSAGE_INTERNAL_ERROR = join("microservice.messagebus.deleteMessage.internalError", FAIL);

  /**
   * getMessage controller metrics.
    */
  public static final String GET_MESSAGE_GOT_MESSAGE = join("microservice.messagebus.getMessage.gotMessage", SUCCESS);
  /**
   * An empty result, a repeated message and a size-limited response are all tagged as success.
   * Only the argument, payload and internal error cases get the fail suffix.
   */
  public static final String GET_MESSAGE_NO_MESSAGE = join("microservice.messagebus.getMessage.noMessage", SUCCESS);
  public static final String GET_MESSAGE_REPEATED_MESSAGE = join("microservice.messagebus.getMessage.repeatedMessage", SUCCESS);
  public static final String GET_MESSAGE_TOTAL_SIZE_LIMITED = join("microservice.messagebus.getMessage.totalSizeLimited", SUCCESS);
  public static final String GET_MESSAGE_INVALID_ARGUMENT = join("microservice.messagebus.getMessage.invalidArgument", FAIL);
  public static final String GET_MESSAGE_INVALID_PAYLOAD = join("microservice.messagebus.getMessage.invalidAPayload", FAIL);
  public static final String GET_MESSAGE_INTERNAL_ERROR = join("microservice.messagebus.getMessage.internalError", FAIL);

  /**
   * Subscribe controller metrics.
   */
  public static final String SUBSCRIBER_IMMEDIATE_SUBSCRIPTION =
      "microservice.messagebus.subscribe.immediate";
  /**
   * Subscribe names are plain literals that do not go through join. The failure names spell out
   * ".fail" directly, and the immediate and on-demand names carry no outcome suffix.
   */
  public static final String SUBSCRIBER_ON_DEMAND_SUBSCRIPTION =
      "microservice.messagebus.subscribe.onDemand";
  public static final String SUBSCRIBER_PRE_CONDITION_FAILED_COUNT =
      "microservice.messagebus.subscribe.preCondition.fail";
  public static final String SUBSCRIBER_OPERATION_ARG_FAILED_COUNT =
      "microservice.messagebus.subscribe.operationArgument.fail";
  public static final String SUBSCRIBER_SUBSCRIBE_CONFLICT_EX_FAILED_COUNT =
      "microservice.messagebus.subscribe.subscribeConflict.fail";
  public static final String SUBSCRIBER_DATA_INTEGRITY_VIOLATION_FAILED_COUNT =
      "microservice.messagebus.subscribe.dataIntegrityViolation.fail";
  public static final String SUBSCRIBER_SUBSCRIBE_FAILED_EX_FAILED_COUNT =
      "microservice.messagebus.subscribe.SubscribeFailedException.fail";
  public static final String SUBSCRIBER_SUBSCRIPTION_FAILED_EX_FAILED_COUNT =
      "microservice.messagebus.subscribe.SubscriptionFailedException.fail";

  /**
   * Unsubscribe controller metrics.
   */
  public static final String UNSUBSCRIBER_PRE_CONDITION_FAILED_COUNT =
      "microservice.messagebus.unsubscribe.preCondition.fail";
  public static final String UNSUBSCRIBER_OPERATION_ARG_FAILED_COUNT =
      "microservice.messagebus.unsubscribe.operationArgument.fail";
  public static final String UNSUBSCRIBER_UNSUBSCRIBE_FAILED_EX_FAILED_COUNT =
      "microservice.messagebus.unsubscribe.UnsubscribeFailedException.fail";
  public static final String UNSUBSCRIBER_SUBSCRIBE_CONFLICT_EX_FAILED_COUNT =
      "microservice.messagebus.unsubscribe.subscribeConflict.fail";
  public static final String UNSUBSCRIBER_RESOURCE_NOT_FOUND_FAILED_COUNT =
      "microservice.messagebus.unsubscribe.ResourceNotFoundException.fail";

  /**
   * Publisher controller metrics.
   */
  public static final String PUBLISHER_PRE_CONDITION_FAILED_COUNT =
      "microservice.messagebus.publish.preCondition.fail";
  public static final String PUBLISHER_OPERATION_ARG_FAILED_COUNT =
      "microservice.messagebus.publish.operationArgument.fail";
  public static final String PUBLISHER_PUBLISH_FAILED_EX_FAILED_COUNT =
      "microservice.messagebus.publish.PublishFailedException.fail";

  /**
   * Receiver controller metrics.
   */
  public static final String RECEIVER_OPERATION_ABORTED_EX_FAILED_COUNT =
      "microservice.messagebus.receive.OperationAbortedException.fail";
  public static final String RECEIVER_RETRY_EX_FAILED_COUNT =
      "microservice.messagebus.receive.RetryException.fail";
  public static final String RECEIVER_MESSAGE_PARSE_EX_FAILED_COUNT =
      "microservice.messagebus.receive.MessageParseException.fail";

  //Restoration service and synthetic monitoring request metrics
  public static final String PGSQL_RETRY_COUNT = "microservice.messagebus.restorationService.pgsqlRetry";
  /**
   * Prefixed directly onto the warning text that SyntheticRequestService logs when a request token
   * is blank or does not match the configured value.
   */
  public static final String SYNTHETIC_REQUEST_AUTH_TOKEN_VALIDATION_FAILED = "microservice.messagebus.synthetics.authTokenValidation.fail";

  /**
   * These three names are bare paths with no outcome suffix.
   */
  public static final String PUBLISHER_TOPIC_NAME = "microservice.messagebus.publish.topicName";
  public static final String UNSUBSCRIBE_TOPIC_NAME = "microservice.messagebus.unsubscribe.topicName";
  public static final String RECEIVER = "microservice.messagebus.receive";

  /**
   * Helper method, constructs joined string from the string array.
   *
   * @param args array of string to join
   * @return Joined string
   */
  public static String join(String... args) {
    // Elements are joined in order with "." between them. Commons-lang renders a null element as
    // an empty string, and calling with no arguments gives an empty string.
    return StringUtils.join(args, ".");
  }

}
