/*
 * Each encrypt call produces the IV followed by the GCM output, and decrypt splits that layout
 * again. The two must keep the same IV_LENGTH and TAG_BITS.
 */
package com.vallalor.crypto.cipher;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * AES/GCM with a random 12 byte IV written before the cipher text and a 128 bit tag.
 */
public class AesGcmCipher {
    static final int IV_LENGTH = 12;
    static final int TAG_BITS = 128;
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";

    private final SecureRandom m_random = new SecureRandom();

    public byte[] encrypt(SecretKey key, byte[] plain) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        // A fresh random IV on each call, since GCM must never reuse an IV under one key.
        m_random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
        byte[] encrypted = cipher.doFinal(plain);
        // For 5 plain bytes GCM returns 5 + 16 tag bytes, so the result is 12 + 21 = 33 bytes with
        // the IV in front.
        byte[] result = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
        System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
        return result;
    }

    public byte[] decrypt(SecretKey key, byte[] ivAndCipherText) throws GeneralSecurityException {
        // Input of IV_LENGTH bytes or fewer holds no cipher text. Input shorter than the IV plus
        // the 16 byte tag passes this check but fails in doFinal.
        if (ivAndCipherText.length <= IV_LENGTH) {
            throw new GeneralSecurityException("Cipher text is too short");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, ivAndCipherText, 0, IV_LENGTH));
        return cipher.doFinal(ivAndCipherText, IV_LENGTH, ivAndCipherText.length - IV_LENGTH);
    }
}
