/*
 * Base unchecked exception for the gateway, built through a self-typed generic Builder that each
 * subclass builder extends so chained base setters return the subclass builder. A subclass's
 * build() calls its own constructor, which calls this one. This constructor resolves the message
 * through getMessage() and passes it with the cause to RuntimeException.
 */
package com.vallalor.datacomposition.querygateway.errorhandling;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueryGatewayException extends RuntimeException {

  private static final Logger LOGGER = LoggerFactory.getLogger(QueryGatewayException.class);

  public static abstract class Builder<T extends Builder<T>>
  {
    protected String description;
    protected String message;
    protected Throwable cause;

    /**
     * Null or empty input is ignored, so an earlier value, such as a default message set in a
     * subclass builder constructor, is kept.
     */
    public T withDescription(String description) {
      if (description != null && !description.isEmpty())
        this.description = description;
      return (T) this;
    }

    public T withMessage(String message) {
      if (message != null && !message.isEmpty())
        this.message = message;
      return (T) this;
    }

    public T withCause(Throwable cause) {
      if (cause != null) {
        this.cause = cause;
      }
      return (T) this;
    }

    /**
     * A non-empty message wins; otherwise the description goes through buildMessage, which
     * subclasses may override, and a warning is logged first if the description is also missing.
     */
    public String getMessage()
    {
      if (this.message != null && !this.message.isEmpty())
        return this.message;

      if (this.description == null || this.description.isEmpty())
        LOGGER.warn(this.getClass().getName() + " has no message or description set");

      return buildMessage(this.description);
    }

    protected String buildMessage(String description) { return description; }

    public abstract QueryGatewayException build();
  }

  protected QueryGatewayException(QueryGatewayException.Builder<?> builder) {
    super(builder.getMessage(), builder.cause);
  }
}
