/*
 * Pipeline exception that wraps an ErrorValidationResult and builds its message lazily from the
 * result's optional resource id, the base message and every error description, caching the text on
 * the first getMessage call.
 */
package com.vallalor.querypolicy.requestpipeline.exceptions;

import com.vallalor.querypolicy.requestpipeline.validation.ErrorValidationResult;
import com.vallalor.querypolicy.requestpipeline.validation.ValidationError;

public class ValidationException extends RequestPipelineExceptionBase
{
    /**
     * Stays null until the first getMessage call; after that the cached text is returned, so
     * errors added to the result later do not appear in it.
     */
    private String message = null;
    public final ErrorValidationResult validationResult;
    public ValidationException(String msg, ErrorValidationResult validationResult)
    {
        super(msg);
        this.validationResult = validationResult;
    }

    @Override
    public String getMessage() {
        if (message == null)
        {
            message = generateMessage();
        }
        return message;
    }

    private String generateMessage()
    {
        StringBuffer errorMessage = new StringBuffer();
        // Example: resource id r1, base message Invalid and errors a and b give "ResourceId is r1.
        // Invalid : a; b;". Without a resource id the text starts at the base message.
        validationResult.resourceLuid.ifPresent(s -> errorMessage.append(String.format("ResourceId is %s. ", s)));
        errorMessage.append(String.format("%s :", super.getMessage()));
        for (ValidationError error : validationResult.errors)
        {
            errorMessage.append(String.format(" %s;", error.errorDescription));
        }
        return errorMessage.toString();
    }
}
