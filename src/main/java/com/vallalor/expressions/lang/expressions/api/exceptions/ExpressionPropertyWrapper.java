/*
 * Adapts any ExpressionUserException into an ExpressionPropertyError that carries source info. The
 * message, message id, unresolved message and additional information all come from the wrapped
 * exception. The base-class message is used only for the id during construction.
 */
package com.vallalor.expressions.lang.expressions.api.exceptions;

import com.vallalor.expressions.exceptions.ErrorMessage;
import com.vallalor.expressions.lang.expressions.api.types.ExpressionSourceInfo;

import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

public class ExpressionPropertyWrapper extends ExpressionPropertyError {
    public final ExpressionUserException langUserException;

    public static ExpressionPropertyError wrap(ExpressionSourceInfo sourceInfo, ExpressionUserException langUserException) {
        // An exception that is already a property error is returned as is, and the given
        // sourceInfo is dropped, so it is never wrapped twice.
        if (langUserException instanceof ExpressionPropertyError) {
            return (ExpressionPropertyError) langUserException;
        } else {
            return new ExpressionPropertyWrapper(sourceInfo, langUserException);
        }
    }

    protected ExpressionPropertyWrapper(ExpressionSourceInfo sourceInfo, ExpressionUserException langUserException) {
        super(sourceInfo, langUserException);
        this.langUserException = langUserException;
    }

    @Override
    public String getMessageId()
    {
        // The base constructor asks for the id before langUserException is set.
        return langUserException == null ? super.getMessageId() : langUserException.getMessageId();
    }

    @Override
    public String getMessage()
    {
        // Text comes from the wrapped exception, not from the ErrorMessage the base constructor
        // built.
        return langUserException.getMessage();
    }

    @Override
    public String getMessage(Locale locale)
    {
        return langUserException.getMessage(locale);
    }

    @Override
    public ErrorMessage getUnresolvedErrorMessage()
    {
        return langUserException.getUnresolvedErrorMessage();
    }

    @Nullable
    @Override
    public Map<String, String> additionalInformation()
    {
        return langUserException.additionalInformation();
    }

}
