package com.vallalor.loom.lang.api.runto;

/**
 * How an output node is refreshed when the flow runs to it. DEFAULT leaves the choice to the
 * node's own write settings.
 */
public enum RunType {
    DEFAULT,
    FULL,
    INCREMENTAL
}
