package com.vallalor.session;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface OAuthScope {
    /**
     * Gets the set of OAuth Scopes for a specified API Endpoint.
     * @return OAuth Scopes associated with a specific API Endpoint
     */
    String[] value();
}
