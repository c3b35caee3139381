/*
 * Empty start and stop bodies, so subclasses need not write them.
 */
package com.vallalor.loom.runtime;

// Default no-op implementation
public abstract class CallbackImpl implements RuntimeCallback {
    @Override
    public void start() {};

    @Override
    public void stop() {};
}
