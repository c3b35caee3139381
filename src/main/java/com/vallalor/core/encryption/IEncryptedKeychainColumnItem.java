package com.vallalor.core.encryption;

public interface IEncryptedKeychainColumnItem {

    /**
     * Gets old encrypted keychain.
     * @return old encrypted keychain
     */
    EncryptedAttribute getOldEncryptedAttribute();

    /**
     * Gets new encrypted keychain.
     * @return new encrypted keychain
     */
    EncryptedAttribute getNewEncryptedAttribute();

    /**
     * Sets new encrypted keychain.
     * @param encryptedAttribute new encrypted keychain
     */
    void setNewEncryptedAttribute(EncryptedAttribute encryptedAttribute);

    /**
     * Gets item identifier.
     * @return identifier
     */
    Integer getId();

    /**
     * Returns true if the object is to be updated.
     * @return update status
     */
    boolean hasUpdate();
}
