package com.vallalor.datacomposition.logicalop.visitor;

import com.vallalor.datacomposition.logicalop.exceptions.LogicalOpException;

import java.lang.reflect.InvocationTargetException;

import org.joor.ReflectException;

/**
 * Shared error translation for VisitorBase and TreeVisitorBase.
 */
public abstract class VisitorCommon {
	/**
	 * Rethrows the cause of the given exception, or the exception itself when it has no cause.
	 */
	protected void unwrapCause(final Exception ex) throws Throwable {
		// Never returns normally. It throws the cause so callers can catch it by its own type.
		final Throwable cause = ex.getCause();
		if (cause != null) {
			throw cause;
		} else {
			throw ex;
		}
	}

	protected void handleAccessError(final Object element, final Exception ex, final IllegalAccessException cause) {
		// Wraps ex, the ReflectException, rather than cause, so the original failure sits one
		// level deeper in the cause chain.
		final VisitorException visitorEx = VisitorException.getBuilder()
				.withCause(ex)
				.withElement(element)
				.withDescription("Illegal access while reflecting for visitor pattern which should never happen.")
				.build();
		handleError(element, visitorEx);
	}

	protected void handleInvocationError(final Object element, final Exception ex, final InvocationTargetException cause) {
		final VisitorException visitorEx = VisitorException.getBuilder()
				.withCause(ex)
				.withElement(element)
				.withDescription(
						"Invocation exception while trying to call visit method while reflecting for visitor pattern")
				.build();
		handleError(element, visitorEx);
	}

	protected void handleUnknownError(final Object element, final ReflectException ex, final Throwable cause) {
		final VisitorException visitorEx = VisitorException.getBuilder()
				.withCause(ex)
				.withElement(element)
				.withDescription(
						"Unknown exception while trying to call visit method while reflecting for visitor pattern")
				.build();
		handleError(element, visitorEx);
	}

	/**
	 * Method to respond to errors in a common way.
	 *
	 * @param element
	 *            tree element causing the error.
	 * @param ex
	 *            The exception to respond to.
	 */
	protected void handleError(final Object element, final LogicalOpException ex) {
		// Default rethrows. An override that returns instead makes dispatchVisit return normally,
		// and the walk carries on past the failed element.
		throw ex;
	}

}
