package com.vallalor.loom.nativeapi;

import java.nio.file.Paths;

/**
 * Where the native side of loom keeps its files.
 */
public final class LoomNativeEnvironment {

    /**
     * The local Hyper database that holds loom's temporary and cached tables.
     */
    public static final String LOCAL_DATABASE_PATH =
        Paths.get(System.getProperty("java.io.tmpdir"), "loom", "loom.hyper").toString();

    private LoomNativeEnvironment() {
    }
}
