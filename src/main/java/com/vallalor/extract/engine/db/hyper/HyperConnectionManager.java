package com.vallalor.extract.engine.db.hyper;

import com.vallalor.extract.engine.model.Database;
import com.vallalor.hyperapi.Connection;

import java.util.Base64;

/**
 * Manages Hyper connections.
 */
public interface HyperConnectionManager {
    /**
     * Connection parameter name under which a database's formatted key is passed when connecting.
     */
    String ENCRYPTION_KEY_ATTR = "encryption_key";

    /**
     * Produces "base64:" followed by standard padded Base64. Example: bytes {1, 2, 3} give
     * "base64:AQID". The same format is used for the connect parameter and inside SQL literals.
     */
    static String formatEncryptionKey(byte[] encryptionKey) {
        return "base64:" + Base64.getEncoder().encodeToString(encryptionKey);
    }

    /**
     * Creates a hyper file at a given path.
     *
     * @param database Information for the database.
     * @return A connection for the database.
     */
    Connection createDatabase(Database database);

    /**
     * Re-key an exist hyper database into new hyper database at a different a given path.
     * @param oldDatabase Information for the exist database to be re-key from, name of the database will be new database's name by default
     * @param newDatabase Information for the new database to rekey, database should be accessible through file system
     */
    void rekeyDatabase(Database oldDatabase, Database newDatabase);

    /**
     * Connects to a database file in place on disk.
     *
     * @param database Information for the database.
     * @return A connection for the database.
     */
    Connection connectToDatabase(Database database);

    /**
     * Combine rekeyDatabase() and connectToDatabase().
     * @param oldDatabase Information for the exist database to be re-key from, name of the database will be new database's name by default
     * @param newDatabase Information for the new database to rekey, database should be accessible through file system
     * @return a connection for the new database
     */
    Connection rekeyAndConnectTo(Database oldDatabase, Database newDatabase);
}
