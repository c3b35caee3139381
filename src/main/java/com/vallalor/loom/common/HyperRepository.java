package com.vallalor.loom.common;

/**
 * How the flow service reaches the Hyper database it spawns: named pipes exist only on Windows,
 * so everywhere else (or where hyper.use_tcp is set true) it connects over TCP.
 */
public final class HyperRepository {

    private HyperRepository() {
    }

    public static boolean useTcp() {
        return !OsUtils.isWindows || Boolean.parseBoolean(OsUtils.lookupEnvOrProp("hyper.use_tcp", "false"));
    }
}
