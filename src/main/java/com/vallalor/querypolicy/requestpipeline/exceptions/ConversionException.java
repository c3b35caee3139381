/*
 * Request pipeline exception that carries, besides its message, the name of the field involved.
 */
package com.vallalor.querypolicy.requestpipeline.exceptions;

public class ConversionException extends RequestPipelineExceptionBase
{
    public final String fieldName;

    public ConversionException(String message, String fieldName) {
        super(message);
        this.fieldName = fieldName;
    }
}
