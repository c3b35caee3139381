package com.vallalor.querypolicy.application;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Objects;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

/**
 * ETag type for optimistic concurrency. The etag consist of two pieces:
 * the version and the hash. Its string form is &lt;version&gt;-&lt;hash&gt;.
 */
public class Etag {
    private final int version;
    private final String hash;

    private Etag(int version, String hash) {
        this.version = version;
        this.hash = hash;
    }

    public int getVersion() { return version; }
    public String getHash() { return hash; }
    /**
     * Decodes the hash on every call. The instant is the first value that create stored in it.
     */
    public Instant getTimestamp() { return HashFactory.getTimestamp(this.hash); }

    @Override
    public String toString() { return String.format("%d-%s", this.version, this.hash); }

    /**
     * Compares version and hash only. Both this and hashCode are final, so equal etags always hash
     * alike.
     */
    @Override
    public final boolean equals(Object o) {
        boolean result = false;
        if (o instanceof Etag) {
            Etag that = (Etag) o;
            result = that.canEqual(this) && Objects.equals(this.version, that.version)
                    && Objects.equals(this.hash, that.hash);
        }
        return result;
    }

    public boolean canEqual(final Object other) {
        return (other instanceof Etag);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.version, this.hash);
    }

    /**
     * Parse an etag string.
     *
     * @param etag hash in the format &lt;version&gt;-&lt;hash&gt;
     * @return <code>Etag</code> from parsing the hash. Will throw
     * <code>IllegalArgumentException</code> if string is not valid.
     */
    public static Etag parse(String etag) {
        final Pair<Integer, String> splits = splitIfValid(etag);
        return new Etag(splits.getLeft(), splits.getRight());
    }

    /**
     * Verify this is a valid format. Format of string is:
     *      "&lt;version&gt;-&lt;hash&gt;"
     *
     * @param etag etag which has the version in it
     * @throws IllegalArgumentException when string is not valid
     */
    public static void validateString(String etag) {
        splitIfValid(etag);
    }

    /**
     * Splitting on every '-' means a negative version cannot parse: "-1-x" splits into three parts
     * and is rejected. A non-numeric version throws NumberFormatException, which is an
     * IllegalArgumentException. A null string throws NullPointerException.
     */
    private static Pair<Integer, String> splitIfValid(String etag) {

        String[] splits = etag.split("-");
        if (splits.length != 2) {
            throw new IllegalArgumentException("Etag string is not correct format <version>-<hash>.");
        }

        Integer version = Integer.parseInt(splits[0]);
        String hash = splits[1];

        if (!HashFactory.isHashValid(version, hash)) {
            throw new IllegalArgumentException("Etag hash is not valid with version prefix.");
        }

        return new ImmutablePair<>(version, hash);
    }

    /**
     * Its string form "-1-!EMPTY!" does not pass parse, for the reason given above.
     */
    private static final Etag EMPTY_ETAG =  new Etag(-1, "!EMPTY!");
    public static Etag empty() { return EMPTY_ETAG; }

    public static Etag create(Instant timeStamp, int version) {
        return new Etag(version, HashFactory.createHash(version, timeStamp));
    }
    /**
     * The local date-time is read as UTC, so the same wall-clock value gives the same etag in any
     * host time zone.
     */
    public static Etag create(LocalDateTime localDateTime, int version) {
        return create(localDateTime.toInstant(ZoneOffset.UTC), version);
    }
}
