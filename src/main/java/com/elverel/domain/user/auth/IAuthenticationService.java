package com.elverel.domain.user.auth;

import com.elverel.domain.exception.MissingDataException;
import com.elverel.domain.user.IAuthenticatedUser;

/**
 * Turns the session a caller sends into the user it signed in as.
 */
public interface IAuthenticationService {
    /**
     * @param sessionId the session id of the caller
     * @param throwIfNotFound whether an unknown session is an error rather than a null result
     * @return the signed-in user, or null for an unknown session when throwIfNotFound is false
     * @throws MissingDataException for an unknown session when throwIfNotFound is true
     */
    IAuthenticatedUser resolveSessionId(String sessionId, boolean throwIfNotFound);
}
