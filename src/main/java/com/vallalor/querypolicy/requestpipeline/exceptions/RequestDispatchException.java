/*
 * Request pipeline exception built either from a message alone or from a message and the exception
 * that caused it.
 */
package com.vallalor.querypolicy.requestpipeline.exceptions;

public class RequestDispatchException extends RequestPipelineExceptionBase
{
    public RequestDispatchException(String message)
    {
        super(message);
    }
    public RequestDispatchException(String message, Exception innerException) { super(message, innerException); }
}
