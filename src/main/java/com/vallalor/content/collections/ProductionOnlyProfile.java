package com.vallalor.content.collections;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.springframework.context.annotation.Primary;
import org.springframework.context.annotation.Profile;

/**
 * Primary beans active only in the monolith and kube profiles.
 */
@Retention(RetentionPolicy.RUNTIME)
@Primary
@Profile({"monolith", "kube"})
public @interface ProductionOnlyProfile { }
