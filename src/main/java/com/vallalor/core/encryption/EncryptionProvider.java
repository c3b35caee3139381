/*
 * Turns algorithm-tagged key strings of the form ALGORITHM:hex into symmetric cipher operations on
 * UTF-8 text, producing and accepting hex ciphertext. The constructor fixes the set of enabled
 * algorithms from configuration once. getAlgorithmFromString and decodeSymmetricKey consult that
 * set, so a key naming a disabled algorithm decodes to ALGORITHM_NOT_SUPPORTED and
 * encryptSymmetric and decryptSymmetric reject it. DES keys run through DESede in CBC mode with
 * one shared IV, while AES256GCM keys put a nonce from EncryptionAlgorithmSelector.generateIV in
 * front of each ciphertext and read it back on decryption. generateSymmetricKey and
 * createSymmetricKey build key strings in the same format that decodeSymmetricKey parses.
 */
package com.vallalor.core.encryption;

import com.vallalor.core.config.IAppConfig;
import com.vallalor.core.utils.Pair;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class EncryptionProvider implements IEncryptionProvider {
    private final Logger m_logger = LoggerFactory.getLogger(IEncryptionProvider.class);
    /**
     * Read-only after construction; its iteration order is the preference order produced by
     * getEnabledKeychainAlgorithms.
     */
    private final Collection<SymmetricEncryptionAlgorithm> m_enabledKeychainAlgorithms;

    /**
     * Key size in bytes for DESede, three 8-byte DES keys, used by generateSymmetricKey.
     */
    public static final int DES_KEY_LEN = 24;
    /**
     * 256-bit AES key size in bytes; decryptWithAES256GCM rejects keys of any other length.
     */
    public static final int AES256_KEY_LEN = 32;

    // Parameter for AES256GCM algorithm
    public static final int GCM_NONCE_LENGTH = 12;
    /**
     * The tag is 16 bytes, passed to GCMParameterSpec as 128 bits, and sits at the end of what
     * Cipher produces.
     */
    public static final int GCM_TAG_LENGTH = 16;

    /**
     * One 8-byte IV, the DESede block size, used for every DES encryption and decryption, so no IV
     * has to be stored with DES ciphertext.
     */
    private AlgorithmParameterSpec m_desParamSpec;

    @Autowired
    public EncryptionProvider(final IAppConfig appConfig) {
        m_desParamSpec = new IvParameterSpec(new byte[8]);
        // Wrapped unmodifiable because getSupportedSymmetricAlgorithms hands this same collection
        // to callers.
        m_enabledKeychainAlgorithms = Collections.unmodifiableCollection(getEnabledKeychainAlgorithms(appConfig));
        m_logger.info("Enabled keychain encryption algorithms: {}", Arrays.toString(m_enabledKeychainAlgorithms
                .toArray()));
    }

    /**
     * Missing or empty configuration enables every enum value except ALGORITHM_NOT_SUPPORTED,
     * last-declared first: [AES256GCM, DES]. Configured names map case-insensitively and names
     * matching no enum value are dropped without error, so ["aes256gcm", "foo"] yields
     * [AES256GCM].
     */
    private List<SymmetricEncryptionAlgorithm> getEnabledKeychainAlgorithms(IAppConfig appConfig) {
        List<String> algorithms = appConfig.getPropertyAsList("encryption.symmetric_encryption_algorithm",
                String.class);
        if (algorithms == null || algorithms.isEmpty()) {
            List<SymmetricEncryptionAlgorithm> result =
                Arrays.stream(SymmetricEncryptionAlgorithm.values())
                    .filter(value -> SymmetricEncryptionAlgorithm.ALGORITHM_NOT_SUPPORTED != value)
                    .collect(Collectors.toList());

            // Reverse order so that the highest-enum algorithm is first in the list
            Collections.reverse(result);
            return result;
        }

        return algorithms.stream().map(value -> keychainEncryptionAlgorithm2enum(value))
                .filter(value -> value != null).collect(Collectors.toList());
    }

    /**
     * Returns null rather than throwing for null, empty or unknown names, leaving callers to
     * decide whether that is an error; input is upper-cased first, so "des" gives DES.
     */
    private SymmetricEncryptionAlgorithm keychainEncryptionAlgorithm2enum(String algorithmData) {
        if (algorithmData == null || algorithmData.isEmpty()) {
            return null;
        }
        try {
            return SymmetricEncryptionAlgorithm.valueOf(algorithmData.toUpperCase());
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }

    @Override
    public Collection<SymmetricEncryptionAlgorithm> getSupportedSymmetricAlgorithms() {
        return m_enabledKeychainAlgorithms;
    }

    /**
     * Decrypts by AES/GCM/NoPadding symmetric algorithm.
     * @param symmetricKey symmetric key
     * @param encryptedBytes encrypted bytes
     * @return decrypted bytes.
     * @throws Exception
     */
    private byte[] decryptWithAES256GCM(byte[] symmetricKey, byte[] encryptedBytes) throws Exception {
        if (symmetricKey.length != AES256_KEY_LEN) {
            throw new IllegalArgumentException("Incorrect key size for AES256GCM encryption");
        }

        // Shortest valid input is a nonce plus a tag with an empty payload: 12 + 16 = 28 bytes.
        if (encryptedBytes.length < GCM_NONCE_LENGTH + GCM_TAG_LENGTH) {
            throw new IllegalArgumentException("Incorrect data length");
        }

        Cipher decrypt = Cipher.getInstance("AES/GCM/NoPadding");
        // The nonce is read in place from the first 12 bytes of the input, and the tag length is
        // given in bits.
        decrypt.init(Cipher.DECRYPT_MODE, new SecretKeySpec(symmetricKey, "AES"),
                     new GCMParameterSpec(GCM_TAG_LENGTH * 8, encryptedBytes, 0, GCM_NONCE_LENGTH));
        // Only the bytes after the nonce, ciphertext then tag, go to doFinal, which checks the tag
        // and throws AEADBadTagException when key or data do not match.
        return decrypt.doFinal(Arrays.copyOfRange(encryptedBytes, GCM_NONCE_LENGTH, encryptedBytes.length));
    }

    /**
     * Encrypts by AES/GCM/NoPadding symmetric algorithms with a new generated nonce.
     * @param symmetricKey symmetric key
     * @param plainBytes plain bytes to be encrypted
     * @return encrypted bytes without hex/base64 encoding,
     *          first GCM_NONCE_LENGTH bytes are used as nonce(salt), everything else is payload data
     * @throws Exception
     */
    private byte[] encryptWithAES256GCM(byte[] symmetricKey, byte[] plainBytes) throws Exception {
        // Generate a new nonce
        byte[] nonce = EncryptionAlgorithmSelector.generateIV(GCM_NONCE_LENGTH);

        Cipher encrypt = Cipher.getInstance("AES/GCM/NoPadding");
        encrypt.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(symmetricKey, "AES"),
                     new GCMParameterSpec(GCM_TAG_LENGTH * 8, nonce));
        byte[] encryptedBytes = encrypt.doFinal(plainBytes);

        // Layout is nonce followed by Cipher output (ciphertext plus 16-byte tag); a 5-byte
        // plaintext gives 12 + 5 + 16 = 33 bytes, which decryptWithAES256GCM splits apart again.
        ByteArrayOutputStream result = new ByteArrayOutputStream(encryptedBytes.length + GCM_NONCE_LENGTH);
        result.write(nonce);
        result.write(encryptedBytes);
        return result.toByteArray();
    }

    /**
     * Builds a new cipher per call because a Cipher holds state between init and doFinal. PKCS5
     * padding rounds output up to a whole 8-byte block, so 5 plaintext bytes encrypt to 8 and 8
     * bytes to 16.
     */
    private Cipher createDESCipher(byte[] symmetricKey, boolean encrypt) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(symmetricKey, "DESede"),
                m_desParamSpec);
        return cipher;
    }

    @Override
    public SymmetricEncryptionAlgorithm getAlgorithmFromString(final String algorithmName) {
        // A null or empty name means DES, matching how keys without an algorithm prefix are
        // treated.
        SymmetricEncryptionAlgorithm algorithm = SymmetricEncryptionAlgorithm.DES;
        if (algorithmName != null && !algorithmName.isEmpty()) {
            algorithm = keychainEncryptionAlgorithm2enum(algorithmName);
            // Unknown names are an error here, unlike during configuration parsing where they are
            // skipped.
            if (algorithm == null) {
                throw new IllegalArgumentException(String.format("Invalid input algorithm specified %s",
                        algorithmName));
            }
        }

        // A known name that configuration did not enable maps to ALGORITHM_NOT_SUPPORTED instead
        // of throwing; the symmetric operations then fail in their default branches.
        if (m_enabledKeychainAlgorithms.contains(algorithm)) {
            return algorithm;
        } else {
            return SymmetricEncryptionAlgorithm.ALGORITHM_NOT_SUPPORTED;
        }
    }

    @Override
    public String generateSymmetricKey(final SymmetricEncryptionAlgorithm algorithm) {
        int keyLen;
        // Only DES and AES256GCM have a key length; any other value reaches the default and
        // throws. A DES result is "DES:" followed by 48 hex characters, an AES256GCM result
        // "AES256GCM:" followed by 64.
        switch (algorithm) {
        case DES:
            keyLen = DES_KEY_LEN;
            break;
        case AES256GCM:
            keyLen = AES256_KEY_LEN;
            break;
        default:
            throw new RuntimeException("Incorrect algorithm type");
        }
        return String.format("%s:%s", algorithm.toString(),
                org.apache.commons.codec.binary.Hex.encodeHexString(EncryptionAlgorithmSelector.generateIV(keyLen)));
    }

    @Override
    public String createSymmetricKey(
            final SymmetricEncryptionAlgorithm algorithm, final byte[] symmetricKey) {
        // Rejects only ALGORITHM_NOT_SUPPORTED; key bytes of any length are hex-encoded into the
        // ALGORITHM:hex form that decodeSymmetricKey parses.
        if (SymmetricEncryptionAlgorithm.ALGORITHM_NOT_SUPPORTED == algorithm) {
            throw new RuntimeException("Incorrect algorithm type");
        }
        return String.format("%s:%s", algorithm.toString(),
                org.apache.commons.codec.binary.Hex.encodeHexString(symmetricKey));
    }

    /**
     * Accepts hex with an optional lowercase "0x" prefix, so "0x0a1b" and "0a1b" both give {0x0a,
     * 0x1b}; odd-length or non-hex input throws DecoderException.
     */
    protected static byte[] encryptedHex2Bytes(final String encryptedText) throws DecoderException {
        String hexstring = encryptedText;
        if (hexstring.startsWith("0x")) {
            hexstring = hexstring.substring(2);
        }
        return org.apache.commons.codec.binary.Hex.decodeHex(hexstring.toCharArray());
    }

    /**
     * Splits at the first colon only, so "AES256GCM:00ff" gives AES256GCM and bytes {0x00, 0xff}.
     * A string with no colon is read as a DES key in hex without consulting the enabled set; a
     * prefixed key goes through getAlgorithmFromString, which may throw or return
     * ALGORITHM_NOT_SUPPORTED.
     */
    protected Pair<SymmetricEncryptionAlgorithm, byte[]> decodeSymmetricKey(final String symmetricKey) throws
            DecoderException {
        SymmetricEncryptionAlgorithm algorithm = SymmetricEncryptionAlgorithm.DES;
        String keyhex = symmetricKey;
        if (keyhex.contains(":")) {
            String[] parts = keyhex.split(":", 2);
            algorithm = getAlgorithmFromString(parts[0]);
            keyhex = parts[1];
        }
        return new Pair<>(algorithm, encryptedHex2Bytes(keyhex));
    }

    @Override
    public String encryptSymmetric(String symmetricKey, final String plainText)
            throws Exception {
        Pair<SymmetricEncryptionAlgorithm, byte[]> keyData = decodeSymmetricKey(symmetricKey);
        // UTF-8 is used here and in decryptSymmetric, so both methods agree on the byte form of
        // the text.
        byte[] plainTextBytes = plainText.getBytes(StandardCharsets.UTF_8);
        byte[] result;
        // keyData.first is the algorithm decoded from the key string; ALGORITHM_NOT_SUPPORTED
        // lands in the default branch and throws.
        switch (keyData.first) {
            case DES:
                Cipher cipher = createDESCipher(keyData.second, true);
                result = cipher.doFinal(plainTextBytes);
                break;
            case AES256GCM:
                result = encryptWithAES256GCM(keyData.second, plainTextBytes);
                break;

            default:
                throw new RuntimeException("Symmetric encryption algorithm is not supported");
        }

        // Ciphertext leaves as lowercase hex without a "0x" prefix, a form encryptedHex2Bytes
        // reads back.
        return Hex.encodeHexString(result);
    }

    @Override
    public String decryptSymmetric(String symmetricKey, final String encryptedText)
            throws Exception {
        Pair<SymmetricEncryptionAlgorithm, byte[]> keyData = decodeSymmetricKey(symmetricKey);
        // The ciphertext may carry a "0x" prefix; for AES256GCM it must still start with the nonce
        // that encryptWithAES256GCM wrote.
        byte[] encryptedBytes = EncryptionProvider.encryptedHex2Bytes(encryptedText);
        byte[] result;
        switch (keyData.first) {
            case DES:
                Cipher cipher = createDESCipher(keyData.second, false);
                result = cipher.doFinal(encryptedBytes);
                break;
            case AES256GCM:
                result = decryptWithAES256GCM(keyData.second, encryptedBytes);
                break;
            default:
                throw new RuntimeException("Symmetric decryption algorithm is not supported");
        }
        return new String(result, StandardCharsets.UTF_8);
    }
}
