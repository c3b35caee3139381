/*
 * Lets the service deploy into an external servlet container, where main is never called, so the
 * heartbeat is absent.
 */
package com.vallalor.credentials;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

public class CredentialsServerServletMain extends SpringBootServletInitializer {
    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
        return application.sources(CredentialsServerApplication.class);
    }
}
