/*
 * Joins the eight native API interfaces, lifecycle through server, into one type for a single
 * implementation to provide.
 */
package com.vallalor.loom.nativeapi;

public interface NativeLoomApi
        extends NativeLoomLifecycleApi,
                NativeDiagnosticsApi,
                NativeConnectionApi,
                NativeLicensingApi,
                NativeOAuthApi,
                NativePatternGenerationApi,
                NativeQueryApi,
                NativeServerApi
{

}
