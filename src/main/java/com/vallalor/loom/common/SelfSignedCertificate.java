/*
 * Creates a fresh RSA key pair and a self-signed X.509 certificate for CN=localhost. It packages
 * the result as PEM text, a thumbprint, a random password, and PKCS#12 and JKS key stores
 * protected by that password. generate is the only way to get an instance: it runs getKeyPair,
 * getCertificate, the thumbprint, getSecureRandomPassword, getKeyStore twice and pemEncodeX509 in
 * that order, returning null as soon as any step yields null. Each helper logs its own failure and
 * returns null instead of throwing checked exceptions. The write methods copy a store or the PEM
 * text to a temporary file removed when the JVM exits.
 */
package com.vallalor.loom.common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;
import java.util.Date;

import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.AuthorityKeyIdentifier;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.SubjectKeyIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.CertIOException;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509ExtensionUtils;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.DigestCalculator;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.bc.BcDigestCalculatorProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SelfSignedCertificate
{
    private final static Logger logger = LoggerFactory.getLogger(SelfSignedCertificate.class);

    private final static String KEY_FACTORY_ALGORITHM = "RSA";
    private final static String SIGNATURE_ALGORITHM = "SHA1withRSA";
    private final static String PKCS12_KEYSTORE_TYPE = "pkcs12";
    private final static String JKS_KEYSTORE_TYPE = "jks";
    /**
     * Days of validity counted from creation; a certificate made now expires 365 days later.
     */
    private final static long KEY_VALIDITY_SPAN = 365;
    private final static String CERTIFICATE_SUBJECT = "CN=localhost";
    /**
     * Alias of the private key entry in both stores, also returned by getKeyAlias.
     */
    private final static String KEY_ALIAS = "alias";
    /**
     * With 62 possible characters, 43 characters give about 256 bits of randomness, since 43 ×
     * log2 62 ≈ 43 × 5.954 ≈ 256.
     */
    private final static int PASSWORD_LENGTH = 43;
    private final static String PASSWORD_CHARACTERS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * One password protects both key stores and the private key entry inside each.
     */
    final private String password;
    /**
     * PEM text including the BEGIN and END CERTIFICATE lines.
     */
    final private String certificate;
    final private String thumbprint;
    /**
     * Serialized stores, each holding the private key with a one-certificate chain under
     * KEY_ALIAS.
     */
    final private byte[] p12TrustStore;
    final private byte[] jksTrustStore;

    /**
     * Reached only from generate, which has already checked the stores and PEM text for null.
     */
    private SelfSignedCertificate(String password, String certificate, String thumbprint,
        byte[] p12TrustStore, byte[] jksTrustStore)
    {
        this.password = password;
        this.certificate = certificate;
        this.thumbprint = thumbprint;
        this.p12TrustStore = p12TrustStore;
        this.jksTrustStore = jksTrustStore;
    }

    public String getPassword()
    {
        return password;
    }

    public String getCertificate()
    {
        return certificate;
    }

    public String getKeyAlias()
    {
        return KEY_ALIAS;
    }

    public byte[] getP12TrustStore()
    {
        return p12TrustStore;
    }

    public byte[] getJksTrustStore()
    {
        return jksTrustStore;
    }

    /**
     * A failed write is only logged, so writeTempFile still returns the path.
     */
    private void writeBytes(File file, byte[] bytes)
    {
        try (FileOutputStream writer = new FileOutputStream(file))
        {
            writer.write(bytes);
        }
        catch (IOException e)
        {
            logger.error("Unable to write to file " + file.getPath(), e);
        }
    }

    private String writeTempFile(String prefix, String suffix, byte[] data)
    {
        final TempFileProvider tempFileProvider = TempFileProvider.getInstance();
        File keystorePath;
        try
        {
            // Being unable to create the file is the only case in which writeTempFile returns
            // null.
            keystorePath = tempFileProvider.getTempFile("Certificates", prefix, suffix).toFile();
        }
        catch (IOException e)
        {
            logger.error("Unable to create temp file.", e);
            return null;
        }
        
        writeBytes(keystorePath, data);
        // deleteOnExit removes the file at normal JVM shutdown, so this class leaves it in place
        // until then.
        keystorePath.deleteOnExit();

        return keystorePath.getAbsolutePath();
    }

    public String writeP12TrustStoreToTempFile(String prefix)
    {
        return writeTempFile(prefix, ".p12", p12TrustStore);
    }

    public String writeJksTrustStoreToTempFile(String prefix)
    {
        return writeTempFile(prefix, ".jks", jksTrustStore);
    }

    public String writeCertificateToTempFile(String prefix)
    {
        // getBytes encodes the PEM text with the platform default charset.
        return writeTempFile(prefix, ".pem", certificate.getBytes());
    }

    public String getCertificateThumbprint()
    {
        return thumbprint;
    }

    private static String getSecureRandomPassword(final int length)
    {
        final SecureRandom secureRandom = new SecureRandom();
        final StringBuilder result = new StringBuilder();
        int i = length;
        final int availableCharacters = PASSWORD_CHARACTERS.length();
        while (i > 0)
        {
            --i;
            // Each character is drawn independently and uniformly from the 62 in
            // PASSWORD_CHARACTERS, while i counts down from length to zero.
            result.append(PASSWORD_CHARACTERS.charAt(secureRandom.nextInt(availableCharacters)));
        }
        return result.toString();
    }

    /**
     * Returns null when the JVM offers no RSA generator. length is the modulus size in bits and
     * goes to initialize unchecked, which throws InvalidParameterException for sizes the provider
     * rejects.
     */
    private static KeyPair getKeyPair(int length)
    {
        KeyPairGenerator keyPairGenerator = null;
        try
        {
            keyPairGenerator = KeyPairGenerator.getInstance(KEY_FACTORY_ALGORITHM);
        }
        catch (final NoSuchAlgorithmException e)
        {
            logger.error("Unable to get key pair generator for algorithm " + KEY_FACTORY_ALGORITHM
                    + ".", e);
            return null;
        }
        keyPairGenerator.initialize(length);
        return keyPairGenerator.generateKeyPair();
    }

    private static X509Certificate getCertificate(KeyPair keyPair)
    {
        final Instant now = Instant.now();
        final Date beginValid = Date.from(now);
        // Validity runs from the current instant to KEY_VALIDITY_SPAN days later.
        final Date endValid = Date.from(now.plus(Duration.ofDays(KEY_VALIDITY_SPAN)));
        ContentSigner contentSigner;
        try
        {
            contentSigner = new JcaContentSignerBuilder(SIGNATURE_ALGORITHM)
                    .build(keyPair.getPrivate());
        }
        catch (final OperatorCreationException e1)
        {
            logger.error("Unable to create content signer.", e1);
            return null;
        }

        // Issuer and subject are the same name, and the signer uses the certificate's own private
        // key, which is what makes it self-signed.
        final X500Name certificateSubject = new X500Name(CERTIFICATE_SUBJECT);
        final X500Name certificateIssuer = new X500Name(CERTIFICATE_SUBJECT);
        final JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(
                certificateIssuer, BigInteger.ONE, beginValid, endValid, certificateSubject,
                keyPair.getPublic());

        // Both key identifiers below are derived from this same public key info, so the authority
        // identifier repeats the subject identifier and points the certificate at itself.
        final SubjectPublicKeyInfo keyInfo = SubjectPublicKeyInfo
                .getInstance(keyPair.getPublic().getEncoded());
        DigestCalculator digestCalculator;
        try
        {
            // SHA-1 digest used to compute those key identifiers.
            digestCalculator = new BcDigestCalculatorProvider()
                    .get(new AlgorithmIdentifier(OIWObjectIdentifiers.idSHA1));
        }
        catch (final OperatorCreationException e)
        {
            logger.error("Unable to create digest calculator.", e);
            return null;
        }
        final SubjectKeyIdentifier subjectKeyIdentifier = new X509ExtensionUtils(digestCalculator)
                .createSubjectKeyIdentifier(keyInfo);
        try
        {
            builder.addExtension(Extension.subjectKeyIdentifier, false, subjectKeyIdentifier);
        }
        catch (final CertIOException e)
        {
            logger.error("Unable to add subject key identifier.", e);
            return null;
        }
        final AuthorityKeyIdentifier authorityKeyIdentifier =
                new X509ExtensionUtils(digestCalculator).createAuthorityKeyIdentifier(keyInfo);
        try
        {
            builder.addExtension(Extension.authorityKeyIdentifier, false, authorityKeyIdentifier);
        }
        catch (final CertIOException e)
        {
            logger.error("Unable to add authority key identifier.", e);
            return null;
        }
        try
        {
            // Critical extension with cA set true, marking the certificate as a certificate
            // authority so it can serve as its own root.
            builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
        }
        catch (final CertIOException e)
        {
            logger.error("Unable to add basic constraints.", e);
            return null;
        }

        // Signs the assembled certificate with contentSigner.
        final X509CertificateHolder x509CertificateHolder = builder.build(contentSigner);
        // A new Bouncy Castle provider instance is used for the conversion, whether or not one is
        // registered.
        final JcaX509CertificateConverter jcaX509CertificateConverter =
                new JcaX509CertificateConverter().setProvider(new BouncyCastleProvider());
        try
        {
            final X509Certificate result =
                    jcaX509CertificateConverter.getCertificate(x509CertificateHolder);
            return result;
        }
        catch (final CertificateException e)
        {
            logger.error("Unable to create certificate.", e);
            return null;
        }
    }

    private static String encode(byte[] bytes, String header, String footer)
    {
        final StringBuilder res = new StringBuilder();
        // The platform line separator is used, so PEM lines end in CRLF on Windows and LF
        // elsewhere.
        final String lineSeparator = System.getProperty("line.separator");
        res.append(header);
        res.append(lineSeparator);
        // The MIME encoder wraps at 64 characters using that separator; e.g. 1,000 DER bytes give
        // 1,336 Base64 characters in 21 lines, the last holding 56.
        final Base64.Encoder encoder = Base64.getMimeEncoder(64, lineSeparator.getBytes());
        res.append(encoder.encodeToString(bytes));
        // The encoder adds no trailing separator, so one is appended before the footer.
        res.append(lineSeparator);
        res.append(footer);
        return res.toString();
    }

    private static String pemEncodeX509(X509Certificate x509Certificate)
    {
        final String header = "-----BEGIN CERTIFICATE-----";
        byte[] certificateBytes;
        try
        {
            certificateBytes = x509Certificate.getEncoded();
        }
        catch (final CertificateEncodingException e)
        {
            logger.error("Unable to serialize X.509 certificate.", e);
            return null;
        }
        final String footer = "-----END CERTIFICATE-----";
        return encode(certificateBytes, header, footer);
    }

    private static byte[] getKeyStore(String keystoreType, X509Certificate x509Certificate,
        KeyPair keyPair, String password)
    {
        KeyStore keyStore;
        try
        {
            keyStore = KeyStore.getInstance(keystoreType);
        }
        catch (final KeyStoreException e)
        {
            logger.error("Unable to create " + keystoreType + " key store.", e);
            return null;
        }
        try
        {
            // Loading from a null stream initializes an empty store; without this, setKeyEntry
            // would throw because the store is uninitialized.
            keyStore.load(null, password.toCharArray());
        }
        catch (IOException | NoSuchAlgorithmException | CertificateException e)
        {
            logger.error("Unable to initialize the key store.", e);
            return null;
        }

        try
        {
            // The entry's chain is just the self-signed certificate, and the key uses the same
            // password as the store.
            keyStore.setKeyEntry(KEY_ALIAS, keyPair.getPrivate(), password.toCharArray(),
                    new X509Certificate[]
                    { x509Certificate });
        }
        catch (final KeyStoreException e)
        {
            logger.error("Unable to store certificate.", e);
            return null;
        }

        final ByteArrayOutputStream serializedKeyStore = new ByteArrayOutputStream();
        try
        {
            // Serialized with the store password, so readers of the bytes must open them with
            // getPassword().
            keyStore.store(serializedKeyStore, password.toCharArray());
        }
        catch (KeyStoreException | IOException | NoSuchAlgorithmException
                | CertificateException e)
        {
            logger.error("Unable to serialize key store.", e);
            return null;
        }
        return serializedKeyStore.toByteArray();
    }

    /**
     * bitLength is the RSA modulus size, e.g. 2048, passed straight to getKeyPair.
     */
    public static SelfSignedCertificate generate(int bitLength)
    {
        final KeyPair keyPair = getKeyPair(bitLength);

        if (keyPair == null)
        {
            return null;
        }

        final X509Certificate x509Certificate = getCertificate(keyPair);
        if (x509Certificate == null)
        {
            return null;
        }

        // Thumbprint is taken from the certificate by CertificateUtils before any store is built.
        final String thumbprint = CertificateUtils.computeCertificateThumbprint(x509Certificate);
        // A new password for each call, shared by both stores.
        final String password = getSecureRandomPassword(PASSWORD_LENGTH);

        final byte[] pkcs12KeyStore = getKeyStore(PKCS12_KEYSTORE_TYPE, x509Certificate, keyPair,
                password);
        if (pkcs12KeyStore == null)
        {
            return null;
        }
        // If JKS creation fails, the PKCS#12 store already built is discarded along with the null
        // result.
        final byte[] jksKeyStore = getKeyStore(JKS_KEYSTORE_TYPE, x509Certificate, keyPair,
                password);
        if (jksKeyStore == null)
        {
            return null;
        }

        // PEM encoding is the last step; its failure also returns null.
        String pemEncodedRootCertificate = pemEncodeX509(x509Certificate);
        if (pemEncodedRootCertificate == null)
        {
            return null;
        }

        return new SelfSignedCertificate(password, pemEncodedRootCertificate, thumbprint,
                pkcs12KeyStore, jksKeyStore);
    }
}
