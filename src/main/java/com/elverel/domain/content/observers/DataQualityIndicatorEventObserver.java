/*
 * Turns a data-quality indicator change into a resource-changed message and publishes it on the
 * message bus. notify reads the event type, site LUID and content item from the metadata, then
 * builds a resource identifier nested inside a ResourceChanged message marked UPDATED. The publish
 * runs inside a single-site query for that site. A missing site LUID stops the send with an error
 * log, and any exception from the send is logged rather than passed back to the caller.
 */
package com.elverel.domain.content.observers;

import com.google.protobuf.Any;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.messagebus.resourcechanged.v1.ResourceChanged;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.domain.content.dataquality.metadata.IDataQualityIndicatorChangeMetadata;
import com.elverel.domain.content.dataquality.observers.IDataQualityIndicatorChangeObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * This class implements observation for the event to signal the Data Quality of a piece of content has changed,
 * and publishes it to the message bus.
 */
@Component
public class DataQualityIndicatorEventObserver implements IDataQualityIndicatorChangeObserver {

    private static Logger s_logger = LoggerFactory.getLogger(DataQualityIndicatorEventObserver.class);
    /**
     * Topic for every message this observer sends; protected so same-package code can refer to it.
     */
    protected static final String TOPIC_NAME = "data-quality-events";
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;

    /**
     * Constructor used by Spring.
     * @param singleSiteQueryHandler the single site query handler
     */
    @Autowired
    public DataQualityIndicatorEventObserver(ISingleSiteQueryHandler singleSiteQueryHandler) {
        m_singleSiteQueryHandler = singleSiteQueryHandler;
    }

    @Override
    public void notify(final IDataQualityIndicatorChangeMetadata metadata) {
        // The enum constant name becomes both the log text and the message's event type, so
        // renaming a constant changes what consumers receive.
        String eventType = metadata.getEventType().name();
        s_logger.info(String.format("Firing a %s event.", eventType));
        final String siteLuid = metadata.getSiteLuid();
        // Without a site LUID neither the identifier nor the site-scoped query can be built, so
        // the event is dropped here and nothing is published.
        if (siteLuid == null) {
            s_logger.error("siteLuid was null trying to send an event of type: {}", eventType);
            return;
        }

        // Resource type is the content type's enum name, so this one observer covers whatever
        // content kind the metadata reports.
        TableauResourceIdentifier resourceIdentifier = TableauResourceIdentifier.newBuilder()
                .setResourceType(metadata.getContentType().name())
                .setResourceLuid(metadata.getContentItem().getLuid())
                .setSiteLuid(siteLuid)
                .build();

        ResourceChanged resourceChangedMessage = ResourceChanged.newBuilder()
                .setChangeType(ResourceChanged.ChangeType.UPDATED)
                .setResource(resourceIdentifier)
                .setResourceFriendlyName(metadata.getContentItem().getName())
                .setEventType(eventType)
                .build();

        try {
            // The publish is the callback run by the single-site query handler for this site; the
            // bus client is obtained by passing this class's name.
            m_singleSiteQueryHandler.makeSingleSiteQuery(siteLuid, () ->
                    MessageBusClient.getInstance(DataQualityIndicatorEventObserver.class.getName())
                    .publish(TOPIC_NAME, Any.pack(resourceChangedMessage)));

            // Reached only if the site-scoped call returned without throwing.
            s_logger.debug("Sent {} Event for {}={} to the topic={}",
                    eventType,
                    metadata.getContentType().name(),
                    metadata.getContentItem().getName(),
                    TOPIC_NAME);
        } catch (Exception e) {
            // Catching Exception keeps a failed send from reaching whatever notified the observer;
            // the exception is the last argument, so SLF4J logs its stack trace.
            s_logger.error("Error sending {} event for {}={} to the topic={}",
                    eventType,
                    metadata.getContentType().name(),
                    metadata.getContentItem().getName(),
                    TOPIC_NAME, e);
        }
    }
}
