package com.vallalor.datacomposition.logicalop.exceptions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Parent class for all exceptions thrown by the logicalop library We want all of our exceptions to
 * implement the Builder pattern, so we define it here.
 */
public class LogicalOpException extends RuntimeException {

  /**
   * Shared by all builders; it logs only when a message is built with neither a message nor a
   * description set.
   */
  private static final Logger LOGGER = LoggerFactory.getLogger(LogicalOpException.class);

  /*
   * By declaring the builder as a generic of itself, we allow subclasses to do method chaining and
   * still return the right object type. i.e. SomeSubclass.Builder<SomeSubclass>
   */
  @SuppressWarnings("unchecked")
  public abstract static class Builder<T extends Builder<T>> {

    protected String description;

    protected String message;

    protected Throwable cause;

    /**
     * Set the description of the error case that caused this exception. It can be provided by the
     * exception or the client code depending on the context.
     *
     * @param description the description of the error
     * @return an instance of Builder (or a subclass, if applicable) for method chaining
     */
    public T withDescription(String description) {
      // Null or empty input is ignored, so a default set earlier (for example in a subclass
      // constructor) is kept rather than cleared.
      if (description != null && !description.isEmpty()) {
        this.description = description;
      }
      return (T) this;
    }

    /**
     * Set a custom message to display instead of the description.
     */
    public T withMessage(String message) {
      if (message != null && !message.isEmpty()) {
        this.message = message;
      }
      return (T) this;
    }

    /**
     * Set the Throwable/cause. Defaults to null
     */
    public T withCause(Throwable cause) {
      // A null cause leaves any cause set earlier in place.
      if (cause != null) {
        this.cause = cause;
      }
      return (T) this;
    }

    /**
     * Get the user facing description of the error to be passed to the Exception.
     *
     * @return String of the message Exception should print
     */
    public String getMessage() {

      // A non-empty custom message wins outright and skips buildMessage, so subclass additions
      // such as the XML context are not appended.
      if (message != null && !message.isEmpty()) {
        return message;
      } else {
        if (description == null || description.isEmpty()) {
          LOGGER.warn(getClass().getName() + " has no message or description set");
        }
        return buildMessage(description);
      }

    }

    /**
     * Hook for subclasses to decorate the description; the description may be null here.
     */
    protected String buildMessage(String description) {
      return description;
    }

    /**
     * Create an instance of a subclass of LogicalOpException
     *
     * @return An instance of a subclass of LogicalOpException
     */
    public abstract LogicalOpException build();

  }

  /**
   * Create a LogicalOpException from an instance of Builder For non-final subclasses, care should
   * be taken to ensure that the subclass of Builder passed in is the same type as this instance. We
   * cannot enforce this in Java.
   *
   * @param builder The builder to construct the exception
   */
  protected LogicalOpException(Builder<?> builder) {
    // The message is computed once here, so changing the builder after build has no effect on this
    // exception.
    super(builder.getMessage(), builder.cause);
  }

}
