package com.vallalor.datacat.ingestor.search;

import com.google.common.hash.HashFunction;
import com.google.common.hash.Hasher;
import com.google.common.hash.Hashing;
import com.vallalor.datacat.commons.schema.search.Term;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;

import lombok.Builder;
import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;

/**
 * This is a wrapper of a Vertex that can be used as an entry point to find all (direct and indirect) sibling vertices that share the same text search property.
 */
@Slf4j
@Builder
@Getter
public class TermVertex {
    private final Term term;
    private final String value;
    private final VertexKeyFactory.VertexKey vertexKey;

    public static class TermVertexBuilder {
        /**
         * Empty or null input stores null, which later removes the term's entry from
         * termsMetadata. A maxLength of zero or less disables truncation. With maxLength 5,
         * "abcdefgh" is stored as "abcde". The log line prints the vertexKey already set on this
         * builder, so set vertexKey first.
         */
        public TermVertexBuilder value(String value, int maxLength) {
            if (StringUtils.isEmpty(value)) {
                this.value = null;
            } else if (maxLength > 0 && value.length() > maxLength) {
                LOGGER.info("Found search term of length {} on vertex {}, truncating to {}", value.length(), vertexKey, maxLength );
                this.value = value.substring(0, maxLength);
            } else {
                this.value = value;
            }
            return this;
        }
    }

    /**
     * The id depends on the vertex key and property name but not on the value. A changed value
     * therefore maps to the same termsMetadata key and overwrites the old entry. A fingerprint
     * hash keeps ids stable across processes.
     */
    public long getId() {
        // Computing a hash, that is made up of the vertex key (type, id, scope) + propertyName
        final HashFunction hashFunction = Hashing.farmHashFingerprint64();
        final Hasher hasher = hashFunction.newHasher();
        hasher.putUnencodedChars(vertexKey.getType());
        hasher.putUnencodedChars(vertexKey.getId());
        hasher.putUnencodedChars(vertexKey.getScope());
        hasher.putUnencodedChars(term.getPropertyName());
        return hasher.hash().asLong();
    }
}
