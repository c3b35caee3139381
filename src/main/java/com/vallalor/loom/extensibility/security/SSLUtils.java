/*
 * Builds a TLS context whose only trust anchors are the certificates parsed from caller-supplied
 * PEM text, so connections made with it accept a server only if its chain leads to one of those
 * certificates.
 */
package com.vallalor.loom.extensibility.security;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * TLS towards an extension server whose certificate the user gave (PEM text).
 */
public final class SSLUtils {

    /**
     * Holds static helpers only and cannot be instantiated.
     */
    private SSLUtils() {
    }

    /**
     * A context that trusts the certificates of the PEM text.
     */
    public static SSLContext createSSLContextFor(String certificate) throws GeneralSecurityException, IOException {
        // Starts from an empty in-memory key store; load(null, null) is what initializes it, and
        // without that call setCertificateEntry throws KeyStoreException.
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        int index = 0;
        // generateCertificates reads every certificate in the text, so a bundle of several PEM
        // blocks adds each one; text that cannot be parsed throws CertificateException, a
        // GeneralSecurityException.
        for (Certificate each : CertificateFactory.getInstance("X.509")
                .generateCertificates(new ByteArrayInputStream(certificate.getBytes(StandardCharsets.US_ASCII)))) {
            // Aliases only need to be distinct within this store: extension-0, extension-1 and so
            // on, in input order.
            trusted.setCertificateEntry("extension-" + index++, each);
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered, and a null SecureRandom selects
        // the default source.
        context.init(null, trust.getTrustManagers(), null);
        return context;
    }
}
