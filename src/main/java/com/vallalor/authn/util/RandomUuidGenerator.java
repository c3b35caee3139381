package com.vallalor.authn.util;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.Range;
import com.google.common.primitives.Longs;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.Random;
import java.util.UUID;

import org.springframework.stereotype.Component;

@Component
public class RandomUuidGenerator implements IUuidGenerator {
    private static final int BYTE_OFFSET_TYPE = 6;
    private static final int BYTE_OFFSET_VARIATION = 8;
    private static final int BYTE_OFFSET_IDENTITY_STORE_TYPE_IDENTIFIER = 2;
    /**
     * The half-open range [0, 8) holds exactly the values that fit in 3 bits.
     */
    private static final Range<Integer> IDENTITY_STORE_TYPE_IDENTIFIER_RANGE = Range.closedOpen(0, 8);

    private final Random m_random;

    public RandomUuidGenerator() {
        // A PRNG that produces non-deterministic output.
        this(new SecureRandom());
    }

    @VisibleForTesting
    public RandomUuidGenerator(Random random) {
        m_random = random;
    }

    @Override
    public UUID generateAndEncode(int identityStoreTypeId) {
        // The ID is ORed in unmasked, so this check is required. A value of 9 would also set bit
        // 3, and a negative value would set every high bit of the byte.
        if (!IDENTITY_STORE_TYPE_IDENTIFIER_RANGE.contains(identityStoreTypeId)) {
            throw new IllegalArgumentException(
                    String.format("identityStoreTypeId must be in the range=%s", IDENTITY_STORE_TYPE_IDENTIFIER_RANGE));
        }

        // Get 128 random bits.
        final byte[] uuidBytes = new byte[16];
        m_random.nextBytes(uuidBytes);

        // Set the variation and version fields as required for a random UUID.
        int typeByte = (int)uuidBytes[BYTE_OFFSET_TYPE];
        // The int cast sign-extends negative bytes, but the mask keeps only the low nibble, so the
        // extension never reaches the stored byte.
        typeByte &= 0x0f; // Clear the first four bits.
        typeByte |= 0x40; // Version 4 (0100).
        uuidBytes[BYTE_OFFSET_TYPE] = (byte)typeByte;
        int variationByte = (int)uuidBytes[BYTE_OFFSET_VARIATION];
        variationByte &= 0x3f; // Clear the first two bits.
        variationByte |= 0x80; // Variation (10).
        uuidBytes[BYTE_OFFSET_VARIATION] = (byte)variationByte;

        // Store the identity store type ID in the low 3 bits of the third byte.
        int identityStoreTypeIdByte = (int)uuidBytes[BYTE_OFFSET_IDENTITY_STORE_TYPE_IDENTIFIER];
        identityStoreTypeIdByte &= 0xf8; // Clear the last 3 bits in the byte.
        identityStoreTypeIdByte |= identityStoreTypeId; // OR in the identityStoreTypeId into the 3 bits we just cleared.
        uuidBytes[BYTE_OFFSET_IDENTITY_STORE_TYPE_IDENTIFIER] = (byte)identityStoreTypeIdByte;

        final ByteBuffer buf = ByteBuffer.wrap(uuidBytes);
        // ByteBuffer reads big-endian by default, matching the big-endian Longs.toByteArray in
        // extract, so byte 2 here is byte 2 there.
        return new UUID(buf.getLong(0), buf.getLong(8));
    }

    @Override
    public int extract(UUID identityUuid) {
        // The low 3 bits of the third byte of the UUID contain the identity store type ID.
        byte[] mostSignificantBytes = Longs.toByteArray(identityUuid.getMostSignificantBits());
        // This works on any UUID, not only generated ones, and always yields 0–7 whatever the sign
        // of the byte.
        return mostSignificantBytes[BYTE_OFFSET_IDENTITY_STORE_TYPE_IDENTIFIER] & 0x07;
    }
}
