package com.vallalor.content.collections.messagebus;

import com.google.common.annotations.VisibleForTesting;
import com.google.protobuf.InvalidProtocolBufferException;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.content.collections.ProductionOnlyProfile;
import com.vallalor.content.collections.common.types.Visibility;
import com.vallalor.content.collections.grpc.GrpcAuthorizationServiceClient;
import com.vallalor.content.collections.rest.collections.model.UpdateCollectionModel;
import com.vallalor.content.collections.service.UserInfo;
import com.vallalor.content.collections.service.collections.CollectionsService;
import com.vallalor.featureflag.IFeatureFlagService;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;
import com.vallalor.messagebus.envelope.v1.Envelope;
import com.vallalor.messagebus.permissionchanged.v1.PermissionChanged;

import java.util.UUID;

import javax.annotation.PostConstruct;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.stereotype.Component;

/**
 * Prod only configuration to receive permission-changed messages from message bus
 */
@Component
@ProductionOnlyProfile
@ComponentScan(basePackages = "com.vallalor.messagebus")
public class PermissionsChangedReceiver implements ISubscriber {
    private static final Logger LOGGER = LoggerFactory.getLogger(PermissionsChangedReceiver.class);

    public static final String SCALING_GROUP = "CollectionPermissionEvents";
    public static final String TOPIC_NAME = "permission-events";

    private CollectionsService collectionsService;
    private IFeatureFlagService featureFlagService;
    private GrpcAuthorizationServiceClient authorizationService;

    /**
     * Creates a handler for hooking up with message bus and receiving permission changed events
     * and sending update collection requests to set the collection visibility to private
     * or public
     *
     * @param collectionsService      collections layer
     * @param featureFlagService      toggles feature
     * @param authorizationService    authorization grpc client
     */
    public PermissionsChangedReceiver(CollectionsService collectionsService,
        IFeatureFlagService featureFlagService, GrpcAuthorizationServiceClient authorizationService) {
        this.collectionsService = collectionsService;
        this.featureFlagService = featureFlagService;
        this.authorizationService = authorizationService;
    }

    @PostConstruct
    public void subscribe() {
        // Runs after construction so all three services are set before the first message can
        // arrive; subscription errors never fail bean creation.
        MessageBusSubscriber.subcribe(TOPIC_NAME, SCALING_GROUP, this);
    }

    @Override
    public void onReceive(Message message) {
        // Only protobuf parse or unpack errors are caught here; exceptions from handleMessage,
        // such as a luid that is not a UUID, reach the message bus client.
        try {
            Envelope envelope = Envelope.parseFrom(message.getPayload());
            PermissionChanged protoMessage = envelope.getPayload().unpack(PermissionChanged.class);
            TableauResourceIdentifier protoIdentifier = protoMessage.getResource();

            // Identifiers are lower-cased before the flag lookup, the authorization call and the
            // update, so all three see one form.
            String siteLuid = protoIdentifier.getSiteLuid().toLowerCase();
            String resourceType = protoIdentifier.getResourceType().toLowerCase();
            String resourceLuid = protoIdentifier.getResourceLuid().toLowerCase();

            handleMessage(siteLuid, resourceType, resourceLuid);
        } catch (InvalidProtocolBufferException e) {
            LOGGER.error("InvalidProtocolBufferException for PermissionsEvents", e);
        }
    }

    /**
     * Sets the visibility of the passed collection to private or public, depending on
     * whether the authorization service reports it as private
     */
    @VisibleForTesting
    public void handleMessage(String siteLuid, String resourceType, String resourceLuid) {
        // Permission events for any other resource type are ignored. handleMessage is public for
        // tests, so the type is compared ignoring case even though onReceive already lower-cases
        // it.
        if (!StringUtils.equalsIgnoreCase(resourceType, "collection")) {
            return;
        }

        // Handled only when CollectionsPermissions is on for the site; SiteEventsReceiver covers
        // the flag-off case.
        if (!featureFlagService.isEnabledForSite("CollectionsPermissions", siteLuid, false)) {
            return;
        }

        LOGGER.info("Permissions changed message received for resource:" + resourceLuid + " on site: " + siteLuid);

        // Make grpc call to get info if collection is private
        boolean collectionIsNowPrivate = authorizationService.isCollectionPrivate(siteLuid, resourceLuid);

        // Generate update collection model to change private visibility
        String updatedVisibility = collectionIsNowPrivate ? Visibility.PRIVATE.toString() :
            Visibility.PUBLIC.toString();
        // Only the visibility argument is given. Each event reapplies the authorization service's
        // current answer, so a repeated event sets the same value again.
        UpdateCollectionModel updateModel = new UpdateCollectionModel(null, null, updatedVisibility, null);

        // Update collection using UpdateCollectionModel
        UUID collectionLuid = UUID.fromString(resourceLuid);
        // The update runs as the site's service user, not as whoever changed the permissions.
        UserInfo serviceUser = UserInfo.Builder.buildServiceUser(siteLuid);
        collectionsService.updateCollection(serviceUser, collectionLuid, updateModel);

        LOGGER.info("Permissions changed update complete for resource:" + resourceLuid + " on site: " + siteLuid);
    }
}
