/*
 * Single-method callback the composite dispatcher invokes from its onCommandAbort dispatch.
 */
package com.vallalor.extract.engine.observe;

@FunctionalInterface
public interface ExtractCommandAbortListener {
    void onCommandAbort(ExtractCommandEvent event);
}
