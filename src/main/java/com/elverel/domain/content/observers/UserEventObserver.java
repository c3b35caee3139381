/*
 * Translates user changes into ResourceChanged messages on the user events topic for creation,
 * deletion, and admin promotion or demotion; other updates send nothing. notify checks that the
 * state each action needs is present, and hands updates to categorizeUpdateOperationAndSend, which
 * chooses between the two admin events. sendEvent checks the MessageBusEnabled flag, validates the
 * site and user luids, builds the message and publishes it inside a single-site query for the
 * change's site. notify catches every exception and logs it at debug, so a failing change never
 * propagates to the notifier.
 */
package com.elverel.domain.content.observers;

import com.google.protobuf.Any;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.messagebus.resourcechanged.v1.ResourceChanged;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.core.FeatureFlags;
import com.elverel.domain.user.IUser;
import com.elverel.domain.user.service.observers.IUserChangeMetadata;
import com.elverel.domain.user.service.observers.IUserChangesObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

@Component
public class UserEventObserver implements IUserChangesObserver {

    // Private members
    private final IAppConfig m_app;
    private final Logger m_logger;
    /**
     * Used by sendEvent to run the publish call scoped to the site that the change belongs to.
     */
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;

    static final String TOPIC_NAME = "vizportal-user-events";
    static final String RESOURCE_TYPE = "USER";

    /**
     * These strings go into the eventType field of the message; updates map only to the admin
     * pair, creates and deletes to the user pair.
     */
    static final String EVENT_ADMINDEMOTED = "AdminDemoted";
    static final String EVENT_ADMINPROMOTED = "AdminPromoted";
    static final String EVENT_USERCREATED = "UserCreated";
    static final String EVENT_USERDELETED = "UserDeleted";

    // DI constructor
    // @param config - method of getting application configuration values
    @Autowired
    public UserEventObserver(IAppConfig config,
            ISingleSiteQueryHandler singleSiteQueryHandler) {
        m_logger = LoggerFactory.getLogger(UserEventObserver.class);
        m_app = config;
        m_singleSiteQueryHandler = singleSiteQueryHandler;
    }

    @Override
    public void notify(IUserChangeMetadata change) {
        // Every path is inside this try, including the exception sendEvent rethrows when the user
        // luid is null, so it ends at the debug log below.
        try {
            IUser oldUserState = change.getOldUserState().orElse(null);
            IUser newUserState = change.getNewUserState().orElse(null);

            // A change with neither state is dropped before the action type is looked at.
            if (oldUserState == null && newUserState == null) {
                m_logger.debug("Dropping {} because there is no user data", change.toString());

                // nothing to send
                return;
            }

            m_logger.debug("received {}", change.toString());
            switch (change.getActionType()) {
                case CREATE: {
                    if (newUserState == null) {
                        // how did we get here?
                        m_logger.debug("Expected new user info was not included - abandoning the message");
                        return;
                    }

                    sendEvent(change, EVENT_USERCREATED, newUserState);
                    return;
                }
                case DELETE: {
                    if (oldUserState == null) {
                        // how did we get here?
                        m_logger.debug("Expected deleted user info was not included - abandoning the message");
                        return;
                    }

                    sendEvent(change, EVENT_USERDELETED, oldUserState);
                    return;
                }
                case UPDATE: {
                    if (newUserState == null) {
                        // how did we get here?
                        m_logger.debug("Expected updated user info was not included - abandoning the message");
                        return;
                    }

                    // An update without an old state still goes ahead when a result code is
                    // present, since ADMIN_STATUS_GIVEN or ADMIN_STATUS_REMOVED picks the event
                    // without comparing states.
                    if (oldUserState == null && change.getActionResultCode() == null) {
                        m_logger.debug("Expected initial user info was not included - abandoning the message");
                        return;
                    }

                    // check if it's an admin promoted/demoted event
                    categorizeUpdateOperationAndSend(oldUserState, newUserState, change);
                    return;
                }
                default: {
                    // Default is to log and then blissfully ignore the message
                    m_logger.debug("Unknown action type " + change.getActionType() + " - discarding message");
                    return;
                }
            }
        } catch (Exception e) {
            m_logger.debug("Observer failed to handle user event", e);
            // swallow the exception, it is already logged
            return;
        }
    }

