/*
 * Holds a version number and a hash, writes them as "version-hash" in toString and reads that form
 * back in parse, which builds the value through the nested builder.
 */
package com.vallalor.publishedconnection.model;

public class Change {

    private final int version;

    private final String hash;

    // use builder
    private Change(Builder builder) {
        this.version = builder.version;
        this.hash = builder.hash;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        // Produces the text parse expects; e.g. version 3 and hash "ab" give "3-ab".
        return String.format("%d-%s", version, hash);
    }

    public static final class Builder {
        private int version;
        private String hash;

        private Builder() {
        }

        public Builder withVersion(int val) {
            version = val;
            return this;
        }

        public Builder withHash(String val) {
            hash = val;
            return this;
        }

        public Change build() {
            return new Change(this);
        }
    }

    public static Change parse(String changeString) {

        // Splits on every hyphen and reads only the first two pieces; input with no hyphen makes
        // splits[1] throw ArrayIndexOutOfBoundsException, and a non-numeric first piece makes
        // parseInt throw NumberFormatException.
        String[] splits = changeString.split("-");

        Change.Builder builder = Change.newBuilder();

        Change result = builder
                .withVersion(Integer.parseInt(splits[0]))
                .withHash(splits[1])
                .build();

        return result;
    }

}
