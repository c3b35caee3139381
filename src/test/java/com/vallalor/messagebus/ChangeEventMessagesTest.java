/*
 * Publishes one protobuf event on each of five topics through MessageBusClient and checks that
 * each arrives, wrapped in an Envelope, at the subscriber registered for that topic. Each
 * subscriber joins its topic with a scaling group from the groups map. It stores the parsed
 * envelope and the site luid current on the receiving thread, then counts down a shared latch.
 * Publishing runs inside a single-site query for SITE_LUID, so each envelope must name that site
 * and its delivery must run in that site's context.
 */
package com.vallalor.messagebus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.messagebus.client.subscriber.models.ScalingGroup;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.messagebus.collectionschanged.v1.CollectionsChanged;
import com.vallalor.messagebus.envelope.v1.Envelope;
import com.vallalor.messagebus.permissionchanged.v1.PermissionChanged;
import com.vallalor.messagebus.resourcechanged.v1.ResourceChanged;
import com.vallalor.messagebus.usernotifications.v1.SharingNotification;
import com.vallalor.messagebus.workbookchanged.v1.WorkbookChangedEventPayload;
import com.vallalor.messagebus.workbookchanged.v1.WorkbookPayload;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.vallalor.siteisolation.ISiteContextProviderService;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The change events other services publish with the message bus client library, delivered to the
 * subscribers they register with it.
 */
class ChangeEventMessagesTest extends MessageBusTestSupport {

    /**
     * Runs the publishing below within the context of one site.
     */
    @Autowired
    private ISingleSiteQueryHandler m_singleSiteQueryHandler;
    /**
     * Read inside each subscriber callback to record which site the delivery ran under.
     */
    @Autowired
    private ISiteContextProviderService m_siteContextProviderService;

    @Test
    void everyChangeEventReachesItsSubscriberInThePublishersSite() throws Exception {
        // One workbook resource in SITE_LUID, shared by the events that carry a resource.
        TableauResourceIdentifier resource = TableauResourceIdentifier.newBuilder().setResourceType("workbook")
                .setResourceLuid("3f0e1d2c-5b4a-4978-8a6b-5c4d3e2f1a0b").setSiteLuid(SITE_LUID).build();
        // A LinkedHashMap keeps insertion order, so the events are published in this order. Its
        // size of 5 sets the latch count.
        Map<String, Any> events = new LinkedHashMap<>();
        events.put("sharing-collections-events", Any.pack(CollectionsChanged.newBuilder().setResource(resource)
                .setChangeType(CollectionsChanged.ChangeType.CREATED).setCollectionId("c-42").build()));
        events.put("metric-permission-events", Any.pack(PermissionChanged.newBuilder().setResource(resource)
                .setIsPropagatedFromParent(true).build()));
        events.put("resource-changed-events", Any.pack(ResourceChanged.newBuilder().setResource(resource)
                .setName("Sales").setEventType("updated").build()));
        events.put("vizportal-workbook-events", Any.pack(WorkbookChangedEventPayload.newBuilder()
                .setWorkbook(WorkbookPayload.newBuilder().setOwnerId(7).setRepositoryUrl("Sales")).build()));
        events.put("user-notifications-events", Any.pack(SharingNotification.newBuilder().setResource(resource)
                .setContentId(12).setContentType("workbook").setMessage("Have a look").setSenderId(7).build()));
        // Gives each topic its scaling group name; every key of events must appear here, or the
        // subscription gets a null group name.
        Map<String, String> groups = Map.of("sharing-collections-events", "collections-sharing",
                "metric-permission-events", "metrics-permissions", "resource-changed-events", "search-resources",
                "vizportal-workbook-events", "search-workbooks", "user-notifications-events", "notifications-sharing");

        // Concurrent maps, because the callbacks fill them on delivery threads while the test
        // thread reads them later.
        Map<String, Envelope> received = new ConcurrentHashMap<>();
        Map<String, String> siteOfReceiver = new ConcurrentHashMap<>();
        CountDownLatch allReceived = new CountDownLatch(events.size());
        for (String topic : events.keySet()) {
            // Subscribers use the client named "change-events-test", while the publisher uses
            // "content", the sender each envelope must name.
            MessageBusClient.getInstance("change-events-test").subscribe(topic, new ScalingGroup(groups.get(topic)), message -> {
                try {
                    received.put(message.getTopic(), Envelope.parseFrom(message.getPayload()));
                } catch (InvalidProtocolBufferException e) {
                    // The callback cannot throw the checked parse exception, so it is rethrown
                    // unchecked.
                    throw new IllegalStateException(e);
                }
                // With no current site the empty string is recorded, and the site assertion at the
                // end fails for that topic.
                siteOfReceiver.put(message.getTopic(), m_siteContextProviderService.getCurrentSiteLuid().orElse(""));
                allReceived.countDown();
            });
        }
        // Without this pause, events could be published before their subscriptions exist.
        TimeUnit.SECONDS.sleep(3); // the subscriptions are made in the background

        m_singleSiteQueryHandler.makeSingleSiteQuery(SITE_LUID, () -> events.forEach(
                (topic, event) -> MessageBusClient.getInstance("content").publish(topic, event)));

        // The await result is ignored; a topic that timed out shows up as a null envelope below,
        // with the topic named in the failure message.
        allReceived.await(30, TimeUnit.SECONDS);
        for (Map.Entry<String, Any> event : events.entrySet()) {
            Envelope envelope = received.get(event.getKey());
            assertNotNull(envelope, "nothing received on " + event.getKey());
            // The envelope must carry the packed Any unchanged.
            assertEquals(event.getValue(), envelope.getPayload());
            assertEquals("content", envelope.getSender());
            assertEquals(SITE_LUID, envelope.getSiteLuid());
            assertEquals(SITE_LUID, siteOfReceiver.get(event.getKey()));
        }
    }
}
