package com.vallalor.keymanagement;

import com.vallalor.keymanagement.authorization.AuthorizationContext;
import com.vallalor.keymanagement.encryption.EncryptionParameters;
import com.vallalor.keymanagement.exceptions.InvalidRequestException;

/**
 * Generates the encryption keys of a site through the key management service.
 */
public interface IKeyGenerator {
    KeyGenerationResult generateCryptoKey(AuthorizationContext context, EncryptionParameters parameters)
            throws InvalidRequestException;
}
