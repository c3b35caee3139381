package com.vallalor.grpc.interceptors.authentication;

import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

/**
 * Reads the identity of a calling service from its TLS client certificate.
 */
final class AuthenticationHelper
{
    private AuthenticationHelper()
    {
    }

    /**
     * @param sslSession the TLS session of the call
     * @return the common name (CN) of the client certificate's subject
     * @throws SSLPeerUnverifiedException if the client presented no certificate
     * @throws CertificateException if the certificate names no common name
     */
    static String getAuthenticatedIdentityFromClient(final SSLSession sslSession)
            throws SSLPeerUnverifiedException, CertificateException
    {
        final Certificate[] certificates = sslSession.getPeerCertificates();
        if (certificates.length == 0 || !(certificates[0] instanceof X509Certificate))
        {
            throw new CertificateException("No X.509 client certificate in the session");
        }
        final String subject = ((X509Certificate) certificates[0]).getSubjectX500Principal().getName();
        try
        {
            for (final Rdn rdn : new LdapName(subject).getRdns())
            {
                if ("CN".equalsIgnoreCase(rdn.getType()))
                {
                    return rdn.getValue().toString();
                }
            }
        }
        catch (final InvalidNameException e)
        {
            throw new CertificateException("Invalid client certificate subject: " + subject, e);
        }
        throw new CertificateException("Client certificate subject has no common name: " + subject);
    }
}
