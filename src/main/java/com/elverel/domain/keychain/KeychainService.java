/*
 * Fills a caller's keychain with saved secrets and looks up single entries, both by SQL on
 * keychain_entries. getKeychainForQueryGateway parses the keychain string and matches each
 * connection to the newest saved entry for its class, username and user. It then merges that
 * entry's JSON secrets into the connection and serializes the keychain again. Both queries include
 * a user id.
 */
package com.elverel.domain.keychain;

import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.keychain.Keychain;
import com.vallalor.microservices.status.service.ResourceNotFoundException;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * The keychain entries of the server repository; their secrets are kept as a JSON object.
 */
@Service
public class KeychainService implements IKeychainService {
    /**
     * Shared by all calls and never reconfigured after construction.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final JdbcTemplate m_jdbc;

    public KeychainService(JdbcTemplate jdbc) {
        m_jdbc = jdbc;
    }

    @Override
    public String getKeychainForQueryGateway(IAuthenticatedUser user, String keychain) {
        Keychain merged = new Keychain(keychain);
        for (Keychain.KeychainItem connection : merged.getConnections()) {
            Map<String, String> attributes = connection.getConnectionAttributes();
            // ORDER BY id DESC LIMIT 1 picks the newest entry when several match. user_id is
            // compared as text, so the server-userid attribute string can be bound as is. A
            // service process user acts for the user named there, and any other user only for
            // itself. A missing attribute binds NULL, which matches no row.
            List<String> secrets = m_jdbc.queryForList("SELECT secrets FROM keychain_entries WHERE db_class = ? AND username = ? "
                            + "AND user_id::text = ? ORDER BY id DESC LIMIT 1", String.class,
                    attributes.get("class"), attributes.get("username"),
                    user.isServiceProcessUser() ? attributes.get("server-userid") : String.valueOf(user.getUserId()));
            if (!secrets.isEmpty()) {
                // putAll overwrites value attributes with the same key; connections with no entry
                // keep theirs.
                connection.getValueAttributes().putAll(readSecrets(secrets.get(0)));
            }
        }
        return merged.getString();
    }

    @Override
    public IKeychainEntry getKeychainEntryByIdAndUserId(IAuthenticatedUser user, int keychainEntryId) {
        List<IKeychainEntry> entries = m_jdbc.query("SELECT id, db_class, username, instance_url, role FROM keychain_entries "
                        + "WHERE id = ? AND user_id = ?",
                (row, index) -> {
                    int id = row.getInt("id");
                    String dbClass = row.getString("db_class");
                    String username = row.getString("username");
                    String instanceUrl = row.getString("instance_url");
                    String role = row.getString("role");
                    return new IKeychainEntry() {
                        @Override public int getId() { return id; }
                        @Override public String getDbClass() { return dbClass; }
                        @Override public String getUsername() { return username; }
                        @Override public String getInstanceUrl() { return instanceUrl; }
                        @Override public String getRole() { return role; }
                    };
                }, keychainEntryId, user.getUserId());
        // Also reached when the entry exists but belongs to another user, because the query
        // matches on both ids.
        if (entries.isEmpty()) {
            throw new ResourceNotFoundException.Builder().withMessage("No keychain entry").withResourceId(String.valueOf(keychainEntryId)).build();
        }
        return entries.get(0);
    }

    private static Map<String, String> readSecrets(String secrets) {
        try {
            // Secrets must parse as a JSON object mapped to strings; a parse failure becomes an
            // IllegalStateException.
            return MAPPER.readValue(secrets, new TypeReference<Map<String, String>>() { });
        } catch (JsonProcessingException e) {
            throw new IllegalStateException("Keychain secrets are no JSON object", e);
        }
    }
}
