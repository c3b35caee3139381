/*
 * Unchecked exception built through a fluent builder whose setters skip null or empty input, so an
 * earlier value survives a later blank one. The exception message comes from the builder: an
 * explicit message wins, otherwise the description passed through buildMessage. The self-typed
 * builder parameter lets subclass builders chain their own setters.
 */
package com.vallalor.datacomposition.controller;

import com.google.common.base.Strings;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ControllerInternalException extends RuntimeException {
  public static class Builder<T extends Builder<T>> {
    protected String description;
    protected String message;
    protected Throwable cause;

    @SuppressWarnings("unchecked")
    public T withDescription(String description) {
      if (!Strings.isNullOrEmpty(description)) {
        this.description = description;
      }
      return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T withMessage(String message) {
      if (!Strings.isNullOrEmpty(message)) {
        this.message = message;
      }
      return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T withCause(Throwable cause) {
      if (cause != null) {
        this.cause = cause;
      }
      return (T) this;
    }

    public String getMessage() {
      if (!Strings.isNullOrEmpty(message)) {
        return message;
      }

      if (Strings.isNullOrEmpty(description)) {
        // With neither set, this warning is logged and buildMessage receives a null description.
        LOGGER.warn(getClass().getName() + " has no message or description set");
      }

      return buildMessage(description);
    }

    /**
     * Hook for subclasses to wrap the description; the default returns it unchanged.
     */
    protected String buildMessage(String description) {
      return description;
    }

    public ControllerInternalException build() {
      return new ControllerInternalException(this);
    }
  }

  public static Builder getBuilder() {
    return new Builder();
  }

  private static final Logger LOGGER = LoggerFactory.getLogger(ControllerInternalException.class);

  protected ControllerInternalException(Builder<?> builder) {
    super(builder.getMessage(), builder.cause);
  }
}
