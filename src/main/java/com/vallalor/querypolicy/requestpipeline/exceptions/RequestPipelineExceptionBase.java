/*
 * Abstract base under ExceptionBase for the request pipeline exceptions in this package; its
 * protected constructors let only subclasses create instances, with or without a cause.
 */
package com.vallalor.querypolicy.requestpipeline.exceptions;

import com.vallalor.querypolicy.common.exceptions.ExceptionBase;

public abstract class RequestPipelineExceptionBase extends ExceptionBase
{
    protected RequestPipelineExceptionBase(String message) { super(message); }

    protected RequestPipelineExceptionBase(String message, Exception innerException) { super(message, innerException); }
}
