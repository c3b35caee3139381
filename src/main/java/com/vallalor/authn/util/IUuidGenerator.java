package com.vallalor.authn.util;

import java.util.UUID;

/**
 * Maps user identities from identity stores to UUIDs.
 * These UUIDs are implemented such that the low 3 bits of the third byte of the UUID
 * hold the type of the identity store that the identity came from.
 *
 * Up to 8 different types of identity store types can be supported.
 */
public interface IUuidGenerator {
    /**
     * Returns a random UUID with the provided identity store type ID encoded in it.
     *
     * The low 3 bits of the third byte of the UUID are encoded with the given identityStoreTypeId.
     * The remaining bits are random, apart from the version and variant fields.
     *
     * @param identityStoreTypeId must be in the range [0, 7]
     * @return UUID that contains the given identityStoreTypeId encoded in the UUID
     * @throws IllegalArgumentException when identityStoreTypeId is not in the range [0, 7]
     */
    UUID generateAndEncode(int identityStoreTypeId);

    /**
     * Extracts the identity store type ID from the passed in UUID.
     *
     * The low 3 bits of the third byte of the UUID contain the identity store type ID.
     *
     * @return identity store type ID (in the range [0, 7])
     */
    int extract(UUID identityUuid);
}
