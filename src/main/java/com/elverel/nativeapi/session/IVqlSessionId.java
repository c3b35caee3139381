package com.elverel.nativeapi.session;

/**
 * The id of a VizQL worker session; its text (toString) is what the worker's protocol carries.
 */
public interface IVqlSessionId {
}
