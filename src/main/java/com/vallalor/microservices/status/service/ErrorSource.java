package com.vallalor.microservices.status.service;

/**
 * Classifies where the cause of a failure lies. The header value is what travels in the
 * error-source trailer of a gRPC status.
 */
public enum ErrorSource {
    /** The caller sent a request that cannot succeed. */
    Client("Client"),
    /** The failing service or the platform it runs on. */
    System("System"),
    /** The failure has not been attributed yet. */
    NeedsClassification("NeedsClassification"),
    /** The content the operation works on, such as a workbook or flow. */
    Content("Content"),
    /** A data source the operation reads from or writes to. */
    DataSource("DataSource"),
    /** The configuration of the server or site. */
    Configuration("Configuration");

    private final String m_headerValue;

    ErrorSource(String headerValue) {
        m_headerValue = headerValue;
    }

    /**
     * @return the value of this error source in status trailers
     */
    public String getHeaderValue() {
        return m_headerValue;
    }
}
