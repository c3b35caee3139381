package com.vallalor.threadutils;

/**
 * Wraps a task before it is handed to another thread, to carry state of the submitting thread.
 */
public interface IRunnableDecorator {
    Runnable apply(Runnable runnable);
}
