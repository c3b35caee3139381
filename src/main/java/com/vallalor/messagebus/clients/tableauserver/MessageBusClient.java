/*
 * Gives server code one entry point for publishing to and consuming from the message bus. Each
 * public operation builds an AspectJ join point from a static part prepared once in the class
 * initializer. It wraps its real work in a matching closure and hands both, with the method's
 * Instrumented annotation, to InstrumentationAspect, and the closure's run is the only path shown
 * into the matching static ...Body method. The bodies fetch the platform's publisher or subscriber
 * client from MessageBusClientFactory, using the platform type from the Spring-held config reader,
 * on every call. Publishing wraps the payload in an envelope stamped with the client name and, for
 * scoped topics, the current site; fetching validates site context on messages from scoped topics.
 */
package com.vallalor.messagebus.clients.tableauserver;

import com.google.protobuf.Any;
import com.newrelic.api.agent.NewRelic;
import com.newrelic.api.agent.Trace;
import com.vallalor.messagebus.client.factory.MessageBusClientFactory;
import com.vallalor.messagebus.client.publisher.interfaces.IMessageBusPublisherClient;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.client.subscriber.interfaces.IMessageBusSubscriberClient;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;
import com.vallalor.messagebus.client.subscriber.models.ScalingGroup;
import com.vallalor.messagebus.client.subscriber.models.SessionTimeout;
import com.vallalor.messagebus.client.subscriber.models.Subscription;
import com.vallalor.messagebus.clients.tableauserver.configuration.MessageBusClientConfigReader;
import com.vallalor.messagebus.clients.tableauserver.helpers.EnvelopeUtil;
import com.vallalor.messagebus.clients.tableauserver.helpers.ServerConfigurationReader;
import com.vallalor.messagebus.clients.tableauserver.helpers.SiteIsolationUtil;
import com.vallalor.messagebus.clients.tableauserver.helpers.SpringContext;
import com.vallalor.messagebus.clients.tableauserver.instrumentation.Metrics;
import com.vallalor.messagebus.envelope.v1.Envelope;
import com.vallalor.messagebus.siteisolation.utils.PublishSiteIsolationUtils;
import com.vallalor.messagebus.siteisolation.utils.SubscriberSiteIsolationUtils;
import com.elverel.instrumentation.Instrumentation;
import com.elverel.instrumentation.InstrumentationAspect;
import com.elverel.instrumentation.Instrumented;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Users should use this class to publish messages from TableauServer.
 */
public final class MessageBusClient {
    private static final Logger LOGGER = LoggerFactory.getLogger(MessageBusClient.class);
    /**
     * Attribute names for the custom NewRelic parameters that setCustomNewRelicParameters sets on
     * each publish.
     */
    private static final String NR_TOPIC_NAME_KEY = "topicName";
    private static final String NR_IS_TOPIC_SITE_AGNOSTIC_KEY = "isTopicSiteAgnostic";
    private static final String NR_HAS_SITE_CONTEXT_KEY = "hasSiteContext";
    private static final String NR_ENVELOPE_ID_KEY = "envelopeId";

    // Client name to identify the publisher
    private final String m_clientName;

    /**
     * Get an instance of the MessageBusClient.
     * @param clientName The name of the client publishing the messages.
     * @return @{@link MessageBusClient}
     */
    public static MessageBusClient getInstance(final String clientName) {
        // Returns a fresh client on every call; instances share only the static join-point parts
        // and annotation caches below.
        return new MessageBusClient(clientName);
    }

    private MessageBusClient(final String clientName) {
        // Rejected up front because publishBody stamps the name into every envelope; for example,
        // getInstance("") throws IllegalArgumentException.
        if (clientName == null || clientName.isEmpty()) {
            throw new IllegalArgumentException("Parameter 'clientName' is null or empty");
        }
        m_clientName = clientName;
    }

