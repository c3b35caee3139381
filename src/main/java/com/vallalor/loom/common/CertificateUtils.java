package com.vallalor.loom.common;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import org.apache.commons.codec.binary.Hex;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The thumbprint (SHA-1 of the encoded certificate, in hex) by which clients check the service's
 * TLS certificate, and writing it where they read it.
 */
public final class CertificateUtils {
    private static final Logger logger = LoggerFactory.getLogger(CertificateUtils.class);

    private CertificateUtils() {
    }

    public static String computeCertificateThumbprint(X509Certificate certificate) {
        try {
            return Hex.encodeHexString(MessageDigest.getInstance("SHA-1").digest(certificate.getEncoded()))
                    .toUpperCase();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Cannot compute the certificate thumbprint", e);
        }
    }

    /** The thumbprint of the certificate stored under the alias in the key store file. */
    public static String computeCertificateThumbprint(String keyStorePath, String keyAlias, String keyStorePassword) {
        try (InputStream in = Files.newInputStream(Paths.get(keyStorePath))) {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(in, keyStorePassword.toCharArray());
            Certificate certificate = keyStore.getCertificate(keyAlias);
            if (!(certificate instanceof X509Certificate)) {
                throw new IllegalStateException("No X.509 certificate under " + keyAlias + " in " + keyStorePath);
            }
            return computeCertificateThumbprint((X509Certificate) certificate);
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("Cannot read the key store " + keyStorePath, e);
        }
    }

    /** Writes the text to the file; false when no file is named or it cannot be written. */
    public static boolean writeStringToTempFile(String text, String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return false;
        }
        try {
            Path path = Paths.get(filePath);
            Files.write(path, text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            logger.warn("Cannot write {}", filePath, e);
            return false;
        }
    }
}
