package com.vallalor.messagebus.clients.tableauserver.helpers;

import com.newrelic.api.agent.NewRelic;
import com.vallalor.messagebus.client.shared.exceptions.SiteContextNotFoundException;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;
import com.vallalor.messagebus.client.subscriber.models.Subscription;
import com.vallalor.messagebus.siteisolation.subscriber.SiteIsolatedSubscriber;
import com.vallalor.messagebus.siteisolation.utils.PublishSiteIsolationUtils;
import com.vallalor.messagebus.siteisolation.utils.SiteIsolationFeatureFlagChecker;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Helpers for site isolation of subscriptions and published messages.
 */
public final class SiteIsolationUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger(SiteIsolationUtil.class);

    private static final String NR_TOPIC_NAME_KEY = "topicName";
    private static final String NR_SCALING_GROUP_KEY = "scalingGroupName";
    private static final String NR_IS_TOPIC_SITE_AGNOSTIC_KEY = "isTopicSiteAgnostic";

    private SiteIsolationUtil() {}

    /**
     * Gets a {@link Subscription} with the subscriber replaced with the
     * {@link SiteIsolatedSubscriber} subscriber.
     *
     * <b>Note</b>: In-case the passed subscriber is null, then this subscriber would
     * not be replaced and the original object would be returned.
     *
     * @param subscription the existing subscription object.
     * @return Subscription with the subscriber replaced with {@link SiteIsolatedSubscriber}
     */
    public static Subscription getSubscriptionWithSiteIsolatedSubscriber(Subscription subscription) {
        if (subscription == null) {
            throw new IllegalArgumentException("Parameter \"subscription\" is null");
        }

        // With no subscriber to wrap, the same subscription object is returned unchanged.
        if (subscription.getSubscriber() == null) {
            return subscription;
        }

        String topicName = subscription.getTopic();
        String scalingGroupName = subscription.getScalingGroup().getName();

        // Uses the subscriber-side configuration for this scaling group, not the publisher
        // configuration of the topic.
        boolean isTopicSiteAgnostic = ServerConfigurationReader.isTopicSiteAgnostic(topicName, scalingGroupName);
        ISubscriber siteIsolatedSubscriber = SiteIsolatedSubscriber
            .createSiteIsolatedSubscriber(
                subscription.getSubscriber(),
                topicName, scalingGroupName, isTopicSiteAgnostic);

        // Tags the current New Relic transaction with the topic, agnostic flag and scaling group.
        NewRelic.addCustomParameter(NR_TOPIC_NAME_KEY, topicName);
        NewRelic.addCustomParameter(NR_IS_TOPIC_SITE_AGNOSTIC_KEY, String.valueOf(isTopicSiteAgnostic));
        NewRelic.addCustomParameter(NR_SCALING_GROUP_KEY, scalingGroupName);

        // Builds a new Subscription, so the caller's object keeps its original subscriber.
        return new Subscription(subscription.getTopic(), subscription.getScalingGroup(), siteIsolatedSubscriber);
    }

    /** Gets the site LUID from the site context
     * @param topicName Topic being published to
     * @return the site LUID, or an empty string if single site context publishing is disabled
     */
    public static String getSiteLuidFromSiteContext(final String topicName)
    {
        // Rejects null, empty and whitespace-only topic names.
        if (StringUtils.isAllBlank(topicName)) {
            throw new IllegalArgumentException("Parameter \"topicName\" is null");
        }

        // Returns an empty string rather than null when the flag is off, so the value can go
        // straight into the envelope.
        if (!SiteIsolationFeatureFlagChecker.isMBPublishSingleSiteContextEnabled()) {
            return "";
        }
        String siteLuid = PublishSiteIsolationUtils.getSiteLuidFromSiteContext();
        // A missing LUID only logs a warning unless the mandatory flag is on. Then publishing
        // fails.
        if(StringUtils.isEmpty(siteLuid)){
            LOGGER.warn("Messagebus was not able to find the site LUID from the site context to set it in the message envelope. For more details see {}", "https://help.example/site-context-faq");
            if(SiteIsolationFeatureFlagChecker.isMBMandatorySiteContextEnabled()){
                throw new SiteContextNotFoundException(topicName, null);
            }
        }
        // May be null or empty here when the mandatory flag is off.
        return siteLuid;

    }
}
