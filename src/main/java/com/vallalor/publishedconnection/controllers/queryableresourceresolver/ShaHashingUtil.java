package com.vallalor.publishedconnection.controllers.queryableresourceresolver;

import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Hashes connection attributes into a stable name: the SHA-256 hex digest of the attributes in
 * name order, so the same attributes always give the same digest.
 */
public final class ShaHashingUtil {
    private ShaHashingUtil() {
    }

    public static String digest(final Map<String, String> attributes) {
        final StringBuilder text = new StringBuilder();
        new TreeMap<>(attributes).forEach((name, value) -> text.append(name).append('=').append(value).append('\n'));
        return DigestUtils.sha256Hex(text.toString());
    }
}
