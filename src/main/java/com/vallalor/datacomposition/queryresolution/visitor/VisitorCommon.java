/*
 * Shared failure handling for reflective visitors. One method re-throws the underlying cause of an
 * exception, and three others turn a reflection failure into a VisitorException whose message
 * names the class of the element being visited.
 */
package com.vallalor.datacomposition.queryresolution.visitor;

import com.vallalor.datacomposition.queryresolution.visitor.exception.VisitorException;

import java.lang.reflect.InvocationTargetException;

import org.joor.ReflectException;

public abstract class VisitorCommon
{
    /**
     * Never returns normally: it throws the cause if there is one, else the exception itself, so
     * callers can catch by the real failure type.
     */
    protected void unwrapCause(Exception ex) throws Throwable
    {
        final Throwable cause = ex.getCause();
        if (cause != null)
        {
            throw cause;
        }
        else
        {
            throw ex;
        }
    }

    /**
     * Each handler always throws. The element must be non-null because its class name goes into
     * the message, and both the cause and the original ReflectException are attached.
     */
    protected void handleAccessError(
        Object element,
        ReflectException ex,
        IllegalAccessException cause)
    {
        throw VisitorException
            .getBuilder()
            .withCause(cause)
            .withReflectException(ex)
            .withDescription(String.format(
                "Illegal access while reflecting for visitor pattern "
                    + "when visiting the class %s",
                element.getClass().getSimpleName()))
            .build();
    }

    protected void handleInvocationError(
        Object element,
        ReflectException ex,
        InvocationTargetException cause)
    {
        throw VisitorException
            .getBuilder()
            .withCause(cause)
            .withReflectException(ex)
            .withDescription(String.format(
                "Invocation exception while trying to call visit method "
                    + "while reflecting for visitor pattern when visiting the class %s",
                element.getClass().getSimpleName()))
            .build();
    }

    protected void handleUnknownError(
        Object element,
        ReflectException ex,
        Throwable cause)
    {
        throw VisitorException
            .getBuilder()
            .withCause(cause)
            .withReflectException(ex)
            .withDescription(String.format(
                "Unknown exception while trying to call visit method "
                    + "while reflecting for visitor pattern when visiting the class %s",
                element.getClass().getSimpleName()))
            .build();
    }
}
