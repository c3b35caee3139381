package com.vallalor.loom.nativeapi;

/**
 * Undoes the native layer's init for a caller that connected it to an existing engine: it shuts the
 * lifecycle API down, so a later init connects again.
 */
public final class LoomTestNativeInitializationManager {

    private LoomTestNativeInitializationManager() {
    }

    public static void uninitialize() {
        NativeApiLoader.loadLifecycleApi().shutdown();
    }
}
