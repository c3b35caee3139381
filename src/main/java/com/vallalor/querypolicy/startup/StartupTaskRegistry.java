/*
 * Builds, on first use, a list of descriptors for the given tasks sorted by ascending execution
 * order, and serves it for iteration and counting. Each task's name and order come from its
 * class's WithDescriptor annotation, falling back to the class simple name and order 0. The list
 * is built once, so later changes to the collection are not seen.
 */
package com.vallalor.querypolicy.startup;

import com.google.common.base.Preconditions;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

public class StartupTaskRegistry implements Iterable<StartupTask.Descriptor>
{
    private final Collection<StartupTask> startupTasks;
    /**
     * Stays null until the first iterator or getItemCount call, then is reused.
     */
    private List<StartupTask.Descriptor> descriptors;

    public StartupTaskRegistry(
        Collection<StartupTask> startupTasks
    ) {
        Preconditions.checkNotNull(startupTasks);
        this.startupTasks = startupTasks;
        this.descriptors = null;
    }

    @Override
    public Iterator<StartupTask.Descriptor> iterator() {
        ensureInitialized();
        return descriptors.iterator();
    }

    public int getItemCount() {
        ensureInitialized();
        return descriptors.size();
    }

    private void ensureInitialized() {
        if (descriptors != null) return;
        // For a collection with an encounter order the sort is stable, so equal orders keep that
        // order. Example: A at 0, B at -1 and C at 0 come out as B, A, C.
        descriptors = this.startupTasks.stream()
            .map(x -> getDescriptor(x))
            .sorted(Comparator.comparingInt(x -> x.executionOrder))
            .collect(Collectors.toList());
    }

    private static StartupTask.Descriptor getDescriptor(StartupTask startupTask) {
        @SuppressWarnings("unchecked")
        Class<? extends StartupTask> startupTaskClass =
            (Class<? extends StartupTask>)startupTask.getClass();
        String name = startupTaskClass.getSimpleName();
        int order;
        WithDescriptor descriptorAnnotation =
            startupTaskClass.getDeclaredAnnotation(WithDescriptor.class);
        if (descriptorAnnotation == null) {
            order = 0;
        }
        else {
            // When the annotation leaves name at its default, the class simple name is kept.
            if (!descriptorAnnotation.name().equals("")) {
                name = descriptorAnnotation.name();
            }
            order = descriptorAnnotation.executionOrder();
        }
        return new StartupTask.Descriptor(startupTask, name, order);
    }
}
