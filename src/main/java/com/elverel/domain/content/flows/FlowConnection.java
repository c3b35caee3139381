/*
 * Holds one flow connection's document luid, attributes and credential fields, and is filled once
 * from a Builder. Every string defaults to "" and the attributes default to an empty HashMap, so a
 * connection built without setters has no null fields. The Builder copies a map given to it, but
 * the connection keeps the builder's own map rather than a copy.
 */
package com.elverel.domain.content.flows;

import java.util.HashMap;
import java.util.Map;

/**
 * A data connection of a flow's document, with the credentials it is published with.
 */
public class FlowConnection {
    private final String m_docConnectionLuid;
    private final Map<String, String> m_connectionAttrs;
    private final String m_name;
    private final String m_password;
    private final String m_oAuth;
    private final String m_embed;

    private FlowConnection(Builder builder) {
        m_docConnectionLuid = builder.m_docConnectionLuid;
        // Takes the builder's map reference as it is, so two connections built from one builder
        // share a single attributes map.
        m_connectionAttrs = builder.m_connectionAttrs;
        m_name = builder.m_name;
        m_password = builder.m_password;
        m_oAuth = builder.m_oAuth;
        m_embed = builder.m_embed;
    }

    public String getDocConnectionLuid() {
        return m_docConnectionLuid;
    }

    /**
     * Returns the stored map itself, so changes made through it show in this connection.
     */
    public Map<String, String> getConnectionAttrs() {
        return m_connectionAttrs;
    }

    public String getName() {
        return m_name;
    }

    public String getPassword() {
        return m_password;
    }

    public String getOAuth() {
        return m_oAuth;
    }

    public String getEmbed() {
        return m_embed;
    }

    public static class Builder {
        /**
         * Defaults to "", but a setter given null stores null.
         */
        private String m_docConnectionLuid = "";
        private Map<String, String> m_connectionAttrs = new HashMap<>();
        private String m_name = "";
        private String m_password = "";
        private String m_oAuth = "";
        private String m_embed = "";

        public Builder setDocConnectionLuid(String docConnectionLuid) {
            m_docConnectionLuid = docConnectionLuid;
            return this;
        }

        public Builder setConnectionAttrs(Map<String, String> connectionAttrs) {
            // Copies the map, so later changes to the caller's map do not reach the builder. A
            // null map makes the HashMap constructor throw NullPointerException.
            m_connectionAttrs = new HashMap<>(connectionAttrs);
            return this;
        }

        public Builder setName(String name) {
            m_name = name;
            return this;
        }

        public Builder setPassword(String password) {
            m_password = password;
            return this;
        }

        public Builder setOAuth(String oAuth) {
            m_oAuth = oAuth;
            return this;
        }

        public Builder setEmbed(String embed) {
            m_embed = embed;
            return this;
        }

        public FlowConnection build() {
            return new FlowConnection(this);
        }
    }
}
