package com.vallalor.voltron.permissions;

import java.util.Set;

/**
 * Signals that an unexpected error occurred in brokering permissions for one or more TableauResource objects.
 */
public class PermissionSyncException extends Exception
{
    /**
     * Stored as given, with no copy, and may be null if the caller passes null.
     */
    private Set<String> failedTris;

    public PermissionSyncException(String message, Set<String> failedTris)
    {
        super(message);
        this.failedTris = failedTris;
    }

    public Set<String> getFailedTris()
    {
        return failedTris;
    }
}
