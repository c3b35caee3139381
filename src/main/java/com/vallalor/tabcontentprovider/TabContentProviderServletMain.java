/*
 * Lets the application start inside an external servlet container by registering
 * TabContentProviderApplication as the Spring Boot source.
 */
package com.vallalor.tabcontentprovider;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

public class TabContentProviderServletMain extends SpringBootServletInitializer {
    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
        return application.sources(TabContentProviderApplication.class);
    }
}
