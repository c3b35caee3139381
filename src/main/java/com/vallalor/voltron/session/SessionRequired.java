/*
 * Marks a handler method or class as needing a session; SESSION_DATA is the request attribute
 * under which the interceptor stores the SessionModel.
 */
package com.vallalor.voltron.session;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface SessionRequired {
    public static final String SESSION_DATA = "crass-session-model";
}
