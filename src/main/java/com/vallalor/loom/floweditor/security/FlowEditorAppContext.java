/*
 * Supplies the current caller's authentication details and flow edit session from thread-bound
 * state. The authentication comes from Spring Security's SecurityContextHolder, where
 * TableauAuthenticationFilter stores it; the session comes from a thread-local holder. Both calls
 * therefore belong on the thread handling the request.
 */
package com.vallalor.loom.floweditor.security;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.common.security.ThreadLocalFlowEditSessionHolder;
import com.vallalor.loom.rest.authentication.AuthenticationInfo;

import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

public class FlowEditorAppContext implements PrepAppContext {

    @Override
    public AuthenticationInfo getAuthenticationInfo() {
        final Authentication authentication =
            SecurityContextHolder.getContext().getAuthentication();
        // A null authentication also fails this instanceof check and ends in the
        // corrupted-information exception.
        if (authentication instanceof TableauAuthentication) {
            final TableauAuthentication tableauAuthentication =
                (TableauAuthentication)authentication;

            if (tableauAuthentication.isAuthenticated()) {
                return tableauAuthentication.getInfo();
            }
            // A token not marked authenticated is rejected instead of returned, so callers only
            // receive info from an authenticated token.
            throw new BadCredentialsException("Unauthenticated request");
        }
        throw new BadCredentialsException("Authentication information was corrupted");
    }

    @Override
    public FlowEditSession getFlowEditSession() {
        return ThreadLocalFlowEditSessionHolder.getSession();
    }
}
