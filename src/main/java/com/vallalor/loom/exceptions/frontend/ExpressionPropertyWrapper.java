package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.common.exceptions.ErrorMessage;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.api.exceptions.frontend.ExpressionPropertyError;
import com.vallalor.loom.lang.api.types.ExpressionSourceInfo;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.util.Locale;

import javax.annotation.Nonnull;

/** Places an error that has no position in an expression at the given span of the expression. */
public class ExpressionPropertyWrapper extends ExpressionPropertyError {
    public final LangUserException langUserException;

    /** Errors that already have a position in an expression are returned as they are. */
    public static ExpressionPropertyError wrap(@Nonnull TableauErrorCode errorCode,
            ExpressionSourceInfo sourceInfo, LangUserException langUserException) {
        if (langUserException instanceof ExpressionPropertyError) {
            return (ExpressionPropertyError) langUserException;
        }
        return new ExpressionPropertyWrapper(errorCode, sourceInfo, langUserException);
    }

    protected ExpressionPropertyWrapper(@Nonnull TableauErrorCode errorCode,
            ExpressionSourceInfo sourceInfo, LangUserException langUserException) {
        super(errorCode, sourceInfo, langUserException.getParams());
        this.langUserException = langUserException;
    }

    /** The wrapped error's id; null while the constructor of LoomException builds this one's message. */
    @Override
    public String getMessageId() {
        return langUserException == null ? super.getMessageId() : langUserException.getMessageId();
    }

    @Override
    public String getMessage() {
        return langUserException.getMessage();
    }

    @Override
    public String getMessage(Locale locale) {
        return langUserException.getMessage(locale);
    }

    @Override
    public ErrorMessage getUnresolvedErrorMessage() {
        return langUserException.getUnresolvedErrorMessage();
    }
}
