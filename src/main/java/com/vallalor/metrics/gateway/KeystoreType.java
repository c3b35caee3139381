/*
 * Key store formats, each named like a standard Java KeyStore type.
 */
package com.vallalor.metrics.gateway;

public enum KeystoreType {
    JCEKS,
    JKS,
    DKS,
    PKCS11,
    PKCS12
}
