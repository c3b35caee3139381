package com.vallalor.loom.nativeapi;

import com.vallalor.loom.nativeapi.grpc.NativeLoomApiGrpcImpl;

/**
 * Gives the interfaces of the native engine. Each is the one gRPC client of the engine,
 * NativeLoomApiGrpcImpl; its calls wait until the service has called init with the engine's
 * startup parameters.
 */
public final class NativeApiLoader {

    private NativeApiLoader() {
    }

    public static NativeLoomApi loadEntireApi() {
        return NativeLoomApiGrpcImpl.getInstance();
    }

    public static NativeLoomLifecycleApi loadLifecycleApi() {
        return loadEntireApi();
    }

    public static NativeDiagnosticsApi loadDiagnosticApi() {
        return loadEntireApi();
    }

    public static NativeConnectionApi loadConnectionApi() {
        return loadEntireApi();
    }

    public static NativeLicensingApi loadLicensingApi() {
        return loadEntireApi();
    }

    public static NativeOAuthApi loadOAuthApi() {
        return loadEntireApi();
    }

    public static NativeServerApi loadServerApi() {
        return loadEntireApi();
    }

    public static NativeQueryApi loadQueryApi() {
        return loadEntireApi();
    }

    public static NativePatternGenerationApi loadPatGenApi() {
        return loadEntireApi();
    }
}
