/*
 * Serves as the entry point when a servlet container deploys the application: the container calls
 * configure, which points the builder at ExtensionsServicesApplication so the same scans and beans
 * apply without going through main.
 */
package com.vallalor.extensions.referencedextensions;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

public class ExtensionsServicesServletMain extends SpringBootServletInitializer
{
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
        return application.sources(ExtensionsServicesApplication.class);
    }
}
