/*
 * Handles permission-changed messages from the message bus by recomputing the stored permission
 * sets for the affected resource. onReceive decodes the envelope and its PermissionChanged
 * payload. updatePermissionSets then builds a lowercased resource identifier, lets
 * CatalogSpecialCaseHandler veto the update, and calls PermissionsBroker once on the message
 * thread. When that call fails with PermissionsUpdateFailureException, the same update is handed
 * to Failsafe to retry with backoff on the scheduled executor, so the handler returns without
 * waiting. Any other Exception is caught and logged in onReceive.
 */
package com.vallalor.voltron.message;

import com.google.common.collect.Sets;
import com.google.protobuf.TextFormat;
import com.vallalor.featureflag.IFeatureFlagService;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;
import com.vallalor.messagebus.envelope.v1.Envelope;
import com.vallalor.messagebus.permissionchanged.v1.PermissionChanged;
import com.vallalor.voltron.config.AppConfig;
import com.vallalor.voltron.location.TableauResourceIdentifier;
import com.vallalor.voltron.permissions.CatalogSpecialCaseHandler;
import com.vallalor.voltron.permissions.Permissions;
import com.vallalor.voltron.permissions.PermissionsBroker;
import com.vallalor.voltron.permissions.PermissionsUpdateFailureException;

import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;

import org.jetbrains.annotations.VisibleForTesting;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Subscribes to the permissions changed queue and updates the permSets for
 * the changed asset.
 */

@Component
public class PermissionsChangedReceiver implements ISubscriber
{
    private static Logger logger = LoggerFactory.getLogger( com.vallalor.voltron.message.PermissionsChangedReceiver.class );

    private final PermissionsBroker permissionsBroker;
    private final CatalogSpecialCaseHandler catalogSpecialCaseHandler;
    /**
     * Runs the delayed asynchronous retries; the test constructor supplies its own single-threaded
     * one.
     */
    private final ScheduledExecutorService executorService;

    @Autowired
    public PermissionsChangedReceiver( AppConfig config,
                                       PermissionsBroker permissionsBroker,
                                       IFeatureFlagService featureFlagService,
                                       ScheduledExecutorService executorService )
    {
        this.permissionsBroker = permissionsBroker;
        // The catalog handler is built here from the config and feature flag service rather than
        // injected.
        this.catalogSpecialCaseHandler = new CatalogSpecialCaseHandler( config, featureFlagService );
        this.executorService = executorService;
    }

    @VisibleForTesting
    public PermissionsChangedReceiver( AppConfig config,
                                       PermissionsBroker permissionsBroker,
                                       IFeatureFlagService featureFlagService )
    {
        // Uses a fresh single-thread scheduled executor, so retries run one at a time in the order
        // they were scheduled.
        this(   config,
                permissionsBroker,
                featureFlagService,
                Executors.newSingleThreadScheduledExecutor() );
    }

    @Override
    public void onReceive( Message message )
    {
        // Both start as null so the error log can still describe a message whose parsing failed
        // before they were assigned.
        PermissionChanged protoMessage  = null;
        Envelope envelope               = null;

        try
        {
            envelope        = Envelope.parseFrom( message.getPayload() );
            // unpack throws if the Any payload holds a different message type, and that exception
            // lands in the catch below.
            protoMessage    = envelope.getPayload().unpack( PermissionChanged.class );

            // No sensitive data is being logged here, like a passwords
            //  CHECKSTYLE:OFF
            logger.info( "Received " + formatMessage( message, envelope, protoMessage ) );
            //  CHECKSTYLE:ON

            updatePermissionSets( protoMessage );
        }
        catch( Exception ex )
        {
            // No sensitive data is being logged here, like a passwords
            // CHECKSTYLE:OFF
            logger.error( "Error processing " + formatMessage( message, envelope, protoMessage ), ex );
            // CHECKSTYLE:ON
        }
    }

