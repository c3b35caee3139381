package com.elverel.tokenbucket;

/**
 * Hands out one bucket per name and key (for example per API and site); the same name and key
 * always give the same bucket.
 */
public interface ITokenBucketFactory {
    ITokenBucket bucket(String name, String key);
}
