/*
 * Packs encrypted bytes and their IV into one string, Base64 message, hyphen, Base64 IV, and
 * splits such strings back into byte arrays. The hyphen is outside the standard Base64 alphabet,
 * so splitting cannot cut inside either part.
 */
package com.vallalor.core.encryption;

import com.vallalor.core.utils.Pair;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

class EncryptionSerializer {
    public static final String DELIMITER = "-";

    public String appendIVToEncryptedBytes(final byte[] bytes, final byte[] randomIV)
            throws UnsupportedEncodingException {
        String message = Base64.getEncoder().encodeToString(bytes);
        String iv = Base64.getEncoder().encodeToString(randomIV);

        return message + EncryptionSerializer.DELIMITER + iv;
    }

    public byte[] retrieveMessage(final String encryptedKeychain) {
        String[] components = encryptedKeychain.split(EncryptionSerializer.DELIMITER);
        return Base64.getDecoder().decode(components[0]);
    }

    public byte[] retrieveIV(final String encryptedKeychain) {
        String[] components = encryptedKeychain.split(EncryptionSerializer.DELIMITER);
        // Input with no hyphen yields one component, so this and retrieveMessageAndIV throw
        // ArrayIndexOutOfBoundsException on it.
        return Base64.getDecoder().decode(components[1]);
    }

    public Pair<byte[], byte[]> retrieveMessageAndIV(final String encryptedAttr) {
        String[] components = encryptedAttr.split(EncryptionSerializer.DELIMITER);
        return new Pair<byte[], byte[]>(Base64.getDecoder().decode(components[0]),
                Base64.getDecoder().decode(components[1]));
    }
}
