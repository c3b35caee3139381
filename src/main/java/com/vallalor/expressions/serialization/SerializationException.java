package com.vallalor.expressions.serialization;

/** XML could not be written or read; the message tells what, and with which XML. */
public class SerializationException extends RuntimeException {

    protected SerializationException(String message, Throwable cause) {
        super(message, cause);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    /** Collects the description, the XML and the cause; build() makes the exception. */
    public static class Builder {
        protected String description = "Logical op serialization failed.";
        protected String xml;
        protected Throwable cause;

        public Builder withDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder withXml(String xml) {
            this.xml = xml;
            return this;
        }

        public Builder withCause(Throwable cause) {
            this.cause = cause;
            return this;
        }

        /** The description, then at most 255 characters of the XML. */
        protected String message() {
            return xml == null ? description
                    : description + " while operating on XML: " + xml.substring(0, Math.min(255, xml.length()));
        }

        public SerializationException build() {
            return new SerializationException(message(), cause);
        }
    }
}