    @Trace(dispatcher = true)
    @Instrumented("messagebus.tableauServer.messageBusClient.publish.{topicName}")
    public void publish(final String topicName, final Any protobufPayload) {
        try {
            // The static part comes from initJoinPoints, so the class initializer has already run;
            // the arguments follow publish's parameter order.
            final JoinPoint joinPoint = Factory.makeJP(m_publishStaticPart, this, this, topicName, protobufPayload);
            final InstrumentationAspect aspect = InstrumentationAspect.aspectOf();
            // The state order of client, topic, payload and join point must match the casts in
            // PublishClosure.run, or proceeding fails with ClassCastException.
            final ProceedingJoinPoint proceedingJoinPoint = new PublishClosure(
                    new Object[] {this, topicName, protobufPayload, joinPoint}).linkClosureAndJoinPoint(69648);
            // The annotation is read by reflection on the first call and cached in a static field.
            // The parameter types passed to getDeclaredMethod must match publish exactly, or
            // NoSuchMethodException reaches the caller through rethrow.
            Annotation annotation = m_publishAnnotation;
            if (annotation == null) {
                annotation = MessageBusClient.class.getDeclaredMethod("publish", String.class, Any.class)
                        .getAnnotation(Instrumented.class);
                m_publishAnnotation = annotation;
            }
            aspect.aroundTableauAnnotatedMethod(proceedingJoinPoint, (Instrumented) annotation);
        } catch (final Throwable thrown) {
            // Any Throwable, checked or not, leaves with its original type; rethrow never returns
            // normally, and the throw keyword lets the method end without a value.
            throw rethrow(thrown);
        }
    }

