/*
 * Publishes a CollectionsChanged event with change type DELETED to the sharing-collections-events
 * topic, naming the collection by site LUID, collection LUID and collection id. Any failure is
 * logged and swallowed, so callers never receive an exception.
 */
package com.vallalor.content.collections.messagebus;

import com.google.protobuf.Any;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.content.collections.ProductionOnlyProfile;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.messagebus.collectionschanged.v1.CollectionsChanged;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.stereotype.Component;

/**
 * The bean is registered only under the production-only profile, and the component scan also loads
 * beans from the com.vallalor.messagebus packages.
 */
@Component
@ProductionOnlyProfile
@ComponentScan(basePackages = "com.vallalor.messagebus")
public class DeletedCollectionPublisher {

    private static final Logger LOGGER = LoggerFactory.getLogger(DeletedCollectionPublisher.class);

    public void publish(String siteLuid, String collectionLuid, String collectionId) {
        try {
            // The resource type is always the fixed string "collection". The collection id travels
            // in the event separately from this identifier.
            TableauResourceIdentifier resourceIdentifier = TableauResourceIdentifier.newBuilder()
                .setResourceType("collection")
                .setSiteLuid(siteLuid)
                .setResourceLuid(collectionLuid)
                .build();
            CollectionsChanged message =
                CollectionsChanged.newBuilder().setChangeType(CollectionsChanged.ChangeType.DELETED)
                    .setResource(resourceIdentifier)
                    .setCollectionId(collectionId).build();

            // Publish message to message bus
            String topicName = "sharing-collections-events";
            // The bus client is looked up by this class's name on each call and is not kept in a
            // field.
            MessageBusClient.getInstance(DeletedCollectionPublisher.class.getName())
                .publish(topicName, Any.pack(message));
            LOGGER.info("Deleted collection message bus event set");
        } catch (Exception e) {
            LOGGER.info("Failed to send deleted collection message bus event " + e.getMessage());
        }

    }
}
