package com.vallalor.messagebus.siteisolation.subscriber;

import static com.vallalor.messagebus.siteisolation.utils.ConstantUtils.MESSAGEBUS;
import static com.vallalor.messagebus.siteisolation.utils.ConstantUtils.ON_RECEIVE;
import static com.vallalor.messagebus.siteisolation.utils.ConstantUtils.SCALING_GROUP_NAME;
import static com.vallalor.messagebus.siteisolation.utils.ConstantUtils.SITE_CONTEXT;
import static com.vallalor.messagebus.siteisolation.utils.ConstantUtils.TOPIC_NAME;
import static com.vallalor.messagebus.siteisolation.utils.ConstantUtils.join;

import com.newrelic.api.agent.NewRelic;
import com.newrelic.api.agent.Trace;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;
import com.vallalor.messagebus.siteisolation.utils.SubscriberSiteIsolationUtils;
import com.elverel.instrumentation.Instrumentation;

import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Site isolated subscriber instrumentation wrapper class, which wraps the client subscriber and is
 * invoked when messages are received. It performs following tasks: 1) Starts a New Relic
 * transaction on the Receiver Thread 2) Reports metrics. 3) Set site context and site isolation
 * query handler on the Receiver Thread.
 */
public class SiteIsolatedSubscriber implements ISubscriber {

  /** Logging support for current class. */
  private static final Logger LOGGER = LoggerFactory.getLogger(SiteIsolatedSubscriber.class);

  /** Current instance of wrapped MB client subscriber. */
  private final ISubscriber m_clientSubscriber;

  /**
   * Sent to New Relic as the topic parameter on each receive. It is null when the object is built
   * through the deprecated constructor.
   */
  private final String m_topicName;

  private final String m_scalingGroupName;

  /**
   * When true, the mandatory site context check is skipped. The receiver then runs in a cross-site
   * scope if both query handlers are present.
   */
  private final boolean m_isTopicSiteAgnostic;

  /**
   * Topic and scaling group stay null here, so New Relic receives null values for both parameters.
   */
  @Deprecated
  SiteIsolatedSubscriber(ISubscriber subscriber) {
    m_clientSubscriber = subscriber;
    m_topicName = null;
    m_scalingGroupName = null;

    /** Site isolation check is enforced by default. */
    m_isTopicSiteAgnostic = false;
  }

  SiteIsolatedSubscriber(
      ISubscriber subscriber,
      String topicName,
      String scalingGroupName,
      boolean isTopicSiteAgnostic) {
    m_clientSubscriber = subscriber;
    /** Topic name will be used to report new relic parameters. */
    m_topicName = topicName;
    m_scalingGroupName = scalingGroupName;
    m_isTopicSiteAgnostic = isTopicSiteAgnostic;
  }

  /**
   * Method for creating a SiteIsolatedSubscriber with optional site-metrics
   *
   * @param subscriber implementation instance of ISubscriber
   * @return Instance of ISubscriber
   */
  @Deprecated
  public static ISubscriber createSiteIsolatedSubscriber(ISubscriber subscriber) {
    if (subscriber == null) {
      throw new IllegalArgumentException("Parameter 'subscriber' is null");
    }

    return new SiteIsolatedSubscriber(subscriber);
  }

  /**
   * Method for creating a SiteIsolatedSubscriber with optional site-metrics
   *
   * @param subscriber implementation instance of ISubscriber
   * @param topicName: topic name
   * @return Instance of ISubscriber
   */
  public static ISubscriber createSiteIsolatedSubscriber(
      ISubscriber subscriber,
      String topicName,
      String scalingGroupName,
      boolean isTopicSiteAgnostic) {
    if (subscriber == null) {
      throw new IllegalArgumentException("Parameter 'subscriber' is null");
    }
    return new SiteIsolatedSubscriber(subscriber, topicName, scalingGroupName, isTopicSiteAgnostic);
  }

  /**
   * Handles checking the site context and message bus tasks for Subscriber. After getting the
   * envelope, it will determine if the message has site context and call the client's on Receive
   * method within the specified scope. If the message does not have site context or we weren't able
   * to get the envelope, it will call the client's on Receive method within a cross-site scope, or
   * without a scope if no query handlers are available.
   */
  @Override
  @Trace(dispatcher = true)
  public void onReceive(Message message) {
    // Rejected before any New Relic parameter is recorded for this transaction.
    if (message == null) {
      throw new IllegalArgumentException("Parameter 'message' is null");
    }

    // The client call is wrapped so the utilities can run it inside a single-site or cross-site
    // scope. The return value is ignored, so null is returned.
    Supplier<Object> receiverSupplier =
        () -> {
          m_clientSubscriber.onReceive(message);

          return null;
        };

    // Added before processing, so these parameters stay on the transaction started by
    // @Trace(dispatcher = true) even if processing throws.
    NewRelic.addCustomParameter(TOPIC_NAME, m_topicName);
    NewRelic.addCustomParameter(SCALING_GROUP_NAME, m_scalingGroupName);

    /**
     * Handles site context processing, and Determine if the found site context was cross site
     * context or single site context for metrics reporting
     */
    String siteContextSet =
        SubscriberSiteIsolationUtils.processMessageWithSiteContext(
            message, receiverSupplier, m_isTopicSiteAgnostic);

    /** Site context is tracked for new relic message consumer tracing. */
    NewRelic.addCustomParameter(SITE_CONTEXT, siteContextSet);

    // Reached only when processing did not throw. For example, the meter name is
    // messagebus.onReceive.<topic>.<subscriber class name>.single_site_context.
    Instrumentation.meter(
        join(
            MESSAGEBUS,
            ON_RECEIVE,
            message.getTopic(),
            m_clientSubscriber.getClass().getName(),
            siteContextSet));
  }
}
