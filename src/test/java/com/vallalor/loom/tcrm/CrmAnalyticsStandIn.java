/*
 * Runs the Python CRM analytics script as a child process on a free port and makes this JVM trust
 * the certificate it writes. start picks the port, launches the script with the port, the folder
 * and the token, and waits for its first output line. It then loads the certificate from that
 * folder into a PKCS12 truststore, saves the store to disk, names it in the JVM truststore
 * properties and installs it as HttpsURLConnection's default socket factory. stop ends the process
 * and clears the two properties.
 */
package com.vallalor.loom.tcrm;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * The CRM analytics stand-in (stubs/crmanalytics) on a free port, its self-signed certificate
 * trusted as a TLS host's would be, by the truststore.
 */
public final class CrmAnalyticsStandIn {
    public final Process server;
    public final Path folder;
    public final int port;

    private CrmAnalyticsStandIn(Process server, Path folder, int port) {
        this.server = server;
        this.folder = folder;
        this.port = port;
    }

    public static CrmAnalyticsStandIn start(String token) throws Exception {
        Path folder = Files.createTempDirectory("crm");
        int port;
        // Binding port 0 asks the OS for a free port, which is released again so the script can
        // bind it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Process server = new ProcessBuilder("python3", "stubs/crmanalytics/crm_stub.py", String.valueOf(port),
                folder.toString(), token).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Blocks until the script prints a line; only after that is cert.pem read from the folder.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();

        KeyStore trusted = KeyStore.getInstance("PKCS12");
        // Loading with null creates an empty keystore, which must happen before entries can be
        // added.
        trusted.load(null, null);
        trusted.setCertificateEntry("crm", CertificateFactory.getInstance("X.509")
                .generateCertificate(Files.newInputStream(folder.resolve("cert.pem"))));
        Path store = folder.resolve("trust.p12");
        try (OutputStream out = Files.newOutputStream(store)) {
            trusted.store(out, "changeit".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", store.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        return new CrmAnalyticsStandIn(server, folder, port);
    }

    public void stop() {
        server.destroy();
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
    }
}
