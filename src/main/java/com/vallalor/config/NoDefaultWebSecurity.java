package com.vallalor.config;

import java.util.Set;

import org.springframework.boot.autoconfigure.AutoConfigurationImportFilter;
import org.springframework.boot.autoconfigure.AutoConfigurationMetadata;

/**
 * The services share one classpath here, and Spring Security's web modules are on it for the flow editor,
 * which configures its own web security (@EnableWebSecurity). Spring Boot's default web security (a
 * generated user in front of every page) is on no service, as each service's own classpath had it.
 */
public class NoDefaultWebSecurity implements AutoConfigurationImportFilter {
    private static final Set<String> DEFAULT_WEB_SECURITY = Set.of(
            "org.springframework.boot.autoconfigure.security.servlet.SecurityAutoConfiguration",
            "org.springframework.boot.autoconfigure.security.servlet.SecurityFilterAutoConfiguration",
            "org.springframework.boot.autoconfigure.security.servlet.UserDetailsServiceAutoConfiguration",
            "org.springframework.boot.actuate.autoconfigure.security.servlet.ManagementWebSecurityAutoConfiguration");

    @Override
    public boolean[] match(String[] autoConfigurationClasses, AutoConfigurationMetadata autoConfigurationMetadata) {
        boolean[] matches = new boolean[autoConfigurationClasses.length];
        for (int i = 0; i < autoConfigurationClasses.length; i++) {
            matches[i] = autoConfigurationClasses[i] == null || !DEFAULT_WEB_SECURITY.contains(autoConfigurationClasses[i]);
        }
        return matches;
    }
}
