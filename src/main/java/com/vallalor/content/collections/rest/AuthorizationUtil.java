package com.vallalor.content.collections.rest;

import com.vallalor.content.collections.config.AppConfig;
import com.vallalor.content.collections.rest.exception.PermissionDeniedException;
import com.vallalor.voltron.session.SessionModel;

/**
 * The utility class for performing authorization task
 */
public class AuthorizationUtil {

    /**
     * Allow the user only that has been authenticated by the shared secret
     * @param config the configuration for the app
     * @param session the user session. Non authenticated users are allowed if auth is not enabled.
     */
    public static void allowInternalOnly(AppConfig config, SessionModel session) {
       // With auth disabled every caller passes, even with a null session. Otherwise only a
       // session authenticated by the shared key passes, and everyone else gets
       // PermissionDeniedException.
       if (!config.isAuthEnabled()) return;
       // ok if from internal
        if ((session != null) && session.isAuthenticatedBySharedKey()) return;
        throw new PermissionDeniedException("Invalid authentication: only internal user can call this");
    }

}
