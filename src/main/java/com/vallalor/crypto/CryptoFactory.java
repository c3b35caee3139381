package com.vallalor.crypto;

import com.vallalor.crypto.config.ICryptoConfig;
import com.vallalor.crypto.util.ConfigurationCryptoUtil;
import com.vallalor.crypto.util.IConfigurationCryptoProvider;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * Creates the configuration crypto provider from the key file locations in the configuration. The keys are read
 * when a value is first encrypted or decrypted, so configurations without encrypted values need no keys.
 */
public final class CryptoFactory {
    /** Property naming the master key file. */
    public static final String MASTER_KEY_FILE_PROPERTY = "config.encryption.masterkey.file";
    /** Property naming the file of the configuration encryption key. */
    public static final String ENCRYPTION_KEY_FILE_PROPERTY = "config.encryption.key.file";

    private CryptoFactory() {
    }

    public static IConfigurationCryptoProvider initializeCrypto(Properties properties) {
        Path masterKeyFile = toPath(properties.getProperty(MASTER_KEY_FILE_PROPERTY));
        Path encryptionKeyFile = toPath(properties.getProperty(ENCRYPTION_KEY_FILE_PROPERTY));
        ICryptoConfig config = new ICryptoConfig() {
            @Override
            public Path getMasterKeyFile() {
                return masterKeyFile;
            }

            @Override
            public Path getEncryptionKeyFile() {
                return encryptionKeyFile;
            }
        };
        try {
            return ConfigurationCryptoUtil.getInstance(config);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    private static Path toPath(String value) {
        return value == null || value.trim().isEmpty() ? null : Paths.get(value.trim());
    }
}
