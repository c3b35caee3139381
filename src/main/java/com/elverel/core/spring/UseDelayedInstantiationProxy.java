package com.elverel.core.spring;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a component whose creation waits until it is first used, because a service it uses needs
 * other beans wired in first; justification says which.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface UseDelayedInstantiationProxy {
    String justification();
}
