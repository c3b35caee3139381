package com.elverel.domain.keychain;

import com.elverel.domain.user.IAuthenticatedUser;

/**
 * The credentials that users saved on the server.
 */
public interface IKeychainService {
    /**
     * @param keychain a keychain of connections, each naming its class, username and server-userid
     * @return the keychain with the saved secrets of each connection added to its value attributes
     */
    String getKeychainForQueryGateway(IAuthenticatedUser user, String keychain);

    /**
     * @throws com.vallalor.microservices.status.service.ResourceNotFoundException when the user has no such entry
     */
    IKeychainEntry getKeychainEntryByIdAndUserId(IAuthenticatedUser user, int keychainEntryId);
}
