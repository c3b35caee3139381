package com.elverel.telemetry.client;

/**
 * The kind of product an event comes from.
 */
public enum ProductFamily {
    SERVER,
    ONLINE
}
