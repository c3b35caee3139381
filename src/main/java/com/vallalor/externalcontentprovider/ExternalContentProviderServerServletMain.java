package com.vallalor.externalcontentprovider;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

/**
 * allows the service to be deployed on a servlet container
 */
public class ExternalContentProviderServerServletMain extends SpringBootServletInitializer {
    /**
     * Servlet deployment starts from the same application class, so package scanning matches the
     * standalone launch.
     */
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
        return application.sources(ExternalContentProviderServerApplication.class);
    }
}
