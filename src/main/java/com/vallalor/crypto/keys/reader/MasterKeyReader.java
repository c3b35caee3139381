/*
 * Loads the master key lazily and offers readBase64, which EncryptionKeyReader reuses for the
 * encryption key file.
 */
package com.vallalor.crypto.keys.reader;

import com.vallalor.crypto.config.ICryptoConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads the master key (Base64 AES key) from the configured file when it is first needed.
 */
public class MasterKeyReader {
    private final ICryptoConfig m_config;
    private SecretKey m_masterKey;

    public MasterKeyReader(ICryptoConfig config) {
        m_config = config;
    }

    public synchronized SecretKey getMasterKey() {
        if (m_masterKey == null) {
            // Cached after the first success, so the file is not read again even if it changes.
            m_masterKey = new SecretKeySpec(readBase64(m_config.getMasterKeyFile(), "master key"), "AES");
        }
        return m_masterKey;
    }

    static byte[] readBase64(Path file, String what) {
        // A null path, as when no file is configured, fails here on first use rather than at
        // startup.
        if (file == null) {
            throw new IllegalStateException("No " + what + " file is configured");
        }
        try {
            // Trimming drops a trailing newline. Text that is not valid Base64 throws
            // IllegalArgumentException from the decoder, and it is not wrapped.
            return Base64.getDecoder().decode(new String(Files.readAllBytes(file), StandardCharsets.US_ASCII).trim());
        } catch (IOException ex) {
            throw new UncheckedIOException("Unable to read the " + what + " file " + file, ex);
        }
    }
}
