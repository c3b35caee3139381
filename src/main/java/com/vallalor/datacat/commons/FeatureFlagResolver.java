package com.vallalor.datacat.commons;

import lombok.NonNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.PropertyResolver;
import org.springframework.stereotype.Component;

@Component
public class FeatureFlagResolver {

    private PropertyResolver resolver;

    @Autowired
    public FeatureFlagResolver(@NonNull PropertyResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Checking containsProperty first makes a missing flag return false. Without it, unboxing a
     * null Boolean would throw NullPointerException.
     */
    public boolean featureFlagIsEnabled(@NonNull String featureFlag) {
        // Features flags that are set to false will not appear in the resolver -- this is why we also check to make
        // sure that properties that we find are actually set to true
        return resolver.containsProperty(featureFlag) && resolver.getProperty(featureFlag, Boolean.class);
    }

}
