/*
 * Loads the native library once, when the class is first used, and exposes the native entry points
 * for call dispatch and session locking.
 */
package com.elverel.nativeapi.transport;

public class VizqlWorkerJNI {

    static {
        try {
            System.loadLibrary("tabnativeapi_vizqlserver");
        } catch (UnsatisfiedLinkError e) {
            System.out.println(
                "Native code library 'tabnativeapi_vizqlserver' or a dependent library failed to load. \n" + e);
            // A missing library ends the whole JVM with status 1.
            System.exit(1);
        }
    }

    public final static native byte[] VizqlWorkerDispatchRpcCall(int iRpcCallId, byte[] javaRequest);

    public final static native void LockSession(byte[] javaSessionID);
    public final static native void UnlockSession(byte[] javaSessionID);

}
