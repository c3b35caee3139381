package com.vallalor.siteisolation;

/**
 * A Runnable whose body may throw checked exceptions.
 */
@FunctionalInterface
public interface IThrowingRunnable {
    void run() throws Exception;
}
