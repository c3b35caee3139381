package com.vallalor.core.encryption;

/**
 * Private key given by its modulus and exponent.
 */
public final class PrivateKey {
    // Private key exponent
    private final String m_privateKeyExp;

    // Private key modulus
    private final String m_privateKeyMod;

    /**
     * @param privateKeyMod - private key modulus
     * @param privateKeyExp - private key exponent
     */
    public PrivateKey(final String privateKeyMod, final String privateKeyExp) {
        m_privateKeyExp = privateKeyExp;
        m_privateKeyMod = privateKeyMod;
    }

    /**
     * @return Private key exponent
     */
    public String getPrivateKeyExp() {
        return m_privateKeyExp;
    }

    /**
     * @return Private key modulus
     */
    public String getPrivateKeyMod() {
        return m_privateKeyMod;
    }
}