    // Helper method for categorizing updated event types
    private void categorizeUpdateOperationAndSend(IUser oldUserState, IUser newUserState, IUserChangeMetadata change) {
        // A known result code wins and returns at once; an unknown code is logged and falls
        // through to comparing the isAdmin flags of the two states. For example, old isAdmin true
        // and new false sends AdminDemoted, old false and new true sends AdminPromoted. Both
        // events carry the new user state.
        if (change.getActionResultCode() != null) {
            // If the event was with specific result codes on the metadata for the update
            switch (change.getActionResultCode()) {
                case ADMIN_STATUS_GIVEN: {
                    sendEvent(change, EVENT_ADMINPROMOTED, newUserState);
                    return;
                }
                case ADMIN_STATUS_REMOVED: {
                    sendEvent(change, EVENT_ADMINDEMOTED, newUserState);
                    return;
                }
                default:
                    m_logger.debug("Unknown event result: " + change.getActionResultCode());
            }
        }

        // event did not have a known event result code - so check the user state flags
        if (oldUserState.isAdmin() && !newUserState.isAdmin()) {
            // was admin but is not admin - demoted
            sendEvent(change, EVENT_ADMINDEMOTED, newUserState);
        } else if (newUserState.isAdmin() && !oldUserState.isAdmin()) {
            // is admin but was not admin - promoted
            sendEvent(change, EVENT_ADMINPROMOTED, newUserState);
        } else {
            // Reached when the admin flag is the same before and after, for example admin in both
            // states, so no message goes out.
            m_logger.debug("Discarding event, it does not fit any case we checked");
        }
    }

    // Helper method for sending data to messagebus
    private void sendEvent(IUserChangeMetadata change, String eventType, IUser affectedUser) {
        m_logger.info(String.format("Firing a %s event.", eventType));

        // The flag is checked before the luids are read, so a disabled flag stops the event even
        // for changes with no site luid.
        boolean allowedToFire = FeatureFlags.isFeatureFlagSet(m_app, "MessageBusEnabled");
        if (!allowedToFire) {
            m_logger.warn("Messagebus feature flag is disabled. So no event notification will be sent");
            return;
        }

        String siteLuid = null;

        // A null luid makes Assert.notNull throw IllegalArgumentException and an empty one makes
        // Assert.state throw IllegalStateException; both are caught and the event is dropped
        // quietly.
        try {
            siteLuid = change.getSiteLuid();
            Assert.notNull(siteLuid, "need to know which site this happens on but the site luid was null");
            Assert.state(!siteLuid.isEmpty(), "need to know which site this happens on but the site luid was empty");
        } catch (Exception e) {
            m_logger.debug("No site id for message - failing", e);
            return;
        }

        String userLuid = null;

        // Unlike the site luid, a missing user luid is rethrown, so notify's catch is where this
        // ends.
        try {
            userLuid = affectedUser.getLuid();
            Assert.notNull(userLuid, "need to know which actor was involved but actor was null");
        } catch (Exception e) {
            // probably a null, which is a programming error. We're killing the message.
            m_logger.debug("No user found for message - failing", e); //NOSONAR
            throw e;
        }

        // The qualified name becomes the message's friendly name and is also used in the success
        // log.
        String userName = affectedUser.getQualifiedName();

        // @formatter:off
        TableauResourceIdentifier resourceIdentifier = TableauResourceIdentifier
                .newBuilder()
                .setResourceType(RESOURCE_TYPE)
                .setResourceLuid(userLuid)
                .setSiteLuid(siteLuid)
                .build();

        ResourceChanged resourceChangedMessage = ResourceChanged
                .newBuilder()
                .setChangeType(ResourceChanged.ChangeType.UPDATED) // change type to updated irrespective of the event type
                .setResource(resourceIdentifier)
                .setResourceFriendlyName(userName)
                .setEventType(eventType)
                .build();
        // @formatter:on

        try {

            // Publishing runs as the query passed to makeSingleSiteQuery for this site luid, so
            // the call happens in that site's context; errors from the handler or the bus are both
            // caught below.
            m_singleSiteQueryHandler.makeSingleSiteQuery(
                    siteLuid,
                    () -> MessageBusClient.getInstance(UserEventObserver.class.getName()).publish(TOPIC_NAME,
                            Any.pack(resourceChangedMessage)));

            m_logger.debug("Sent {} Event for user={} to the topic={}", eventType, userName, TOPIC_NAME);
        } catch (Exception e) {
            // The qualified name is read again here rather than reusing userName.
            m_logger.error("Error sending {} event for user={} to the topic={}", eventType, affectedUser.getQualifiedName(), TOPIC_NAME, e);
        }
    }
}
