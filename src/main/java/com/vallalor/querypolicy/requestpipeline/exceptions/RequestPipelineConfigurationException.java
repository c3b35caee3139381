/*
 * Request pipeline exception with the same two constructor forms as its siblings, forwarding the
 * message and optional cause straight to the shared base.
 */
package com.vallalor.querypolicy.requestpipeline.exceptions;

public class RequestPipelineConfigurationException extends RequestPipelineExceptionBase
{
    public RequestPipelineConfigurationException(String message)
    {
        super(message);
    }
    public RequestPipelineConfigurationException(String message, Exception innerException) { super(message, innerException); }
}
