package com.vallalor.datacomposition.logicalop.serialization;

import com.vallalor.datacomposition.logicalop.exceptions.LogicalOpException;

import java.util.Optional;

public class DeserializationException extends LogicalOpException {

  /**
   * Holds the full XML from the builder, while the message holds at most 255 characters of it.
   */
  private Optional<String> logicalOpXml;

  public static class Builder<T extends Builder<T>> extends LogicalOpException.Builder<T> {

    private Optional<String> logicalOpXml = Optional.empty();

    /**
     * withDescription ignores null or empty values, so this default can be replaced but not
     * cleared.
     */
    public Builder() {
      // We may want to override this description programmatically based on the programmatic cause.
      withDescription("Logical Op deserialization failed.");
    }

    @Override
    public T withDescription(String description) {
      return super.withDescription(description);
    }

    /**
     * Set a custom message to display instead of the description.
     */
    @Override
    public T withMessage(String message) {
      return super.withMessage(message);
    }

    @Override
    public T withCause(Throwable cause) {
      return super.withCause(cause);
    }

    /**
     * Any node related to the error.
     *
     * @param xml the xml of the node
     * @return the builder
     */
    @SuppressWarnings("unchecked")
    public T withXml(String xml) {
      // A null XML leaves this empty, so the message reports empty or unknown XML.
      this.logicalOpXml = Optional.ofNullable(xml);
      return (T) this;
    }

    /**
     * @see LogicalOpException.Builder#buildMessage(String)
     */
    @Override
    protected String buildMessage(String description) {

      StringBuilder messageBuilder = new StringBuilder();

      messageBuilder.append(description);

      // Reached only when no custom message is set. An empty string is still present and takes
      // this branch.
      if (logicalOpXml.isPresent()) {
        appendXmlMessage(messageBuilder, logicalOpXml.get());
      } else {
        appendEmptyXmlMessage(messageBuilder);
      }

      return messageBuilder.toString();
    }

    private void appendEmptyXmlMessage(StringBuilder messageBuilder) {
      // This method is here for when you want to add XML related messages if there is no XML.
      messageBuilder.append(" while operating on empty or unknown logical op XML ");
    }

    private void appendXmlMessage(StringBuilder messageBuilder, String xmlString) {
      // This method is here for when you want to add XML related messages.
      messageBuilder.append(" while operating on logical op XML: ");
      // Keeps at most 255 characters. A 1000-character XML contributes its first 255, and a
      // 10-character XML is kept whole. The truncation note is appended either way.
      messageBuilder.append(xmlString.substring(0, Math.min(255, xmlString.length())));
      messageBuilder.append("... XML truncated");
    }

    /*
     * @see com.vallalor.datacomposition.logicalop.exceptions.LogicalOpException.Builder#build()
     */
    @Override
    public DeserializationException build() {
      return new DeserializationException(this);
    }

  }

  /**
   * The raw type erases T to this Builder, so chained with* calls still expose withXml and build
   * returns DeserializationException.
   */
  public static DeserializationException.Builder getBuilder() {
    // Don't change this. There's something special with the generics where we are cheating and
    // using the raw type.
    return new DeserializationException.Builder();
  }

  /**
   * Construct a new DeserializationException instance from a Builder.
   *
   * @param builder Builder to create a DeserializationException
   */

  protected DeserializationException(DeserializationException.Builder<?> builder) {
    super(builder);
    this.logicalOpXml = builder.logicalOpXml;
  }

}
