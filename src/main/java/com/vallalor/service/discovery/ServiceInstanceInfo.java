/*
 * Immutable record of a service instance, with equality over service, id, host and ports so
 * instances can be compared and deduplicated. Ports are looked up by a type string or by a
 * StandardPort, which maps to its type string. The nested Builder starts empty or from an
 * instance, lets each value be changed, and makes a fresh instance on build.
 */
package com.vallalor.service.discovery;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * One instance of a service: its id, its host and the ports it listens on, by port type.
 */
public final class ServiceInstanceInfo {

    private final String m_service;
    private final String m_id;
    private final String m_host;
    private final Map<String, Integer> m_ports;

    public ServiceInstanceInfo(String service, String id, String host, Map<String, Integer> ports) {
        m_service = service;
        m_id = id;
        m_host = host;
        // The ports are copied into a LinkedHashMap and wrapped read-only. Later changes to the
        // caller's or a builder's map do not reach this instance, and the given port order is kept
        // for iteration and toString. A null map throws NullPointerException here.
        m_ports = Collections.unmodifiableMap(new LinkedHashMap<>(ports));
    }

    public String getService() {
        return m_service;
    }

    public String getId() {
        return m_id;
    }

    public String getHost() {
        return m_host;
    }

    /**
     * @return the ports by port type
     */
    public Map<String, Integer> getPorts() {
        // The returned map is read-only; putting into it throws UnsupportedOperationException.
        return m_ports;
    }

    public boolean hasPort(String portType) {
        return m_ports.containsKey(portType);
    }

    public boolean hasPort(StandardPort portType) {
        return hasPort(portType.getType());
    }

    /**
     * @return the port of the type, or null if the instance has none
     */
    public Integer getPort(String portType) {
        // Returns null when the type is absent, so callers that unbox the result to int should
        // check hasPort first.
        return m_ports.get(portType);
    }

    public Integer getPort(StandardPort portType) {
        return getPort(portType.getType());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ServiceInstanceInfo)) {
            return false;
        }
        ServiceInstanceInfo other = (ServiceInstanceInfo) o;
        // Ports are compared as maps, so the same entries in a different order still count as
        // equal.
        return Objects.equals(m_service, other.m_service) && Objects.equals(m_id, other.m_id)
            && Objects.equals(m_host, other.m_host) && m_ports.equals(other.m_ports);
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_service, m_id, m_host, m_ports);
    }

    @Override
    public String toString() {
        return "ServiceInstanceInfo{service=" + m_service + ", id=" + m_id + ", host=" + m_host + ", ports=" + m_ports + "}";
    }

    /**
     * Builds instances; a builder made from an instance starts with its values.
     */
    public static final class Builder {
        private String m_service;
        private String m_id;
        private String m_host;
        /**
         * Mutated in place; build copies it, so one builder can make several instances that share
         * no port map.
         */
        private final Map<String, Integer> m_ports = new LinkedHashMap<>();

        public Builder() {
        }

        public Builder(ServiceInstanceInfo info) {
            m_service = info.m_service;
            m_id = info.m_id;
            m_host = info.m_host;
            // Copies the entries rather than the map, because the source map is read-only and the
            // builder must be able to add to it.
            m_ports.putAll(info.m_ports);
        }

        public Builder service(String service) {
            m_service = service;
            return this;
        }

        public Builder id(String id) {
            m_id = id;
            return this;
        }

        public Builder host(String host) {
            m_host = host;
            return this;
        }

        /**
         * Reads the host set so far, so a caller can check it before building.
         */
        public String host() {
            return m_host;
        }

        public Builder port(StandardPort portType, int port) {
            // Putting a type that is already present replaces its earlier port.
            m_ports.put(portType.getType(), port);
            return this;
        }

        public Builder port(String portType, int port) {
            m_ports.put(portType, port);
            return this;
        }

        /**
         * @return the port of the type set so far, or null
         */
        public Integer port(StandardPort portType) {
            return m_ports.get(portType.getType());
        }

        public ServiceInstanceInfo build() {
            // Unset fields stay null; build does not check them.
            return new ServiceInstanceInfo(m_service, m_id, m_host, m_ports);
        }
    }
}
