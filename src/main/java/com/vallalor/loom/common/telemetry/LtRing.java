package com.vallalor.loom.common.telemetry;

/**
 * The ring telemetry data was collected in: inside the company network, outside it, or unknown.
 */
public enum LtRing {
    Internal,
    External,
    Unknown
}
