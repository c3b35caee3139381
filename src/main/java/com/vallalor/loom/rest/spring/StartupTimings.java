package com.vallalor.loom.rest.spring;

/** The moments of the service's start that are timed. */
public enum StartupTimings {
    springAppStarting,
    nativeApiStarting,
    nativeApiReady
}
