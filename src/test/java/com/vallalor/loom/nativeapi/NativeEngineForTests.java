package com.vallalor.loom.nativeapi;

import com.vallalor.loom.nativeapi.lifecycle.NativeServiceStartupOptions;
import com.vallalor.loom.nativeapi.lifecycle.NativeStartupParams;
import com.vallalor.loom.nativeapi.lifecycle.UseExistingNativeServiceParams;

import java.io.IOException;

/**
 * The native engine's stand-in over the test database, and the flow service's native API
 * connected to it as the service connects at start: once for all tests (the API is initialized
 * once per process).
 */
public final class NativeEngineForTests {
    public static final String DB = "jdbc:postgresql://127.0.0.1:5432/test?user=postgres";
    private static NativeEngineStandIn engine;

    private NativeEngineForTests() {
    }

    public static synchronized NativeEngineStandIn engine() throws IOException {
        if (engine == null) {
            engine = new NativeEngineStandIn(DB);
            int port = engine.start(0).getPort();
            NativeApiLoader.loadEntireApi().init(new NativeStartupParams(NativeServiceStartupOptions.USE_EXISTING_INSTANCE,
                    new UseExistingNativeServiceParams("127.0.0.1", port, null, 64 << 20), false));
        }
        return engine;
    }
}
