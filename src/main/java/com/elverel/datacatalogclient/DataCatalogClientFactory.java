/*
 * Builds a CatalogApolloClient for the catalog's GraphQL address and sets up client-certificate
 * TLS only when the caller's key file setting has a value. The caller passes four setting names
 * and a client id, and each setting is read through setting(), so an empty value counts as unset.
 * The key store is decoded and loaded, and one alias entry is copied into a fresh store for the
 * key managers. The trust managers use either the configured certificate or the platform default.
 * A failure while loading key material becomes a DataCatalogClientFactoryException that names the
 * key file setting.
 */
package com.elverel.datacatalogclient;

import com.vallalor.core.config.IAppConfig;
import com.elverel.catalog.CatalogApolloClient;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.security.KeyStore;
import java.util.Base64;
import java.util.Optional;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.springframework.stereotype.Component;

/**
 * Makes clients of the data catalog's GraphQL endpoint (setting datacatalog.graphql.url). The
 * caller names the settings of its key material: when its key file setting holds a key store
 * (PKCS12, base64) the client signs in with the entry of the alias setting, unlocked by the
 * passphrase setting, and trusts the catalog's certificate of the cert setting (X.509, base64 or
 * PEM); without it the client talks plain HTTP.
 */
@Component
public class DataCatalogClientFactory {
    static final String URL_SETTING = "datacatalog.graphql.url";

    private final IAppConfig m_config;

    public DataCatalogClientFactory(IAppConfig config) {
        m_config = config;
    }

    public CatalogApolloClient createCatalogApolloClient(String certKey, String keyFileKey, String keyPasswordKey,
            String keyAliasKey, String clientId) throws DataCatalogClientFactoryException {
        // The address is checked before anything else, so a missing address fails even when no key
        // material is configured; unlike setting(), an empty value passes here.
        String url = m_config.getProperty(URL_SETTING, String.class)
                .orElseThrow(() -> new DataCatalogClientFactoryException("No data catalog address: " + URL_SETTING + " is not set", null));
        HttpClient.Builder http = HttpClient.newBuilder();
        Optional<String> keyFile = setting(keyFileKey);
        if (keyFile.isPresent()) {
            try {
                // An unset passphrase gives an empty char array. The same array unlocks the source
                // store, protects the copied entry and initialises the key managers, so all three
                // must share one passphrase.
                char[] password = setting(keyPasswordKey).orElse("").toCharArray();
                KeyStore.PasswordProtection protection = new KeyStore.PasswordProtection(password);
                KeyStore source = KeyStore.getInstance("PKCS12");
                source.load(new ByteArrayInputStream(Base64.getMimeDecoder().decode(keyFile.get())), password);
                // This is thrown inside the try, so a missing alias reaches the caller as a
                // DataCatalogClientFactoryException whose cause carries this message.
                String alias = setting(keyAliasKey).orElseThrow(() -> new IllegalArgumentException(keyAliasKey + " is not set"));
                KeyStore keys = KeyStore.getInstance("PKCS12");
                // A KeyStore must be loaded before entries can be set; loading from null gives an
                // empty store.
                keys.load(null, null);
                // Copying only the alias entry means the key managers can present only that key,
                // even if the source store holds several.
                keys.setEntry(alias, source.getEntry(alias, protection), protection);
                KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagers.init(keys, password);
                TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                Optional<String> cert = setting(certKey);
                if (cert.isPresent()) {
                    KeyStore trusted = KeyStore.getInstance("PKCS12");
                    trusted.load(null, null);
                    // A value starting with dashes is taken as PEM and passed as raw bytes;
                    // anything else is MIME-base64 decoded, which tolerates line breaks.
                    byte[] certBytes = cert.get().startsWith("-----") ? cert.get().getBytes() : Base64.getMimeDecoder().decode(cert.get());
                    trusted.setCertificateEntry("datacatalog", java.security.cert.CertificateFactory.getInstance("X.509")
                            .generateCertificate(new ByteArrayInputStream(certBytes)));
                    trustManagers.init(trusted);
                } else {
                    // A null key store makes the trust managers fall back to the platform's
                    // default trust store.
                    trustManagers.init((KeyStore) null);
                }
                SSLContext tls = SSLContext.getInstance("TLS");
                tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
                http.sslContext(tls);
            } catch (Exception e) {
                throw new DataCatalogClientFactoryException("The key material of " + keyFileKey + " does not load", e);
            }
        }
        // Without a key file the builder keeps its default SSL context. URI.create runs outside
        // the try, so a malformed address throws IllegalArgumentException rather than the factory
        // exception.
        return new CatalogApolloClient(http.build(), URI.create(url), clientId);
    }

    /**
     * Treats an empty value the same as an absent one.
     */
    private Optional<String> setting(String key) {
        return m_config.getProperty(key, String.class).filter(value -> !value.isEmpty());
    }
}
