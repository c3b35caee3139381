/*
 * Exposes installation info from the native diagnostics layer through one shared
 * NativeDiagnosticsApi, which answers each request directly.
 */
package com.vallalor.loom.rest.impl;

import com.vallalor.loom.nativeapi.NativeApiLoader;
import com.vallalor.loom.nativeapi.NativeDiagnosticsApi;
import com.vallalor.loom.nativeapi.presmodels.GetTableauDesktopInfoResultPresModel;
import com.vallalor.loom.rest.services.IDesktopIntegrationService;

public class DesktopIntegrationService implements IDesktopIntegrationService {

    /**
     * Loaded once during class initialization and shared by every instance.
     */
    private static final NativeDiagnosticsApi api = NativeApiLoader.loadDiagnosticApi();

    @Override
    public GetTableauDesktopInfoResultPresModel getTableauDesktopInfo() {
        return api.getTableauDesktopInfo();
    }
}
