/*
 * Handles search permission sync requests from the message bus by decoding the envelope's
 * SyncSearchPermissions payload and asking PermissionsSync to resync permissions for its site luid
 * and resource type. Any exception, from parsing or from the sync itself, is logged and swallowed,
 * so no error leaves onReceive and this code makes no retry.
 */
package com.vallalor.voltron.message;

import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;
import com.vallalor.messagebus.envelope.v1.Envelope;
import com.vallalor.messagebus.searchcontent.v1.SyncSearchPermissions;
import com.vallalor.voltron.permissions.PermissionsSync;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PermissionsSyncReceiver implements ISubscriber
{
    private static final Logger logger = LoggerFactory.getLogger( PermissionsSyncReceiver.class );

    private final PermissionsSync permissionsSync;

    public PermissionsSyncReceiver( PermissionsSync permissionsSync )
    {
        this.permissionsSync = permissionsSync;
    }

    public void onReceive( Message message )
    {
        try
        {
            Envelope envelope = Envelope.parseFrom( message.getPayload() );
            SyncSearchPermissions searchSyncPermissions = envelope.getPayload().unpack(SyncSearchPermissions.class);
            permissionsSync.syncPermissionsBySiteAndType( searchSyncPermissions.getSiteLuid(), searchSyncPermissions.getResourceType() );
        }
        catch ( Exception ex )
        {
            logger.error( "Errors were encountered while synchronizing permissions", ex );
        }
    }
}
