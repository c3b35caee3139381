/*
 * Narrows SerializationException's builder so that read failures keep their own type. Each
 * with-method calls the parent setter and returns this Builder, so a chain ends in a build() that
 * returns DeserializationException.
 */
package com.vallalor.expressions.serialization;

/** XML could not be read into a logical query or an expression. */
public class DeserializationException extends SerializationException {

    protected DeserializationException(String message, Throwable cause) {
        super(message, cause);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder extends SerializationException.Builder {
        @Override
        public Builder withDescription(String description) {
            super.withDescription(description);
            return this;
        }

        @Override
        public Builder withXml(String xml) {
            super.withXml(xml);
            return this;
        }

        @Override
        public Builder withCause(Throwable cause) {
            super.withCause(cause);
            return this;
        }

        @Override
        public DeserializationException build() {
            // message() is inherited, so the text is still the description followed by at most 255
            // characters of the XML.
            return new DeserializationException(message(), cause);
        }
    }
}
