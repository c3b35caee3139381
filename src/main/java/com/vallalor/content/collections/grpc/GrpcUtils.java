package com.vallalor.content.collections.grpc;

import com.vallalor.grpc.context.v1.ProtobufActor;

import org.apache.commons.lang3.StringUtils;

/**
 * Utility functions for dealing with Grpc-specific details
 *
 */
public class GrpcUtils {
    private static final String SYSTEM_PROCESS_USER_NAME = "CollectionsConsumer";
    private static final int SYSTEM_PROCESS_USER_ID = 0; // default system user id

    /**
    Builds request context when the caller needs to pass with the grpc request that originated in Collections consumer

    @param siteId site id on whose behalf the request is made
    @return ProtobufActor represents CollectionsConsumer
    */
    public static ProtobufActor getServiceProcessUserWithSiteId(final String siteId) {
        // siteId must be a decimal int string, or NumberFormatException is thrown.
        final int siteIdInt = Integer.parseInt(siteId);
        return ProtobufActor.newBuilder().setUserId(SYSTEM_PROCESS_USER_ID).setSiteId(siteIdInt).setUsername(SYSTEM_PROCESS_USER_NAME).build();
    }

    /**
     * Sets only the site luid; the numeric site id is left unset.
     */
    public static ProtobufActor getServiceProcessUserWithSiteLuid(final String siteLuid) {
        return ProtobufActor.newBuilder().setUserId(SYSTEM_PROCESS_USER_ID).setSiteLuid(siteLuid).setUsername(SYSTEM_PROCESS_USER_NAME).build();
    }

    /**
     * Returns the text before the single '|', e.g. "abc|xyz" gives "abc". split drops empty parts,
     * so "a||b" still yields two parts; the count check rejects it.
     */
    public static String getSessionIdFromSessionToken(final String sessionToken) {
        String[] sessionTokenParts = StringUtils.split(sessionToken, "|");
        if (sessionTokenParts.length != 2 || StringUtils.countMatches(sessionToken, "|") != 1) {
            throw new IllegalArgumentException("Invalid session token");
        }
        String sessionTokenId = sessionTokenParts[0];
        return sessionTokenId;
    }
}
