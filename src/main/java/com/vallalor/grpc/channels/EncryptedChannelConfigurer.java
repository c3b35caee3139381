package com.vallalor.grpc.channels;

import com.vallalor.grpc.discovery.IServiceDiscovery;
import com.vallalor.grpc.discovery.IServiceLocation;
import com.vallalor.grpc.discovery.ServiceDiscoveryProvider;

import io.grpc.netty.shaded.io.grpc.netty.GrpcSslContexts;
import io.grpc.netty.shaded.io.grpc.netty.NettyChannelBuilder;
import io.grpc.netty.shaded.io.netty.handler.ssl.SslContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.DigestInputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.annotation.Nullable;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.xml.bind.DatatypeConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.PropertyResolver;

/*
 * This class takes gRPC Channel Builder and performs config
 * for the channel using service discovery and user provided properties
 */
public class EncryptedChannelConfigurer {

    private static final Logger LOGGER = LoggerFactory.getLogger(EncryptedChannelConfigurer.class);
    private static final String KEYSTORE_TYPE = "pkcs12";
    private static final Path GRPC_KEYSTORE_PATH = Paths.get("/etc/pki/tolkien");
    private static final String GRPC_KEYSTORE_NAME = "roots.p12";
    private static final String GRPC_KEYSTORE_PASS = "changeit";
    private static final String DIGEST_TYPE = "SHA-256";
    /**
     * Defaults to false when unset, which selects the non-encrypted branch of build().
     */
    private static final String IS_ENCRYPTION_REQUIRED = "security.client.encrypted_channel_required";
    /**
     * The per-service key is built as prefix, service name, suffix. For example, "search" gives
     * "security.client.search.encrypted_channel_disabled".
     */
    private static final String APP_TLS_DISABLED_1 = "security.client.";
    private static final String APP_TLS_DISABLED_2 = ".encrypted_channel_disabled";
    private static final String IS_HOSTNAME_VALIDATION = "security.client.tls_hostname_validation";
    private final NettyChannelBuilder m_channelBuilder;
    private final String m_serviceName;
    private SslContext m_sslContext;
    /**
     * May be null, because the setter accepts null. It is passed on unchanged to the name resolver
     * provider.
     */
    private IServiceDiscovery m_serviceDiscovery;

    public EncryptedChannelConfigurer(
            final NettyChannelBuilder channelBuilder,
            final String serviceName) {
        m_channelBuilder = channelBuilder;
        m_serviceName = serviceName;
    }

    /**
     * Sets the SslContext for this encrypted channel configurer
     *
     * @param sslContext The context used when encryption is not required by configuration.
     * @return EncryptedChannelConfigurer
     */
    public EncryptedChannelConfigurer sslContext(final SslContext sslContext) {
        m_sslContext = sslContext;
        return this;
    }

