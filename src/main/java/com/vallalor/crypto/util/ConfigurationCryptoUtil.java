package com.vallalor.crypto.util;

import com.vallalor.crypto.cipher.AesGcmCipher;
import com.vallalor.crypto.cipher.CipherManager;
import com.vallalor.crypto.config.ICryptoConfig;
import com.vallalor.crypto.keys.reader.EncryptionKeyReader;
import com.vallalor.crypto.keys.reader.MasterKeyReader;
import com.vallalor.crypto.service.ConfigurationCryptoService;
import com.vallalor.crypto.service.EncryptionKeysCryptoService;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigurationCryptoUtil implements IConfigurationCryptoProvider {
    static final String S_ENCR_PREFIX = "ENC(";
    static final String S_ENCR_SUFFIX = ")";

    private static Logger s_logger = LoggerFactory.getLogger(ConfigurationCryptoUtil.class);

    private ConfigurationCryptoService m_crypto;

    public ConfigurationCryptoUtil(ConfigurationCryptoService crypto) {
        Preconditions.checkArgument(crypto != null, "crypto cannot be null");
        m_crypto = crypto;
    }

    /**
     * Each call builds a new chain; one CipherManager is shared by the key service and the
     * configuration service, and the master key reader must exist before the key service.
     */
    public static IConfigurationCryptoProvider getInstance(ICryptoConfig config) throws IOException {
        AesGcmCipher aesGcmCipher = new AesGcmCipher();
        CipherManager cipherManager = new CipherManager(aesGcmCipher);
        MasterKeyReader masterKeyReader = new MasterKeyReader(config);
        EncryptionKeysCryptoService encryptionKeysCryptoService = new EncryptionKeysCryptoService(cipherManager, masterKeyReader);
        EncryptionKeyReader encryptionKeyReader = new EncryptionKeyReader(encryptionKeysCryptoService, config);
        ConfigurationCryptoService configurationCryptoService = new ConfigurationCryptoService(cipherManager, encryptionKeyReader);
        return new ConfigurationCryptoUtil(configurationCryptoService);
    }

    /**
     * Encrypts a value if necessary. This method will not encrypt any 'null', empty/blank or already encrypted value.
     *
     * @param key   the key of the value, used solely for error messages.
     * @param value the potentially unencrypted value.
     * @return the encrypted value, or the unencrypted value as-is if not considered necessary or possible to encrypt.
     * @throws IllegalArgumentException if the value is not null and not a String.
     */
    @Override
    public Object encryptValueIfNecessary(String key, Object value) {
        if (value == null) {
            return null;
        }

        if (!(value instanceof String)) {
            throw new IllegalArgumentException(String.format("Secret values must be String, unable to encrypt key %s of class %s", key, value.getClass().getName()));
        }

        // Only the trimmed text is encrypted, so leading and trailing whitespace never survives a
        // round trip.
        String sanitizedStringValue = value.toString().trim();
        if (sanitizedStringValue.isEmpty()) {
            // Returns the caller's original object, not the trimmed copy, so blank input stays
            // unchanged.
            return value;
        }

        if (isWrapped(sanitizedStringValue)) {
            // Values already carrying the ENC(...) markers are passed through, so encrypting twice
            // is a no-op.
            return value;
        }

        return wrap(m_crypto.encrypt(sanitizedStringValue));
    }

    /**
     * Decrypts a value if necessary.
     *
     * @param key                      the unique identifier, if any, for the value.
     * @param potentiallyEncryptedValue the possible encrypted value. It is not required to carry ENC prefix and suffix.
     * @return decrypted or unaltered value, depending on potentiallyEncryptedValue's trimmed String.
     */
    @Override
    public Object decryptValueIfNecessary(String key, Object potentiallyEncryptedValue) {
        if (potentiallyEncryptedValue == null) {
            return null;
        }

        // Unlike encryption, any non-null object is accepted here and judged by its trimmed
        // toString().
        String sanitizedStringValue = potentiallyEncryptedValue.toString().trim();
        if (sanitizedStringValue.isEmpty()) {
            return potentiallyEncryptedValue;
        }

        // Only values wrapped in ENC(...) are decrypted; anything else is returned as given.
        if (isEncryptedValue(sanitizedStringValue)) {
            s_logger.trace("Decrypting {}", key);
            return m_crypto.decrypt(unwrap(sanitizedStringValue));
        }

        s_logger.trace("Reading unencrypted {}", key);
        return potentiallyEncryptedValue;
    }

    @Override
    public boolean isEncryptedValue(String value) {
        // The value must be non-null; trim() on null throws NullPointerException.
        return isWrapped(value.trim());
    }

    private static boolean isWrapped(String potentiallyWrappedTrimmedValue) {
        return potentiallyWrappedTrimmedValue != null
                && potentiallyWrappedTrimmedValue.startsWith(S_ENCR_PREFIX)
                && potentiallyWrappedTrimmedValue.endsWith(S_ENCR_SUFFIX);
    }

    private static String unwrap(String wrappedTrimmedValue) {
        if (!isWrapped(wrappedTrimmedValue)) {
            throw new IllegalArgumentException("Unable to unwrap input, because it is not wrapped");
        }
        // Strips exactly the marker lengths, e.g. "ENC(abc)" gives substring(4, 7) = "abc";
        // "ENC()" gives an empty string.
        return wrappedTrimmedValue.substring(S_ENCR_PREFIX.length(), wrappedTrimmedValue.length() - S_ENCR_SUFFIX.length());
    }

    private static String wrap(String encryptedValueWithoutWrapper) {
        // Rejects a ciphertext that already looks wrapped, so output never carries nested markers.
        if (encryptedValueWithoutWrapper == null || isWrapped(encryptedValueWithoutWrapper)) {
            throw new IllegalArgumentException("Unable to wrap input, because it is null or already wrapped");
        }
        return S_ENCR_PREFIX + encryptedValueWithoutWrapper + S_ENCR_SUFFIX;
    }
}