    @Instrumented("messagebus.tableauServer.messageBusClient.subscribe.{topicName}")
    public void subscribe(final Subscription subscription) {
        try {
            // Same steps as publish: build the join point, store client, subscription and join
            // point in the order SubscribeClosure.run reads them, cache the annotation, then call
            // the aspect.
            final JoinPoint joinPoint = Factory.makeJP(m_subscribeStaticPart, this, this, subscription);
            final InstrumentationAspect aspect = InstrumentationAspect.aspectOf();
            final ProceedingJoinPoint proceedingJoinPoint = new SubscribeClosure(
                    new Object[] {this, subscription, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = m_subscribeAnnotation;
            if (annotation == null) {
                annotation = MessageBusClient.class.getDeclaredMethod("subscribe", Subscription.class)
                        .getAnnotation(Instrumented.class);
                m_subscribeAnnotation = annotation;
            }
            aspect.aroundTableauAnnotatedMethod(proceedingJoinPoint, (Instrumented) annotation);
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * This overload routes through the instrumented subscribe, so it gets the same metric and
     * failure handling.
     */
    public void subscribe(final String topic, final ScalingGroup group, final ISubscriber subscriber) {
        final Subscription subscription = new Subscription(topic, group, subscriber);
        subscribe(subscription);
    }

    @Instrumented("messagebus.tableauServer.messageBusClient.unsubscribe.{topicName}")
    public void unsubscribe(final Subscription subscription) {
        try {
            // Mirrors subscribe; the state layout must match UnsubscribeClosure.run.
            final JoinPoint joinPoint = Factory.makeJP(m_unsubscribeStaticPart, this, this, subscription);
            final InstrumentationAspect aspect = InstrumentationAspect.aspectOf();
            final ProceedingJoinPoint proceedingJoinPoint = new UnsubscribeClosure(
                    new Object[] {this, subscription, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = m_unsubscribeAnnotation;
            if (annotation == null) {
                annotation = MessageBusClient.class.getDeclaredMethod("unsubscribe", Subscription.class)
                        .getAnnotation(Instrumented.class);
                m_unsubscribeAnnotation = annotation;
            }
            aspect.aroundTableauAnnotatedMethod(proceedingJoinPoint, (Instrumented) annotation);
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // returns Null if there is no message available
    @Instrumented("messagebus.tableauServer.messageBusClient.getMessage.{topicName}")
    public Message getMessage(final Subscription subscription) {
        try {
            // The state layout must match GetMessageClosure.run, which returns the message the
            // aspect passes back.
            final JoinPoint joinPoint = Factory.makeJP(m_getMessageStaticPart, this, this, subscription);
            final InstrumentationAspect aspect = InstrumentationAspect.aspectOf();
            final ProceedingJoinPoint proceedingJoinPoint = new GetMessageClosure(
                    new Object[] {this, subscription, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = m_getMessageAnnotation;
            if (annotation == null) {
                annotation = MessageBusClient.class.getDeclaredMethod("getMessage", Subscription.class)
                        .getAnnotation(Instrumented.class);
                m_getMessageAnnotation = annotation;
            }
            // The aspect's return value is cast to Message, so a result of any other type raises
            // ClassCastException here.
            return (Message) aspect.aroundTableauAnnotatedMethod(proceedingJoinPoint, (Instrumented) annotation);
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Instrumented("messagebus.tableauServer.messageBusClient.deleteMessage.{topicName}")
    public void deleteMessage(final Subscription subscription, final String messageId) {
        try {
            final JoinPoint joinPoint = Factory.makeJP(m_deleteMessageStaticPart, this, this, subscription, messageId);
            final InstrumentationAspect aspect = InstrumentationAspect.aspectOf();
            // Unlike the other operations, the state holds four entries here, with messageId
            // before the join point, as DeleteMessageClosure.run expects.
            final ProceedingJoinPoint proceedingJoinPoint = new DeleteMessageClosure(
                    new Object[] {this, subscription, messageId, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = m_deleteMessageAnnotation;
            if (annotation == null) {
                // The lookup names both parameter types, Subscription then String, in declaration
                // order.
                annotation = MessageBusClient.class.getDeclaredMethod("deleteMessage", Subscription.class, String.class)
                        .getAnnotation(Instrumented.class);
                m_deleteMessageAnnotation = annotation;
            }
            aspect.aroundTableauAnnotatedMethod(proceedingJoinPoint, (Instrumented) annotation);
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The metric name has no {topicName} part, since a session timeout carries no topic.
     */
    @Instrumented("messagebus.tableauServer.messageBusClient.renewSession")
    public void renewSession(final SessionTimeout sessionTimeout) {
        try {
            final JoinPoint joinPoint = Factory.makeJP(m_renewSessionStaticPart, this, this, sessionTimeout);
            final InstrumentationAspect aspect = InstrumentationAspect.aspectOf();
            final ProceedingJoinPoint proceedingJoinPoint = new RenewSessionClosure(
                    new Object[] {this, sessionTimeout, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = m_renewSessionAnnotation;
            if (annotation == null) {
                annotation = MessageBusClient.class.getDeclaredMethod("renewSession", SessionTimeout.class)
                        .getAnnotation(Instrumented.class);
                m_renewSessionAnnotation = annotation;
            }
            aspect.aroundTableauAnnotatedMethod(proceedingJoinPoint, (Instrumented) annotation);
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Hands out the platform subscriber client itself, resolved afresh on each call; calls made on
     * it skip this class's instrumentation and site validation.
     */
    public IMessageBusSubscriberClient getSubscriber() {
        final String platformType = getConfigReader().getPlatformType();
        return MessageBusClientFactory.getSubscriberClient(platformType);
    }

    private MessageBusClientConfigReader getConfigReader() {
        // Looked up in the Spring context on every use, so a MessageBusClientConfigReader bean has
        // to be available before any operation runs.
        return SpringContext.getBean(MessageBusClientConfigReader.class);
    }

    private void setCustomNewRelicParameters(final String topic, final String envelopeId,
            final boolean isTopicSiteAgnostic) {
        // The site LUID is read again from the publish-side context, not taken from publishBody.
        // hasSiteContext therefore reports whether a site context exists even for site-agnostic
        // topics, whose envelopes carry no site.
        final String siteLuid = PublishSiteIsolationUtils.getSiteLuidFromSiteContext();
        // The value is "true" for any value other than the empty string, null included.
        NewRelic.addCustomParameter(NR_HAS_SITE_CONTEXT_KEY, String.valueOf(!"".equals(siteLuid)));
        NewRelic.addCustomParameter(NR_TOPIC_NAME_KEY, topic);
        NewRelic.addCustomParameter(NR_IS_TOPIC_SITE_AGNOSTIC_KEY, String.valueOf(isTopicSiteAgnostic));
        NewRelic.addCustomParameter(NR_ENVELOPE_ID_KEY, envelopeId);
    }
    static final void publishBody(final MessageBusClient client, final String topicName,
            final Any protobufPayload, final JoinPoint joinPoint) {
        // factories
        final String platformType = client.getConfigReader().getPlatformType();
        // The publisher client is resolved for each publish from the configured platform type.
        final IMessageBusPublisherClient messageBusPublisherClient = MessageBusClientFactory.getPublisherClient(platformType);

        // generating envelope
        final boolean isTopicSiteAgnostic = ServerConfigurationReader.isTopicSiteAgnostic(topicName);
        // Site-agnostic topics get an empty site LUID, and scoped topics take theirs from the
        // current site context for that topic. For example, publishing to a scoped topic while a
        // site is set stamps that site into the envelope and records isTopicSiteAgnostic=false.
        final String siteLuid = isTopicSiteAgnostic ? "" : SiteIsolationUtil.getSiteLuidFromSiteContext(topicName);
        final Envelope envelope = EnvelopeUtil.generateEnvelope(client.m_clientName, protobufPayload, siteLuid);
        // The NewRelic attributes are recorded before the send, so they are present even if
        // publish then throws.
        client.setCustomNewRelicParameters(topicName, envelope.getEnvelopeUuid(), isTopicSiteAgnostic);

        // The bus message carries the serialized envelope, not the raw payload, so subscribers
        // receive envelope bytes.
        final Message message = new Message(topicName, envelope.toByteArray());
        messageBusPublisherClient.publish(message);

        LOGGER.info("Published message for topic={} with id={}", topicName, envelope.getEnvelopeUuid());
    }

    static final void subscribeBody(final MessageBusClient client, final Subscription subscription,
        final JoinPoint joinPoint) {
        try {
            // FailsafeSubscriber subscribes asynchronously, so returning here does not mean the
            // subscription is live yet.
            final FailsafeSubscriber failSafeSubscriber = new FailsafeSubscriber(subscription);
            failSafeSubscriber.asyncSubscribe();
            // The meter name is joined by Metrics.join from the base name, the topic and the
            // scaling group's name.
            Instrumentation.meter(Metrics.join("messagebus.subscription", subscription.getTopic(), subscription.getScalingGroup().getName()));
        } catch (final Exception e) {
            LOGGER.error("Unable to establish subscription for topic: " + subscription.getTopic());
        }
    }

    static final void unsubscribeBody(final MessageBusClient client, final Subscription subscription,
            final JoinPoint joinPoint) {
        final String platformType = client.getConfigReader().getPlatformType();
        // Each call resolves the subscriber client from the platform type and passes the
        // subscription straight through.
        final IMessageBusSubscriberClient messageBusSubscriberClient = MessageBusClientFactory.getSubscriberClient(platformType);
        messageBusSubscriberClient.unsubscribe(subscription);
    }

    static final Message getMessageBody(final MessageBusClient client, final Subscription subscription,
            final JoinPoint joinPoint) {
        final String platformType = client.getConfigReader().getPlatformType();
        final IMessageBusSubscriberClient messageBusSubscriberClient = MessageBusClientFactory.getSubscriberClient(platformType);
        // Null when nothing is waiting.
        final Message message = messageBusSubscriberClient.getMessage(subscription);

        // Here site-agnosticism is judged by topic plus scaling group name, while publishBody uses
        // the topic alone.
        final boolean isTopicSiteAgnostic = ServerConfigurationReader.isTopicSiteAgnostic(subscription.getTopic(), subscription
                .getScalingGroup().getName());

        // for scoped topics, do additional site context validation
        if (message != null && !isTopicSiteAgnostic) {
            SubscriberSiteIsolationUtils.validateSiteSpecificMessage(message);
        }

        return message;
    }

    static final void deleteMessageBody(final MessageBusClient client, final Subscription subscription,
            final String messageId, final JoinPoint joinPoint) {
        final String platformType = client.getConfigReader().getPlatformType();
        final IMessageBusSubscriberClient messageBusSubscriberClient = MessageBusClientFactory.getSubscriberClient(platformType);
        // The messageId is passed through unchanged with its subscription to the platform client.
        messageBusSubscriberClient.deleteMessage(subscription, messageId);
    }

    static final void renewSessionBody(final MessageBusClient client, final SessionTimeout sessionTimeout,
            final JoinPoint joinPoint) {
        final String platformType = client.getConfigReader().getPlatformType();
        final IMessageBusSubscriberClient messageBusSubscriberClient = MessageBusClientFactory.getSubscriberClient(platformType);
        // The session is renewed on the platform client first; the log line runs only if renewal
        // returns normally.
        messageBusSubscriberClient.renewSession(sessionTimeout);
        LOGGER.info("Session is renewed for {}", sessionTimeout.toString());
    }

    private final static void initJoinPoints() {
        // The Factory is tied to this class and the file name.
        final Factory factory = new Factory("MessageBusClient.java", MessageBusClient.class);

        //publish
        m_publishStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "publish", "com.vallalor.messagebus.clients.tableauserver.MessageBusClient", "java.lang.String:com.google.protobuf.Any", "topicName:protobufPayload", "", "void"),
                111);

        // subscribe
        m_subscribeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "subscribe", "com.vallalor.messagebus.clients.tableauserver.MessageBusClient", "com.vallalor.messagebus.client.subscriber.models.Subscription", "subscription", "", "void"),
                141);

        // unsubscribe
        m_unsubscribeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "unsubscribe", "com.vallalor.messagebus.clients.tableauserver.MessageBusClient", "com.vallalor.messagebus.client.subscriber.models.Subscription", "subscription", "", "void"),
                176);

        //getMessage
        m_getMessageStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getMessage", "com.vallalor.messagebus.clients.tableauserver.MessageBusClient", "com.vallalor.messagebus.client.subscriber.models.Subscription", "subscription", "", "com.vallalor.messagebus.client.shared.models.Message"),
                191);

        //deleteMessage
        m_deleteMessageStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "deleteMessage", "com.vallalor.messagebus.clients.tableauserver.MessageBusClient", "com.vallalor.messagebus.client.subscriber.models.Subscription:java.lang.String", "subscription:messageId", "", "void"),
                215);

        //renewSession
        m_renewSessionStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "renewSession", "com.vallalor.messagebus.clients.tableauserver.MessageBusClient", "com.vallalor.messagebus.client.subscriber.models.SessionTimeout", "sessionTimeout", "", "void"),
                236);
    }

    // Rethrows any throwable without wrapping it, checked ones included
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, and the cast has no run-time effect, so
        // even a checked exception passes through with its original type.
        throw (T) thrown;
    }

    static {	initJoinPoints();	}
    /**
     * Assigned by the static block above; fields declared without initializers keep those values.
     * Every public operation passes its part to Factory.makeJP.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart m_publishStaticPart;
    /**
     * Null until the first publish call looks the annotation up, then reused.
     */
    private static Annotation m_publishAnnotation;

    private static org.aspectj.lang.JoinPoint.StaticPart m_subscribeStaticPart;
    private static Annotation m_subscribeAnnotation;

    private static org.aspectj.lang.JoinPoint.StaticPart m_unsubscribeStaticPart;
    private static Annotation m_unsubscribeAnnotation;

    private static org.aspectj.lang.JoinPoint.StaticPart m_getMessageStaticPart;
    private static Annotation m_getMessageAnnotation;

    private static org.aspectj.lang.JoinPoint.StaticPart m_deleteMessageStaticPart;
    private static Annotation m_deleteMessageAnnotation;

    /**
     * Set together with the other static parts; renewSession relies on it.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart m_renewSessionStaticPart;
    private static Annotation m_renewSessionAnnotation;
}
