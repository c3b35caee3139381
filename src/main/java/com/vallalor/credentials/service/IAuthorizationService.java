package com.vallalor.credentials.service;

import com.vallalor.credentials.v1.CredentialsServiceProtobuf;

import java.util.UUID;

public interface IAuthorizationService {
    /**
     * Authorize a request to the entity with the given user.
     *
     * @param entityId Entity LUID
     * @param siteId entity site's LUID
     * @param userId user making the call
     * @return owner.
     */
    UUID authorize(UUID entityId, UUID siteId, UUID userId);

    /**
     * Authorize a request to the entity for READ operations with the given user.
     *
     * @param entityId Entity LUID
     * @param siteId entity site's LUID
     * @param userId user making the call
     * @return owner.
     */
    UUID authorizeRead(UUID entityId, UUID siteId, UUID userId);

    /**
     * Authorize the creation of a entity on the given principal hierarchy with the given user.
     *
     * @param siteId entity site's LUID
     * @param userId user making the call
     * @param principal principal to create entity on
     */
    void authorizeCreate(
            UUID siteId,
            UUID userId,
            CredentialsServiceProtobuf.Principal principal
    );

    /**
     * Determine if the given user ID is an admin.
     *
     * @param userId user's LUID
     * @return isAdmin
     */
    boolean isAdmin(UUID userId);
}
