package com.vallalor.extract.engine.model;

import com.vallalor.extract.engine.encrypt.EncryptionKey;

import java.util.Objects;

/**
 * A database model with a name and an encryption key.
 */
public class Database {

	private final String name;
	private final EncryptionKey encryptionKey;

	/**
	 * Constructs the database object using mandatory parameters.
	 *
	 * @param name        the name of the database.
	 * @param encryptionKey the encryptionKey of the database.
	 */
	public Database(String name, EncryptionKey encryptionKey) {
		// Both checks run before assignment, so a Database never holds a null name or key.
		Objects.requireNonNull(name, "Database name is mandatory.");
		Objects.requireNonNull(encryptionKey, "Encryption key is mandatory.");
		this.name = name;
		this.encryptionKey = encryptionKey;
	}

	/**
	 * The friendly name of the database.
	 *
	 * @return the name of the database
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * The encryption key of the database.
	 *
	 * @return the encryption key of the database
	 */
	public byte[] getEncryptionKey() {
		return encryptionKey.getEncryptionKey();
	}

	/**
	 * The encryption key id of the database.
	 *
	 * @return the encryption key id of the database
	 */
	public String getEncryptionKeyId() {
		return encryptionKey.getKeyId();
	}
 
	/**
	 * Equality and hashing use the name only. Two databases with the same name but different keys
	 * are equal.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(this.name);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof Database)) return false;
		Database obj  = (Database)other;
		return Objects.equals(this.name, obj.name);
	}

	/**
	 * Only the name is printed; the key and key id are left out.
	 */
	@Override
	public String toString() {
		return new StringBuilder("Database[")
			.append("name=").append(this.name)
			.append("]").toString();
	}
}
