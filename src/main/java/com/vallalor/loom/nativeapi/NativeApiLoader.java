package com.vallalor.loom.nativeapi;

/**
 * Gives the interfaces of the native engine. The engine cannot be had in this build, so each one
 * is the stand-in NativeEngineStandIn (see there).
 */
public final class NativeApiLoader {

    private NativeApiLoader() {
    }

    public static NativeConnectionApi loadConnectionApi() {
        return NativeEngineStandIn.INSTANCE;
    }

    public static NativeQueryApi loadQueryApi() {
        return NativeEngineStandIn.INSTANCE;
    }

    public static NativePatternGenerationApi loadPatGenApi() {
        return NativeEngineStandIn.INSTANCE;
    }
}
