/*
 * Builds a FlowEditSession from a QueryGatewaySession for deprecated callers, carrying over only
 * the user's locale and native session id and filling every other constructor argument with
 * placeholder values.
 */
package com.vallalor.datacomposition.querygateway.minerva.api.legacy;

import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;
import com.vallalor.loom.common.FlowEditSession;

import java.util.UUID;

/**
 * Utility class holding legacy (deprecated) methods.
 */
@Deprecated
public final class LegacyUtils {

    private LegacyUtils() {}

    @Deprecated
    public static FlowEditSession createFlowSession(QueryGatewaySession session) {
        // A missing session yields null rather than an exception, so callers must null-check the
        // result.
        if (session == null) {
            return null;
        }
        FlowEditSession flowEditSession = createEmptyFlowEditSession(session.getUserSessionLocale());
        flowEditSession.setSessionId(session.getNativeSessionId());
        return flowEditSession;
    }

    @Deprecated
    private static FlowEditSession createEmptyFlowEditSession(String locale) {
        // Only the locale and a fresh cache database name are filled in; everything else gets dummy values
        String currentSessionDbName = UUID.randomUUID().toString();
        // Passed as the last constructor argument, so every session built here carries the flag
        // set to true.
        boolean noNeedCacheDb = true;

        return new FlowEditSession(
                1,
                null,
                "",
                0,
                "",
                0,
                "",
                null,
                locale,
                currentSessionDbName,
                null,
                "",
                "",
                noNeedCacheDb
        );
    }
}
