package com.vallalor.loom.runtime;

/**
 * A callback of a run: started before the run sends it results and stopped after.
 */
public interface RuntimeCallback {

    void start();

    void stop();

}
