/*
 * Copies the caller's user ID, site ID, site LUID and session ID from a PrepAppContext's
 * authentication info into a newly built ProtobufActor.
 */
package com.vallalor.loom.common.helpers;

import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.loom.common.security.PrepAppContext;

public class ActorUtils {

    public static ProtobufActor getActor( PrepAppContext appContext ) {

        // Only these four fields are copied; every other actor field keeps its protobuf default.
        ProtobufActor actor =
            ProtobufActor.newBuilder()
                .setUserId( appContext.getAuthenticationInfo().getActor().getUserId() )
                .setSiteId( appContext.getAuthenticationInfo().getActor().getSiteId() )
                .setSiteLuid( appContext.getAuthenticationInfo().getActor().getSiteLuid() )
                .setSessionId( appContext.getAuthenticationInfo().getActor().getSessionId() )
                .build();

        return actor;
    }
}
