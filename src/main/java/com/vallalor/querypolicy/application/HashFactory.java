/*
 * Turns an epoch-millisecond timestamp and a version into a short Hashids string and decodes it
 * back, using one shared default-configured Hashids instance. Etag uses it to build, check and
 * read the hash part.
 */
package com.vallalor.querypolicy.application;

import java.time.Instant;

import org.hashids.Hashids;

public class HashFactory {

    private static Hashids hashids = new Hashids();

    private HashFactory() {
    }

    public static String createHash(Integer version, Instant createdTime) {
        return hashids.encode(createdTime.toEpochMilli(), version.intValue());
    }

    /**
     * Valid only when the hash decodes to at least two numbers and the second equals the given
     * version.
     */
    public static boolean isHashValid(Integer version, String hash) {
        long[] decodeValues = hashids.decode(hash);
        // An undecodable hash yields fewer values than expected.
        return decodeValues.length > 1 && decodeValues[1] == version;
    }

    /**
     * Expects a hash made by createHash, whose first decoded value is the epoch milliseconds.
     */
    public static Instant getTimestamp(String hash) {
        long[] decodeValues = hashids.decode(hash);
        return Instant.ofEpochMilli(decodeValues[0]);
    }
}
