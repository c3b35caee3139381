package com.vallalor.publishedconnection.model;

public interface ConnectionAttribute {
    String getAttributeName();

    String getAttributeValue();

    boolean isSecure();

    /**
     * NB a redacted secure value is still secure
     */
    ConnectionAttribute cloneWithSecureAttributeRedacted();
}
