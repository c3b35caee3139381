/*
 * Lists the native service lifecycle states, each with a rank and a running flag; getLater returns
 * the higher-ranked of two states, so a field updated through it never moves backwards.
 */
package com.vallalor.loom.nativeapi.grpc;

public enum NativeServiceStates {
    NotStarted(0, false),
    FailedToStart(1, false),
    Started(2, true),
    ShuttingDown(3, true),
    ShutDownForcefully(4, false),
    ShutDownGracefully(5, false);

    private final int order;
    public final boolean isRunning;

    NativeServiceStates(int order, boolean isRunning) {
        this.isRunning = isRunning;
        this.order = order;
    }

    public NativeServiceStates getLater(NativeServiceStates otherState) {
        if (otherState.order > order) {
            return otherState;
        } else {
            return this;
        }
    }
}