    /**
     * Builds a one-line description for logs and prints the literal null for any part that was not
     * decoded, e.g. Message{id=..., topic=..., envelope={null}, permissionChanged={null}} when the
     * payload could not be parsed.
     */
    private static String formatMessage( Message message,
                                         @Nullable Envelope envelope,
                                         @Nullable PermissionChanged permissionChanged )
    {
        // No sensitive data is being logged here, like a passwords
        // CHECKSTYLE:OFF
        StringBuilder sb = new StringBuilder( "Message{" );
        sb.append( "id=" ).append( message.getMessageId() );
        sb.append( ", topic=" ).append( message.getTopic() );
        sb.append( ", envelope={" ).append( envelope == null ? "null" : TextFormat.shortDebugString( envelope ) ).append( "}" );
        sb.append( ", permissionChanged={" ).append( permissionChanged == null ? "null" : TextFormat.shortDebugString( permissionChanged ) ).append( "}" );
        sb.append( "}" );
        // CHECKSTYLE:ON

        return sb.toString();
    }

    void updatePermissionSets( PermissionChanged protoMessage )
    {
        TableauResourceIdentifier tri   = convertToIdentifier( protoMessage );
        // roleChanged drives both the catalog skip check and whether owners are updated.
        boolean roleChanged             = protoMessage.getHasRoleChanged();

        // Skip if stored catalog permissions are not relevant
        if( catalogSpecialCaseHandler.shouldSkipPermissionChangedMessage ( tri, roleChanged ) )
        {
            return;
        }

        // Stays empty unless the role changed, in which case only UPDATE_OWNERS is requested.
        Set<PermissionsBroker.UpdateOptions> updateOptions = Sets.newHashSet();
        if ( roleChanged )
        {
            updateOptions.add( PermissionsBroker.UpdateOptions.UPDATE_OWNERS );
        }

        try
        {
            // Only PermissionsUpdateFailureException triggers retries. Any other exception
            // propagates to onReceive, where it is logged and the update is dropped.
            Permissions permissions = permissionsBroker.updatePermissionSets( tri, updateOptions );
            logger.debug( "Updated " + tri + " " + "with permSets:" + permissions.getPermissionSets() +
                    " and derived:" + permissions.getDerivedPermissionSets() );
        }
        catch (PermissionsUpdateFailureException e)
        {
            logger.warn( "Attempt failed to update permSets for " + tri + ". Operation will be retried", e);
            updatePermissionSetsAsyncWithRetries( tri, updateOptions );
        }
    }

    private void updatePermissionSetsAsyncWithRetries( TableauResourceIdentifier tri,
                                                       Set<PermissionsBroker.UpdateOptions> updateOptions )
    {
        // Retries on any exception, waiting 3 s, then 6 s, then 12 s between attempts (doubling,
        // capped at 20 s). It stops after 3 retries, so the asynchronous path makes at most four
        // attempts.
        RetryPolicy retryPolicy = new RetryPolicy()
                .retryOn( Exception.class )
                .withBackoff( 3, 20, TimeUnit.SECONDS, 2.0 )
                .withMaxRetries( 3 );

        // run returns at once because the work is scheduled on executorService, and each failed
        // attempt is logged as a warning with its exception.
        Failsafe.with( retryPolicy ).with( executorService )
                .onFailedAttempt( throwable -> logger.warn( "Async retry failed to update permSets for " + tri, throwable ) )
                .onAbort( throwable -> logger.error( "All attempts failed to update permSets for " + tri + ". No more attempts will be made", throwable ) )
                .run( () -> permissionsBroker.updatePermissionSets( tri, updateOptions ) );
    }

    /**
     * Maps the protobuf identifier to the local one, also lowercasing the site and resource luids,
     * so ids that differ only in case map to the same identifier.
     */
    private TableauResourceIdentifier convertToIdentifier( PermissionChanged protoMessage )
    {
        com.vallalor.common.resource.v1.TableauResourceIdentifier protoIdentifier = protoMessage.getResource();

        // The resource type is passed through as a lowercased string, not mapped to a specific type.
        String typeString = protoIdentifier.getResourceType();
        TableauResourceIdentifier identifier =  TableauResourceIdentifier.newBuilder()
                .withSite( protoIdentifier.getSiteLuid().toLowerCase() )
                .withResourceType( typeString.toLowerCase() )
                .withResource( protoIdentifier.getResourceLuid().toLowerCase() )
                .build();

        return identifier;
    }
}
