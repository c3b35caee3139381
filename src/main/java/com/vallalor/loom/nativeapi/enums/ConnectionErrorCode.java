package com.vallalor.loom.nativeapi.enums;

/**
 * Kinds of connection failure reported by the native engine.
 */
public enum ConnectionErrorCode
{
    general,
    noDriver,
    badPassword
}
