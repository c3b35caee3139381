package com.vallalor.loom.nativeapi;

import com.vallalor.loom.nativeapi.presmodels.AppVersionInfoPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetAppVersionInfoParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetTableauDesktopInfoResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.HandleCrashDumpRequestPresModel;
import com.vallalor.loom.nativeapi.presmodels.NewCrashDumpExistsResponsePresModel;

/**
 * What the native engine tells about itself: its version, process id and health, and its crash
 * dumps.
 */
public interface NativeDiagnosticsApi {
    AppVersionInfoPresModel getAppVersionInfo(GetAppVersionInfoParamsPresModel params);

    /**
     * The process id of the engine, or 0 when it cannot be read.
     */
    int getNativePid();

    GetTableauDesktopInfoResultPresModel getTableauDesktopInfo();

    NewCrashDumpExistsResponsePresModel newCrashDumpExists();

    void handleAvailableCrashDumps(HandleCrashDumpRequestPresModel params);

    int getHyperHealth();

    /**
     * Tells the engine that the service is about to stop; returns the engine's error code.
     */
    int signalPreStop();
}
