/*
 * Opens Hyper connections and runs the database-level SQL that creates and rekeys database files,
 * all over one shared endpoint. Each command runs on a short-lived connection that carries only
 * the user and password, and that connection is closed before a second connection attaches to the
 * named database. A rekey is a CREATE DATABASE ... FROM statement that copies the old database
 * under the new key, and it is refused when the two keys are equal. Encryption keys are sent as
 * base64 text: quoted as SQL literals inside commands, and unquoted in connection parameters.
 */
package com.vallalor.extract.engine.db.hyper;

import com.google.common.base.Preconditions;
import com.vallalor.extract.engine.model.Database;
import com.vallalor.extract.exceptions.RekeyWithSameKeyException;
import com.vallalor.hyperapi.Connection;
import com.vallalor.hyperapi.CreateMode;
import com.vallalor.hyperapi.Endpoint;
import com.vallalor.hyperapi.Sql;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
class HyperConnectionManagerImpl implements HyperConnectionManager {
    public static final String USER_AGENT = "ExtractService";
    /**
     * This value is appended unquoted after ENCRYPTION_METHOD = in the generated SQL.
     */
    public static final String ENCRYPTION_METHOD = "aes_256_gcm";
    private final Logger LOGGER = LoggerFactory.getLogger(getClass());

    // Hyper endpoint used for all connections, including database management commands like rekey and create.
    private final Endpoint endpoint;
    /**
     * Holds only the user and password and cannot be modified. When a key is needed it is copied
     * first, so this shared map never holds an encryption key.
     */
    private final Map<String, String> connectionParameters;

    HyperConnectionManagerImpl(@Value("#{'${saas.enabled}'=='true' ? '${hyper.online.host}' : '${hyper.host}'}") String hyperHost,
                               @Value("#{'${saas.enabled}'=='true' ? '${hyper.online.port}' : '${hyper.port}'}")
                               int hyperPort, @Value("#{'${saas.enabled}'=='true' ? '${hyper.connection.online.init_user}' : '${hyper.connection.init_user}'}")
                               String username, @Value("#{'${saas.enabled}'=='true' ? '${hyper.connection.online.init_password}' : '${hyper.connection.init_password}'}")
                               String password) {
        // A port of 0 or below fails here with IllegalArgumentException.
        Preconditions.checkArgument(hyperPort > 0, "Hyper port not set");

        // A null or empty host falls back to localhost.
        if (hyperHost == null || hyperHost.isEmpty()) {
            hyperHost = "localhost";
        }
        LOGGER.info("Find hyper port, will connect to existing hyper process on {}:{}.", hyperHost, hyperPort);

        String connectUri = "tab.tcp://" + hyperHost + ":" + hyperPort;

        Map<String, String> params = new HashMap<>();
        params.put("user", username);
        params.put("password", password);
        connectionParameters = Collections.unmodifiableMap(params);

        // Every Connection that this class opens uses this one endpoint.
        endpoint = new Endpoint(connectUri, USER_AGENT);
    }

    @Override
    public Connection createDatabase(Database database) {
        LOGGER.debug("Creating database: {}", database);
        String createCmd = formatCreateCommand(database);
        return operateAndConnectTo(createCmd, database);
    }

    /**
     * Re-key an exist hyper database into new hyper database at a different a given path.
     * @param oldDatabase Information for the exist database to be re-key from, name of the database will be new database's name by default
     * @param newDatabase Information for the new database to rekey, database should be accessible through file system
     */
    @Override
    public void rekeyDatabase(Database oldDatabase, Database newDatabase) {
        LOGGER.debug("Rekey database from {} into {}", oldDatabase, newDatabase);
        String cmd = formatRekeyCommand(oldDatabase, newDatabase);
        // try-with-resources closes the command connection once the statement has run. Nothing is
        // returned, so callers who need the new database must connect to it separately.
        try (Connection connection = new Connection(endpoint, connectionParameters)) {
            connection.executeCommand(cmd);
        }
    }

    @Override
    public Connection connectToDatabase(Database database) {
        LOGGER.debug("Connect to database: {}", database);
        // A null command skips the command step, so this only attaches to a database that already
        // exists.
        return operateAndConnectTo(null, database);
    }

