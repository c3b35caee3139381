/*
 * Entry point for deployment in a servlet container, which boots the same application class as
 * main.
 */
package com.elverel.lensprovider;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

public class LensProviderServletMain extends SpringBootServletInitializer {
    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
        // Points the builder at LensProviderApplication so both launch paths share one
        // configuration.
        return application.sources(LensProviderApplication.class);
    }
}
