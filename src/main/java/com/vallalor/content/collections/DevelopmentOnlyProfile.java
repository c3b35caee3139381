package com.vallalor.content.collections;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.springframework.context.annotation.Profile;

/**
 * The opposite of {@link ProductionOnlyProfile}
 * non-monolith, non-kube profile
 */
@Retention(RetentionPolicy.RUNTIME)
@Profile("!kube & !monolith")
public @interface DevelopmentOnlyProfile { }
