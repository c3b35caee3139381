package com.vallalor.service.discovery;

/**
 * Port types that every kind of service may advertise.
 */
public enum StandardPort {
    /** The main port of the service. */
    PRIMARY("primary"),
    /** The gRPC port of the service. */
    GRPC("grpc"),
    /** The port that reports the status of the service. */
    STATUS("status");

    private final String m_type;

    StandardPort(String type) {
        m_type = type;
    }

    /**
     * @return the port type as it is named in instance port maps
     */
    public String getType() {
        return m_type;
    }
}
