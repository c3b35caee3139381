/*
 * Exception that carries a localizable ErrorMessage built from a bundle name, a message id and
 * parameters. getMessage resolves that message for Locale.US, and getMessage(Locale) resolves it
 * for any other locale. Unless a constructor is given an explicit string id, the id comes from the
 * runtime class, so every subclass gets its own id without overriding anything. When a cause is
 * wrapped and no parameters are given, the cause becomes the sole parameter.
 */
package com.vallalor.expressions.exceptions;

import com.vallalor.expressions.common.I18nString;

import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Checked exception carrying a localizable {@link ErrorMessage}.
 *
 * The message id defaults to the simple class name followed by "Msg".
 */

@SuppressWarnings({"ThrowableInstanceNeverThrown", "checkstyle:ivartype"})
public class ExpressionException extends Exception {


    public final ErrorMessage errorMessage;

    public ExpressionException(String bundleName, Object... params) {
        // getMessageId is virtual and is called from the constructor, so a subclass override runs
        // before that subclass's fields are set. For example, a subclass FooError gets the id
        // "FooErrorMsg".
        errorMessage = new ErrorMessage(new I18nString(bundleName, getMessageId()), params);
    }

    public ExpressionException(String bundleName, Throwable cause, Object... params) {
        super(cause);
        // Explicit parameters always win, and a null cause leaves params empty.
        if (params.length == 0 && cause != null) {
            if (cause instanceof ExpressionException) {
                // A nested ExpressionException passes its unresolved ErrorMessage as the
                // parameter, not its US-English text.
                params = new Object[]{((ExpressionException)cause).errorMessage};
            } else {
                params = new Object[]{cause.getMessage()};
            }
        }

        errorMessage = new ErrorMessage(new I18nString(bundleName, getMessageId()), params);
    }

    public ExpressionException(ExpressionException cause) {
        super(cause);
        // The cause's ErrorMessage object is shared, so both exceptions report the same message.
        errorMessage = cause.errorMessage;
    }

    public ExpressionException(String bundleName, String stringId, Throwable cause, Object... params) {
        super(cause);
        if (params.length == 0 && cause != null) {
            if (cause instanceof ExpressionException) {
                params = new Object[]{((ExpressionException)cause).errorMessage};
            } else {
                params = new Object[]{cause.getMessage()};
            }
        }

        // stringId replaces the class-derived id from getMessageId.
        errorMessage = new ErrorMessage(new I18nString(bundleName, stringId), params);
    }

    public String getMessageId() {
        return getClass().getSimpleName() + "Msg";
    }

    @Override
    public String getMessage() {
        return errorMessage.getLocString(Locale.US);
    }

    public String getMessage(Locale locale) {
        return errorMessage.getLocString(locale);
    }

    public ErrorMessage getUnresolvedErrorMessage() {
        return errorMessage;
    }

    @Nullable
    public Map<String, String> additionalInformation() {
        return null;
    }

}
