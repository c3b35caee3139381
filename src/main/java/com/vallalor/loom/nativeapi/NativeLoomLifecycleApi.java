/*
 * Declares process-level init and shutdown, per-session setup and removal keyed by a
 * FlowEditSession, and a start/stop pair for performance recording.
 */
package com.vallalor.loom.nativeapi;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.nativeapi.lifecycle.NativeStartupParams;

/**
 * Interface to initialize, use and shut down the native loom API
 */

public interface NativeLoomLifecycleApi {

    public void init(NativeStartupParams nativeStartupParams);

    public void shutdown();

    public void initSession(FlowEditSession flowEditSession, String serverConfig, String userAgent);
    /**
     * Takes the same arguments as initSession but returns a String instead of nothing.
     */
    public String initSession2(FlowEditSession flowEditSession, String serverConfig, String userAgent);
    public void removeSession(FlowEditSession flowEditSession);
    public void startPerfRecording();
    public String stopPerfRecording();
}
