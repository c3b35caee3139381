package com.vallalor.querypolicy.startup;

/**
 * Supplies a no-op onCleanup so subclasses implement only run.
 */
public abstract class StartupTaskBase implements StartupTask
{
    @Override
    public void onCleanup() {
        // default startup tasks don't need to do anything for clean up
    }
}