    /* build() performs the following configuration -
     *  1. Set a service discovery based name resolver factory with the host type in use
        2. Check if client configured "security.client.encrypted_channel_required" is set as true
        3. If false use the client provided SSLContext, or plaintext if none was given
        4. If true use plaintext for a local service or a service with encryption disabled,
           otherwise TLS with an SSLContext built from the local keystore
         */
    public NettyChannelBuilder build() throws IOException {

        final PropertyResolver environment = ServiceDiscoveryProvider.getPropertyResolver();
        final boolean isClientEncryptionRequired = environment.getProperty(IS_ENCRYPTION_REQUIRED, Boolean.class, false);

        // When encryption is not required, only the supplied sslContext decides between TLS and
        // plaintext. The per-service disable flag and the hostname validation property are not
        // read on this path.
        if(!isClientEncryptionRequired) {
            m_channelBuilder.nameResolverFactory(new ServiceDiscoveryBasedNameResolverProvider(ServiceDiscoveryHostType.ANY,m_serviceDiscovery));
            LOGGER.debug("Using hosttype " + ServiceDiscoveryHostType.ANY);
            if (m_sslContext != null) {
                LOGGER.debug("Using client provided sslContext");
                m_channelBuilder.useTransportSecurity().sslContext(m_sslContext);
            } else {
                LOGGER.debug("Using Plaintext based on configuration ");
                m_channelBuilder.usePlaintext();
            }
            return m_channelBuilder;
        }

        // If localhost don't use encryption
        final boolean isLocalHost = isLocalHost();
        // The loopback check also selects the host type that the name resolver uses.
        final ServiceDiscoveryHostType hostType = isLocalHost ? ServiceDiscoveryHostType.LOCAL : ServiceDiscoveryHostType.REMOTE;
        LOGGER.debug("Using hosttype " + hostType);
        m_channelBuilder.nameResolverFactory(new ServiceDiscoveryBasedNameResolverProvider(hostType,m_serviceDiscovery));
        // A local service always gets plaintext, even though encryption is required. On the
        // encryption-required path the sslContext given through sslContext() is never used.
        if(isLocalHost) {
            LOGGER.debug("Using Plaintext for localhost");
            m_channelBuilder.usePlaintext();
            return m_channelBuilder;
        }

        final String appTlsKey = String.join("", APP_TLS_DISABLED_1, m_serviceName, APP_TLS_DISABLED_2);
        LOGGER.info("appTlsKey : " + appTlsKey);
        final boolean isAppEncryptionDisabled = environment.getProperty(appTlsKey, Boolean.class, false);

        // If client requires encryption and the respective service has not disabled it, perform TLS Encryption.
        if (isClientEncryptionRequired && !isAppEncryptionDisabled) {
            LOGGER.debug("creating new sslContext ");
            // A new SslContext is built from the keystore file on every build() call.
            m_channelBuilder.useTransportSecurity().sslContext(createSSLContext());
            // hostname validation
            final boolean isHostNameValidation = environment.getProperty(IS_HOSTNAME_VALIDATION, Boolean.class, true);
            if(!isHostNameValidation) {
                // TLS then verifies the server certificate against this fixed name instead of the
                // resolved host. Server certificates must carry that name.
                m_channelBuilder.overrideAuthority("no-hostname-validation.internal");
            }
        } else {
            LOGGER.debug("Using Plaintext based on configuration ");
            m_channelBuilder.usePlaintext();
        }

        return m_channelBuilder;
    }

    private boolean isLocalHost() throws UnknownHostException {

        // This uses the global discovery provider, not m_serviceDiscovery. An UnknownHostException
        // from the host lookup propagates out of build().
        final IServiceDiscovery serviceDiscovery = ServiceDiscoveryProvider.getServiceDiscovery();
        final IServiceLocation serviceLocation = serviceDiscovery.getSingleInstance(m_serviceName);

        return InetAddress.getByName(serviceLocation.getHost()).isLoopbackAddress();
    }

    /**
     * Creates a TLS-based {@link SslContext} from the local keystore and logs
     * the hash of the keystore file.
     *
     * @return The {@link SslContext} instance.
     * @throws IOException In the event of loading Keystore fails.
     */
    private SslContext createSSLContext() throws IOException {

        TrustManagerFactory tmFactory = null;
        SslContext sslContext = null;

        try {
            final File certStoreFile = GRPC_KEYSTORE_PATH.resolve(GRPC_KEYSTORE_NAME).toFile();
            final KeyStore keyStore = KeyStore.getInstance(KEYSTORE_TYPE);
            final MessageDigest digest = MessageDigest.getInstance(DIGEST_TYPE);

            // The keystore bytes pass through the digest while loading. The logged hash therefore
            // covers exactly the file contents that were loaded.
            try (final FileInputStream certStream = new FileInputStream(certStoreFile);
                 final DigestInputStream dis = new DigestInputStream(certStream, digest)) {

                keyStore.load(dis, GRPC_KEYSTORE_PASS.toCharArray());

                tmFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmFactory.init(keyStore);

            }
            // The digest is read after the streams close, once the load has consumed the whole
            // file.
            LOGGER.info("TOLKIEN_CA_HASH: {}", DatatypeConverter.printHexBinary(digest.digest()));

            final KeyManagerFactory kmFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // The same keystore and password serve as both the trust store and the key store.
            kmFactory.init(keyStore, GRPC_KEYSTORE_PASS.toCharArray());

            // Only TLS 1.2 is offered.
            sslContext = GrpcSslContexts.forClient().protocols("TLSv1.2").keyManager(kmFactory).trustManager(tmFactory).build();

        } catch (IOException | NoSuchAlgorithmException | KeyStoreException | CertificateException
                | UnrecoverableKeyException loadException) {
            // All loading and parsing failures surface as one IOException, with the original cause
            // attached.
            throw new IOException("Failed to create SSL context.", loadException);
        }

        return sslContext;
    }

    public EncryptedChannelConfigurer serviceDiscovery(@Nullable final IServiceDiscovery serviceDiscovery) {
        m_serviceDiscovery = serviceDiscovery;
        return this;
    }
}
