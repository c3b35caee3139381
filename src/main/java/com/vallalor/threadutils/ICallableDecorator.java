package com.vallalor.threadutils;

import java.util.concurrent.Callable;

/**
 * Wraps a callable before it is handed to another thread, to carry state of the submitting thread.
 */
public interface ICallableDecorator {
    <T> Callable<T> wrapCallable(Callable<T> callable);
}
