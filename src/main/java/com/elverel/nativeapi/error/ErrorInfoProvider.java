/*
 * Returns the error info carried by throwables that implement IErrorInfoSource, and an empty
 * Optional otherwise, including for null, since instanceof is false for null.
 */
package com.elverel.nativeapi.error;

import java.util.Optional;

import org.springframework.stereotype.Component;

/**
 * Implementation of the error information provider.
 *
 */
@Component
public class ErrorInfoProvider implements IErrorInfoProvider {
    @Override
    public Optional<IErrorInfo> getErrorInfo(Throwable ex) {
        if (ex instanceof IErrorInfoSource) {
            return Optional.of(((IErrorInfoSource)ex).getErrorInfo());
        }

        return Optional.empty();
    }
}
