package com.vallalor.loom.rest.spring;

import com.google.common.base.Strings;
import com.vallalor.loom.common.CertificateUtils;
import com.vallalor.loom.common.SelfSignedCertificate;
import com.vallalor.flowprovider.spring.configHelpers.ConditionalOnProperty;

import java.net.InetAddress;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.web.servlet.DispatcherServletRegistrationBean;
import org.springframework.boot.web.embedded.tomcat.TomcatServletWebServerFactory;
import org.springframework.boot.web.server.Compression;
import org.springframework.boot.web.server.Ssl;
import org.springframework.boot.web.servlet.server.ServletWebServerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.unit.DataSize;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * Sets up the embedded Tomcat container and the dispatcher servlet. The container bean is created
 * only when maestro.bootstrap_servlet is set.
 */
@Configuration
public class ServletConfig {

    private static Logger logger = LoggerFactory.getLogger(ServletConfig.class);

    /**
     * Bean names of the dispatcher servlet and its registration.
     */
    private static final String DEFAULT_DISPATCHER_SERVLET_BEAN_NAME =
            "dispatcherServlet";
    private static final String DEFAULT_DISPATCHER_SERVLET_REGISTRATION_BEAN_NAME =
            "dispatcherServletRegistration";

    @Value("${server.port}")
    private int serverPort;

    @Value("${server.ssl.enabled}")
    private boolean sslEnabled;

    /**
     * Used only when a self-signed certificate has to be generated.
     */
    @Value("${server.ssl.key-strength:2048}")
    private int encryptionKeyStrength;

    /**
     * Key store password, path and alias default to empty. If any of them is empty, all three are
     * replaced by those of a generated self-signed certificate.
     */
    @Value("${server.ssl.key-store-password:}")
    private String keyStorePassword;

    /**
     * Ciphers and enabled protocols have no default and are split on bare commas, so a space after
     * a comma stays part of the next name.
     */
    @Value("${server.ssl.ciphers}")
    private String ciphers;

    @Value("${server.ssl.enabled-protocols}")
    private String enabledProtocols;

    @Value("${server.ssl.key-store:}")
    private String keyStoreFilePath;

    @Value("${server.ssl.public-key-alias:}")
    private String keyAlias;

    @Value("${maestro.localhost_only}")
    private boolean localhostOnly;

    @Value("${server.contextPath:}")
    private String contextPath;

    /**
     * Gets a new ServletWebServerFactory with the configured context path,
     * port, address, compression and SSL settings.
     * @return the servlet web server factory.
     */
    @Bean
    @ConditionalOnProperty("maestro.bootstrap_servlet")
    public ServletWebServerFactory servletContainer() {
        // Create a compression object to control compression settings from.
        Compression compression = new Compression();

        compression.setEnabled(true);
        // Responses smaller than 1024 bytes are sent uncompressed.
        compression.setMinResponseSize(DataSize.ofBytes(1024L));
        compression.setMimeTypes(
            new String[]
            {
                "application/font-woff2",
                "application/javascript",
                "application/json",
                "image/gif",
                "image/png",
                "text/css",
                "text/html",
                "text/plain",
                "text/xml"
            });

        // Create a factory for a Apache Tomcat embedded servlet container.
        TomcatServletWebServerFactory factory = new TomcatServletWebServerFactory();
        factory.setContextPath(contextPath);
        factory.setPort(serverPort);
        // Binds to loopback only, so the server is not reachable from other hosts; otherwise
        // Tomcat's default address is used.
        if (localhostOnly) {
            factory.setAddress(InetAddress.getLoopbackAddress());
        }

        factory.setCompression(compression);

        if (sslEnabled) {
            Ssl ssl;
            ssl = setUpSsl();
            factory.setSsl(ssl);
        }

        return factory;
    }

    /**
     * Sets up the embedded tomcat servlet to use SSL.
     * @return the ssl application properties
     */
    private Ssl setUpSsl() {
        // Must run before the fields below are read, because it may overwrite keyStorePassword and
        // keyStoreFilePath with the self-signed certificate's values.
        generateThumbprintForCertificateValidation();
        Ssl ssl;
        ssl = new Ssl();
        ssl.setKeyStorePassword(keyStorePassword);
        ssl.setCiphers(ciphers.split(","));
        ssl.setEnabledProtocols(enabledProtocols.split(","));
        ssl.setKeyStore(keyStoreFilePath);
        return ssl;
    }

