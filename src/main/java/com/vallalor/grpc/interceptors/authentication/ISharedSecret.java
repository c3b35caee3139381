package com.vallalor.grpc.interceptors.authentication;

/**
 * A secret shared between services, in its current, alternate, previous and pending values. The
 * previous and pending values let a secret be rotated without failing calls.
 */
public interface ISharedSecret
{
    /**
     * Which value of the secret a peer presented.
     */
    enum ValidationType
    {
        PRIMARY,
        PENDING,
        PREVIOUS,
        /** The peer presented no secret, as health checks may. */
        NOSECRET
    }

    String get();

    String getAlternate();

    String getPrevious();

    String getPending();

    /**
     * @param actual the secret the peer presented
     * @return which value of the secret it matched
     * @throws RuntimeException if it matches none
     */
    ValidationType validate(String actual);
}
