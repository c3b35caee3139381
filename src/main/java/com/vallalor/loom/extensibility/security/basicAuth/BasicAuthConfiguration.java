/*
 * Holds the settings for a basic-auth connection: host, port, username, password, an optional
 * certificate and two timeouts. It is built either from explicit values or from two string maps.
 * The map form parses the port from text, takes the password from the secure map and fixes both
 * timeouts at the class defaults. Either path rejects a missing port or a blank host with a
 * ConfigurationException. Equality, hashCode and getUniqueKey cover host, port, username, password
 * and certificate, but never the timeouts.
 */
package com.vallalor.loom.extensibility.security.basicAuth;

import com.vallalor.loom.extensibility.ConfigurationException;
import com.vallalor.loom.extensibility.security.CredentialsConfiguration;

import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class BasicAuthConfiguration implements CredentialsConfiguration {
    private static final String INVALID_PORT_PROPERTY = "port";
    private static final String CONFIG_EMPTY_PROPERTY = "config";

    private static final String INVALID_PORT_KEY = "InvalidPortFormat";
    private static final String CONFIG_EMPTY_KEY = "EmptyConfiguration";

    /**
     * Used only by the map-based constructor; the explicit constructor stores whatever timeouts it
     * is given, including null.
     */
    private static final Integer DEFAULT_CONNECTION_TIMEOUT = 5000;
    private static final Integer DEFAULT_EXECUTION_TIMEOUT = 0;

    private final String host;
    private final Integer port;
    private final String username;
    private final String password;
    private final String certificate;
    private final Integer connectionTimeout;
    private final Integer executionTimeout;

    public BasicAuthConfiguration(String host, Integer port, String username, String password, String certificate,
                                  Integer connectionTimeout, Integer executionTimeout) {

        // Null, empty or whitespace-only host, or a null port, fails with the empty-configuration
        // key. Username, password, certificate and both timeouts are not checked and may be null.
        if (port == null || StringUtils.isBlank(host)) {
            throw new ConfigurationException(CONFIG_EMPTY_PROPERTY, CONFIG_EMPTY_KEY);
        }

        this.host = host;
        this.port = port;

        this.username = username;
        this.password = password;
        this.certificate = certificate;

        this.connectionTimeout = connectionTimeout;
        this.executionTimeout = executionTimeout;
    }

    /**
     * Host, username and sslCertificate come from the regular map, and the password from the
     * secure map. A missing or blank "port" entry becomes null, which the delegated constructor
     * then rejects as an empty configuration.
     */
    public BasicAuthConfiguration(Map<String, String> regular, Map<String, String> secure) {
        this(regular.get("host"),
                getPortNumber(regular),
                regular.get("username"),
                secure.get("password"),
                regular.get("sslCertificate"),
                DEFAULT_CONNECTION_TIMEOUT,
                DEFAULT_EXECUTION_TIMEOUT);
    }

    public String getHost() {
        return host;
    }

    public Integer getPort() {
        return port;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getCertificate() {
        return certificate;
    }

    public Integer getConnectionTimeout() {
        return connectionTimeout;
    }

    public Integer getExecutionTimeout() {
        return executionTimeout;
    }

    public boolean hasCertificate() {
        return StringUtils.isNotBlank(certificate);
    }

    @Override
    public String getUniqueKey() {
        // Joins five fields with slashes and prints nulls as "null". For example, host "h", port
        // 22, no certificate, user "u" and password "p" give "h/22/null/u/p". The timeouts are
        // left out, matching equals.
        return String.format("%s/%s/%s/%s/%s", host, port, certificate, username, password);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        BasicAuthConfiguration that = (BasicAuthConfiguration) obj;
        // Two configurations that differ only in their timeouts compare equal and hash alike.
        return Objects.equals(port, that.port) &&
                Objects.equals(host, that.host) &&
                Objects.equals(username, that.username) &&
                Objects.equals(password, that.password) &&
                Objects.equals(certificate, that.certificate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(host, port, username, password, certificate);
    }

    private static Integer getPortNumber(Map<String, String> extensibilityData) {
        String rawData = extensibilityData.get("port");

        if (StringUtils.isBlank(rawData)) {
            return null;
        }

        try {
            // parseInt accepts a leading sign, so "-1" parses. Text such as "80a", " 80" with
            // surrounding spaces, or a value beyond the int range throws NumberFormatException,
            // which becomes the invalid-port ConfigurationException.
            return Integer.parseInt(rawData);
        } catch (NumberFormatException ex) {
            throw new ConfigurationException(INVALID_PORT_PROPERTY, INVALID_PORT_KEY);
        }
    }
}
