// Stand-in for the server's key management service (a host these machines lack), compiled with
// the main code: the extract engine's key generator and retriever. It generates random AES-256
// keys, keeps them in memory by site and id, and hands a key only to the site it was made for.
package com.vallalor.keymanagement;

import com.vallalor.keymanagement.authorization.AuthorizationContext;
import com.vallalor.keymanagement.encryption.EncryptionParameters;
import com.vallalor.keymanagement.exceptions.InvalidRequestException;
import com.vallalor.keymanagement.keys.IKey;
import com.vallalor.keymanagement.keys.KeyID;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

@Component
public class KeyManagementStandIn implements IKeyGenerator, IKeyRetriever {
    private final SecureRandom random = new SecureRandom();
    private final Map<String, byte[]> keys = new ConcurrentHashMap<>();

    @Override
    public KeyGenerationResult generateCryptoKey(AuthorizationContext context, EncryptionParameters parameters)
            throws InvalidRequestException {
        if (parameters.getEncryptionAlgorithm() == null) {
            throw new InvalidRequestException("No encryption algorithm");
        }
        byte[] raw = new byte[32];
        random.nextBytes(raw);
        KeyID id = new KeyID(UUID.randomUUID().toString());
        keys.put(context.getSiteID() + "/" + id.get(), raw);
        return new KeyGenerationResult(id, () -> raw.clone());
    }

    @Override
    public IKey getCryptoKey(AuthorizationContext context, KeyID keyId) throws InvalidRequestException {
        byte[] raw = keys.get(context.getSiteID() + "/" + keyId.get());
        if (raw == null) {
            throw new InvalidRequestException("No key " + keyId.get() + " for site " + context.getSiteID());
        }
        return () -> raw.clone();
    }
}
