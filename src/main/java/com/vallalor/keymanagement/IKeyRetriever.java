package com.vallalor.keymanagement;

import com.vallalor.keymanagement.authorization.AuthorizationContext;
import com.vallalor.keymanagement.exceptions.InvalidRequestException;
import com.vallalor.keymanagement.keys.IKey;
import com.vallalor.keymanagement.keys.KeyID;

/**
 * Retrieves a site's encryption key by its id from the key management service.
 */
public interface IKeyRetriever {
    IKey getCryptoKey(AuthorizationContext context, KeyID keyId) throws InvalidRequestException;
}
