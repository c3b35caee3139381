/*
 * Unchecked exception that carries the SessionModel involved in a failure. No message or cause is
 * passed to RuntimeException, so getMessage returns null.
 */
package com.vallalor.voltron.logging;

import com.vallalor.voltron.session.SessionModel;

public class SessionException extends RuntimeException
{
    private SessionModel sessionModel;

    /**
     * Construct a new SessionException instance.
     */
    public SessionException( SessionModel sessionModel )
    {
        this.sessionModel = sessionModel;
    }

    /**
     * @return The SessionModel instance.
     */
    public SessionModel getSessionModel()
    {
        return sessionModel;
    }
}
