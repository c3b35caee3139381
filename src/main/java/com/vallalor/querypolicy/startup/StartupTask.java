/*
 * Contract for a startup step with a run action and a cleanup hook, plus a Descriptor that pairs a
 * task with the name and execution order used to sort it.
 */
package com.vallalor.querypolicy.startup;

import com.google.common.base.Preconditions;

public interface StartupTask
{
    void run();
    void onCleanup();

    class Descriptor
    {
        public final StartupTask task;
        public final String name;
        public final int executionOrder;

        public Descriptor(StartupTask task, String name, int executionOrder)
        {
            // Task and name must be non-null; the order may be any int, including negatives.
            Preconditions.checkNotNull(task);
            Preconditions.checkNotNull(name);
            this.task = task;
            this.name = name;
            this.executionOrder = executionOrder;
        }
    }
}
