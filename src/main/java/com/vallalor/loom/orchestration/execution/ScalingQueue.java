package com.vallalor.loom.orchestration.execution;

import java.util.concurrent.LinkedTransferQueue;

/**
 * The work queue of the flow runners' thread pools. A task goes straight to a thread that is
 * waiting for work; otherwise it waits here, up to the queue's capacity. Once the queue is full the
 * pool starts more threads, up to its maximum, and then refuses tasks.
 */
public class ScalingQueue extends LinkedTransferQueue<Runnable> {
    private final int capacity;

    public ScalingQueue(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public synchronized boolean offer(Runnable task) {
        return tryTransfer(task) || (size() < capacity && super.offer(task));
    }

    @Override
    public int remainingCapacity() {
        return Math.max(0, capacity - size());
    }
}
