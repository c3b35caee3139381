/*
 * Listens on the vizportal-site-events topic. When a site is updated, it asks the site settings
 * service to update the site's public-collections setting. If that setting has just turned off,
 * the site's collections are set to private. Each payload is decoded into a SiteEventMessage,
 * first as a ResourceChanged inside an envelope and otherwise as a webhook event notification. The
 * subscription is made once after construction. onReceive logs the parsing errors and the checked
 * service exceptions instead of rethrowing them.
 */
package com.vallalor.content.collections.messagebus;

import com.google.common.annotations.VisibleForTesting;
import com.google.protobuf.InvalidProtocolBufferException;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.content.collections.ProductionOnlyProfile;
import com.vallalor.content.collections.service.collections.CollectionsService;
import com.vallalor.content.collections.service.sitesettings.SiteSettingsService;
import com.vallalor.content.collections.service.sitesettings.UpdatePublicCollectionsEnabledResponse;
import com.vallalor.extensibility.webhooks.v1.WebhooksServiceProtobuf;
import com.vallalor.featureflag.IFeatureFlagService;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;
import com.vallalor.messagebus.envelope.v1.Envelope;
import com.vallalor.messagebus.resourcechanged.v1.ResourceChanged;

import java.net.URISyntaxException;
import java.util.concurrent.ExecutionException;

import javax.annotation.PostConstruct;

import org.apache.http.nio.reactor.IOReactorException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.stereotype.Component;

/**
 * Prod only configuration to receive message bus requests when a site is updated
 */
@Component
@ProductionOnlyProfile
@ComponentScan(basePackages = "com.vallalor.messagebus")
public class SiteEventsReceiver implements ISubscriber {
    private static final Logger LOGGER = LoggerFactory.getLogger(SiteEventsReceiver.class);

    static final String TOPIC_NAME = "vizportal-site-events";
    static final String SCALING_GROUP = "CollectionsSiteEvents";

    private SiteSettingsService siteSettingsService;
    private CollectionsService collectionsService;
    private IFeatureFlagService featureFlagService;

    public SiteEventsReceiver(
        SiteSettingsService siteSettingsService,
        CollectionsService collectionsService,
        IFeatureFlagService featureFlagService) {

        this.siteSettingsService = siteSettingsService;
        this.collectionsService = collectionsService;
        this.featureFlagService = featureFlagService;
    }

    /**
     * This runs after constructor injection, so the services are set before the bus can deliver
     * anything to onReceive.
     */
    @PostConstruct
    public void subscribe() {
        MessageBusSubscriber.subcribe(TOPIC_NAME, SCALING_GROUP, this);
    }

    @Override
    public void onReceive(Message message) {
        try {
            var siteEventMessage = parseSiteEventMessage(message);
            LOGGER.info("Receiving messagebus subscription for siteLuid = {}, eventType = {}", siteEventMessage.getSiteLuid(), siteEventMessage.getEventType());
            handleMessage(siteEventMessage);
        } catch (InvalidProtocolBufferException e) {
            LOGGER.error("InvalidProtocolBufferException for SiteEventMessage");
        } catch (InterruptedException | ExecutionException | IOReactorException | URISyntaxException e) {
            LOGGER.error(String.format("Exception for SiteEventMessage %s", e.getMessage()));
        }
    }

    /**
     * Parses the payload as an envelope with a resource changed event, falling back to
     * a webhook event notification message
     */
    public static SiteEventMessage parseSiteEventMessage(Message message) throws InvalidProtocolBufferException {
        var payload = message.getPayload();
        try {
            // Any.unpack throws InvalidProtocolBufferException when the packed type is not
            // ResourceChanged, as well as when the bytes are malformed. Either case falls through
            // to the webhook format.
            Envelope envelope = Envelope.parseFrom(payload);
            ResourceChanged resourceChangedPayload = envelope.getPayload().unpack(ResourceChanged.class);
            TableauResourceIdentifier resourceIdentifier = resourceChangedPayload.getResource();

            return new SiteEventMessage(resourceIdentifier.getResourceLuid(), resourceChangedPayload.getEventType());
        } catch (InvalidProtocolBufferException e) {
            // If this parse also fails, its InvalidProtocolBufferException goes up to onReceive,
            // which logs it.
            var eventNotification = WebhooksServiceProtobuf.WebhookEventNotificationMessage.parseFrom(payload);

            return new SiteEventMessage(eventNotification.getResourceLuid(), eventNotification.getEventType());
        }
    }

    /**
     * On site update, when public collections get disabled, the site's collections
     * are set to private
     */
    @VisibleForTesting
    public void handleMessage(SiteEventMessage siteEventMesssage) throws InterruptedException, ExecutionException, IOReactorException, URISyntaxException {
        var siteLuid = siteEventMesssage.getSiteLuid();
        var eventType = siteEventMesssage.getEventType();

        // When the CollectionsPermissions flag is on for the site (it defaults to off), site
        // events are ignored here. PermissionsChangedReceiver does the opposite: it acts only when
        // the same flag is on.
        if (featureFlagService.isEnabledForSite("CollectionsPermissions", siteLuid, false)) {
            return;
        }

        // Only the exact, case-sensitive event type "SiteUpdated" is handled. Every other type is
        // dropped without logging.
        if (eventType.equals("SiteUpdated")) {
            // The response holds the setting's value before the call (original, possibly null) and
            // after it (updated), plus the site id used below.
            UpdatePublicCollectionsEnabledResponse response = siteSettingsService.updatePublicCollectionsEnabled(siteLuid);

            // The code acts only on a change to disabled and treats an unknown original as
            // enabled. Original true or null with updated false sets the collections private.
            // Original false with updated false, or any case with updated true, leaves them as
            // they are.
            if ((response.getOriginal() == null || response.getOriginal()) && !response.getUpdated()) {
                LOGGER.info(String.format("Site update message received requires updating collections visibility on siteId = %d, siteLuid = %s", response.getSiteId(), siteLuid));
                collectionsService.setCollectionsOnSiteToPrivate(response.getSiteId(), siteLuid);
                LOGGER.info(String.format("Site update message collections, permissions, and crass updated on siteId = %d, siteLuid = %s", response.getSiteId(), siteLuid));
            }
        }
    }
}
