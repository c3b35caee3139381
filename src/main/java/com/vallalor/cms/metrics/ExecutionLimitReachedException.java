/*
 * Unchecked exception for a reached execution limit, with an optional message.
 */
package com.vallalor.cms.metrics;

public class ExecutionLimitReachedException extends RuntimeException
{
    public ExecutionLimitReachedException()
    {
    }

    public ExecutionLimitReachedException( String message )
    {
        super( message );
    }
}
