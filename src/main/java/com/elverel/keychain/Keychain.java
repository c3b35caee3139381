package com.elverel.keychain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Saved credentials of connections: for each connection, the attributes that name it (class,
 * username, server-userid, ...) and the values that sign in to it (secrets). Written as JSON:
 * {@code {"connections":[{"connectionAttributes":{...},"valueAttributes":{...}}]}}.
 */
public class Keychain {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * One connection of a keychain.
     */
    public static class KeychainItem {
        private Map<String, String> connectionAttributes = new HashMap<>();
        private Map<String, String> valueAttributes = new HashMap<>();

        public KeychainItem() {
        }

        public KeychainItem(Map<String, String> connectionAttributes, Map<String, String> valueAttributes) {
            this.connectionAttributes = connectionAttributes;
            this.valueAttributes = valueAttributes;
        }

        public Map<String, String> getConnectionAttributes() {
            return connectionAttributes;
        }

        public Map<String, String> getValueAttributes() {
            return valueAttributes;
        }
    }

    private List<KeychainItem> connections = new ArrayList<>();

    public Keychain() {
    }

    /**
     * @throws IllegalArgumentException when the text is no keychain
     */
    public Keychain(String keychain) {
        try {
            connections = MAPPER.readValue(keychain, Keychain.class).connections;
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("Not a keychain", e);
        }
    }

    /**
     * @param replaceSame whether a connection with the same connection attributes is replaced
     */
    public void addConnection(KeychainItem item, boolean replaceSame) {
        if (replaceSame) {
            connections.removeIf(existing -> existing.getConnectionAttributes().equals(item.getConnectionAttributes()));
        }
        connections.add(item);
    }

    public List<KeychainItem> getConnections() {
        return connections;
    }

    @JsonIgnore
    public String getString() {
        try {
            return MAPPER.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }
}
