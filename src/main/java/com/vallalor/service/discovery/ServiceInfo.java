/*
 * Value object holding a service name; two instances are equal when their names are, so it can key
 * sets and maps.
 */
package com.vallalor.service.discovery;

import java.util.Objects;

/**
 * A service known to discovery.
 */
public final class ServiceInfo {

    private final String m_name;

    public ServiceInfo(String name) {
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

    @Override
    public boolean equals(Object o) {
        // Null names are allowed and equal each other, through Objects.equals.
        return o instanceof ServiceInfo && Objects.equals(m_name, ((ServiceInfo) o).m_name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(m_name);
    }

    @Override
    public String toString() {
        return "ServiceInfo{" + m_name + "}";
    }
}
