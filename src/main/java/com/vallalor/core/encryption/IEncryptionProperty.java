package com.vallalor.core.encryption;

public interface IEncryptionProperty {

    /**
     * Gets key ID.
     * @return identifier
     */
    int getEncryptToKeyId();
}