    /**
     * Generates the certificate thumbprint for validation.  If a valid
     * keystore is not found, one will be created.
     * Clients will be unable to validate the identity of Prep
     * if the thumbprint cannot be written.
     */
    private void generateThumbprintForCertificateValidation() {
        String certificateThumbprint;

        // All three values must be present; a partly configured keystore is ignored in favour of a
        // self-signed certificate.
        if (!Strings.isNullOrEmpty(keyStorePassword) &&
                !Strings.isNullOrEmpty(keyStoreFilePath) &&
                !Strings.isNullOrEmpty(keyAlias)) {
            // A keystore was configured, so compute the thumbprint from that
            certificateThumbprint = CertificateUtils.computeCertificateThumbprint(keyStoreFilePath,
                    keyAlias,
                    keyStorePassword);
        } else {
            certificateThumbprint = createSelfSignedCertificate();
        }

        // Write the thumbprint to the appropriate file
        String certificateThumbprintFileString =
                System.getenv("CERTIFICATE_THUMBPRINT_FILE_PATH");
        logger.info("Certificate thumbprint path: " + certificateThumbprintFileString);
        // A failed write only logs a warning; startup continues.
        if (!CertificateUtils.writeStringToTempFile(certificateThumbprint,
                certificateThumbprintFileString))
        {
            logger.warn("Certificate thumbprint path not set.  Certificate authenticity will not be "
                    + "verifiable by clients.");
        }
    }

    /**
     * Create a self-signed certificate and write it to a temporary file
     * @return the certificate thumbprint
     */
    private String createSelfSignedCertificate() {
        String certificateThumbprint;

        // Create a self-signed certificate
        SelfSignedCertificate selfSignedCertificate =
                SelfSignedCertificate.generate(encryptionKeyStrength);
        // Failing to generate the certificate aborts creation of the container bean.
        if (selfSignedCertificate == null) {
            throw new RuntimeException("Unable to generate self-signed certificate.");
        }

        // Use the certificate's password, temp file path, and thumbprint
        keyStorePassword = selfSignedCertificate.getPassword();
        // Password and alias are set even if this write fails; the empty path check below then
        // aborts startup.
        keyStoreFilePath = selfSignedCertificate.writeJksTrustStoreToTempFile("jvm-");
        keyAlias = selfSignedCertificate.getKeyAlias();
        certificateThumbprint = selfSignedCertificate.getCertificateThumbprint();
        if (Strings.isNullOrEmpty(keyStoreFilePath)) {
            throw new RuntimeException("Unable to write key store to temp file.");
        }
        return certificateThumbprint;
    }

    @Bean(name = DEFAULT_DISPATCHER_SERVLET_BEAN_NAME)
    public DispatcherServlet dispatcherServlet() {
        DispatcherServlet dispatcherServlet = new DispatcherServlet();
        // OPTIONS requests reach the handlers; TRACE requests are not dispatched to them.
        dispatcherServlet.setDispatchOptionsRequest(true);
        dispatcherServlet.setDispatchTraceRequest(false);
        dispatcherServlet.setThrowExceptionIfNoHandlerFound(false);
        return dispatcherServlet;
    }

    @Bean(name = DEFAULT_DISPATCHER_SERVLET_REGISTRATION_BEAN_NAME)
    public DispatcherServletRegistrationBean dispatcherServletRegistrationBean(
            DispatcherServlet dispatcherServlet){
        DispatcherServletRegistrationBean registration =
                new DispatcherServletRegistrationBean(dispatcherServlet, "/");
        // The registration uses the same name as the servlet bean.
        registration.setName(DEFAULT_DISPATCHER_SERVLET_BEAN_NAME);
        // A negative value means the servlet is initialized on the first request rather than at
        // startup.
        registration.setLoadOnStartup(-1);
        return registration;
    }
}
