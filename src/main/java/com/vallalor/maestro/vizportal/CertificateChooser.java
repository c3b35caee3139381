package com.vallalor.maestro.vizportal;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509KeyManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Key manager over the OS's personal certificate store that, when the server asks for a client
 * certificate, offers one that is valid now instead of whatever alias the store lists first.
 */
public class CertificateChooser implements X509KeyManager {
    private static final Logger m_logger = LoggerFactory.getLogger(CertificateChooser.class);

    private final X509KeyManager keyManager;

    public CertificateChooser(X509KeyManager keyManager) {
        this.keyManager = keyManager;
    }

    /**
     * The first alias, over the key types in order, whose certificate has not expired and is
     * already valid. With none, the wrapped manager chooses.
     */
    @Override
    public String chooseClientAlias(String[] keyTypes, Principal[] issuers, Socket socket) {
        if (keyTypes != null) {
            for (String keyType : keyTypes) {
                String[] aliases = keyManager.getClientAliases(keyType, issuers);
                if (aliases == null) {
                    continue;
                }
                for (String alias : aliases) {
                    if (isCurrentlyValid(alias)) {
                        m_logger.debug("Using client certificate {}", alias);
                        return alias;
                    }
                }
            }
        }
        return keyManager.chooseClientAlias(keyTypes, issuers, socket);
    }

    private boolean isCurrentlyValid(String alias) {
        X509Certificate[] chain = keyManager.getCertificateChain(alias);
        if (chain == null || chain.length == 0) {
            return false;
        }
        try {
            chain[0].checkValidity();
            return true;
        } catch (CertificateException e) {
            return false;
        }
    }

    @Override
    public String[] getClientAliases(String keyType, Principal[] issuers) {
        return keyManager.getClientAliases(keyType, issuers);
    }

    @Override
    public String[] getServerAliases(String keyType, Principal[] issuers) {
        return keyManager.getServerAliases(keyType, issuers);
    }

    @Override
    public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
        return keyManager.chooseServerAlias(keyType, issuers, socket);
    }

    @Override
    public X509Certificate[] getCertificateChain(String alias) {
        return keyManager.getCertificateChain(alias);
    }

    @Override
    public PrivateKey getPrivateKey(String alias) {
        return keyManager.getPrivateKey(alias);
    }
}