    /**
     * Combine rekeyDatabase() and connectToDatabase().
     * @param oldDatabase Information for the exist database to be re-key from, name of the database will be new database's name by default
     * @param newDatabase Information for the new database to rekey, database should be accessible through file system
     * @return a connection for the new database
     */
    @Override
    public Connection rekeyAndConnectTo(Database oldDatabase, Database newDatabase) {
        LOGGER.debug("Rekey database {} into {} and connect to new database.", oldDatabase, newDatabase);
        String rekeyCommand = formatRekeyCommand(oldDatabase, newDatabase);
        // The returned connection is for newDatabase and carries its key, not the old one.
        return operateAndConnectTo(rekeyCommand, newDatabase);
    }

    private Connection operateAndConnectTo(String cmd, Database database) {
        // The command connection has no database name and is closed before the attach. The attach
        // below passes CreateMode.NONE, so the database must already exist at that point.
        if (cmd != null) {
            try (Connection connection = new Connection(endpoint, connectionParameters)) {
                connection.executeCommand(cmd);
            }
        }

        Map<String, String> params = createConnectionParameters(database);
        // The caller owns the returned Connection and must close it.
        return new Connection(endpoint, database.getName(), CreateMode.NONE, params);
    }

    private String formatCreateCommand(Database database) {
        StringBuilder sb = new StringBuilder("CREATE DATABASE ")
                .append(quoteIdentifier(database.getName()));

        // Without a key the statement is just CREATE DATABASE followed by the quoted name.
        if (database.getEncryptionKey() != null) {
            sb.append(" WITH ENCRYPTION_METHOD = ").append(ENCRYPTION_METHOD)
                    .append(" KEY_DERIVATION 'raw' ENCRYPTION_KEY = ").append(quoteEncryptionKey(database.getEncryptionKey()));
        }

        return sb.toString();
    }

    private String formatRekeyCommand(Database oldDatabase, Database newDatabase) {
        // deepEquals compares the byte arrays by content, and it also treats two null keys as
        // equal. Both a same-key rekey and a rekey between two unencrypted databases therefore
        // throw.
        if (Objects.deepEquals(oldDatabase.getEncryptionKey(), newDatabase.getEncryptionKey())) {
            throw new RekeyWithSameKeyException(oldDatabase.getName(), "Trying to rekey old database " +
                    oldDatabase.getName() + " into new database " + newDatabase.getName() + " with same encryption key.");
        }

        // Create the new database as a copy of the old one.
        StringBuilder sb = new StringBuilder("CREATE DATABASE ")
                .append(quoteIdentifier(newDatabase.getName()));

        // The resulting statement has the form CREATE DATABASE new [WITH new key] FROM old [WITH
        // ENCRYPTION_KEY = old key]. Each bracketed clause appears only if that database has a
        // key.
        if (newDatabase.getEncryptionKey() != null) {
            sb.append(" WITH ENCRYPTION_METHOD = ").append(ENCRYPTION_METHOD)
                    .append(" KEY_DERIVATION 'raw' ENCRYPTION_KEY = ").append(quoteEncryptionKey(newDatabase.getEncryptionKey()));
        }

        sb.append(" FROM ").append(quoteIdentifier(oldDatabase.getName()));

        if (oldDatabase.getEncryptionKey() != null) {
            sb.append(" WITH ENCRYPTION_KEY = ").append(quoteEncryptionKey(oldDatabase.getEncryptionKey()));
        }

        return sb.toString();
    }

    private Map<String, String> createConnectionParameters(Database database) {
        // The shared map is copied so that the key goes only into this connection's parameters.
        if (database.getEncryptionKey() != null) {
            Map<String, String> parameters = new HashMap<>(connectionParameters);
            // For example, the key bytes {1, 2, 3} become "base64:AQID".
            parameters.put(HyperConnectionManager.ENCRYPTION_KEY_ATTR, HyperConnectionManager.formatEncryptionKey(database.getEncryptionKey()));
            return parameters;
        } else {
            return connectionParameters;
        }
    }

    private String quoteIdentifier(String name) {
        return Sql.escapeName(name).toString();
    }

    private String quoteEncryptionKey(byte[] encryptionKey) {
        // The same base64 text as the connection parameter is produced, but here it is escaped as
        // an SQL string literal for use in commands.
        return Sql.escapeStringLiteral(HyperConnectionManager.formatEncryptionKey(encryptionKey));
    }
}
