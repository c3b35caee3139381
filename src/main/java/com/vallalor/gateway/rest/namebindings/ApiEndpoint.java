/*
 * Name-binding annotation that ties JAX-RS filters to the resources it marks, kept at runtime.
 */
package com.vallalor.gateway.rest.namebindings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.ws.rs.NameBinding;

@NameBinding
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiEndpoint {
}
