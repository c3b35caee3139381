package com.vallalor.grpc.interceptors.authentication;

/**
 * Supplies the values of the request and response secrets.
 */
public interface ISecretKeySupplier
{
    String getRequestSecretKey();

    String getResponseSecretKey();

    String getPreviousRequestSecretKey();

    String getPreviousResponseSecretKey();

    String getPendingRequestSecretKey();

    String getPendingResponseSecretKey();

    /**
     * @return an alternate request secret; none unless a supplier has one
     */
    default String getRequestSecretAlternateKey()
    {
        return null;
    }

    /**
     * @return an alternate response secret; none unless a supplier has one
     */
    default String getResponseSecretAlternateKey()
    {
        return null;
    }
}
