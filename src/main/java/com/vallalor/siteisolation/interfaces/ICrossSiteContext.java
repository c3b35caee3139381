package com.vallalor.siteisolation.interfaces;

/**
 * Whether the current thread works on the data of all sites.
 */
public interface ICrossSiteContext {
    boolean isCurrentThreadCrossSite();
}
