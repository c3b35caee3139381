package com.vallalor.loom.nativeapi;

import com.vallalor.loom.common.OsUtils;

import java.io.File;

/**
 * The native programs the flow service starts in its own process tree: the Hyper database server
 * that holds loom's temporary and cached tables.
 */
public final class InProcNativeEnvironment {

    private static final Binary HYPER = new Binary(
        "HYPER_PATH",
        "tableau-1.3,build,%s-x64,hyper",
        "tableau-1.3,build,%s,hyper",
        "hyperd",
        OsUtils::lookupExe);

    private InProcNativeEnvironment() {
    }

    /**
     * The Hyper server program: in the folder HYPER_PATH names, else in the build tree.
     */
    public static File getHyperPath() {
        return LoomNativeEnvironment.getBinary(HYPER);
    }
}
