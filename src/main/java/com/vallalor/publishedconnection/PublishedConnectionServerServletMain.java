/*
 * In a servlet container, configure registers the application class as the Spring source, so main
 * and its sleep loop are not used.
 */
package com.vallalor.publishedconnection;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

public class PublishedConnectionServerServletMain extends SpringBootServletInitializer {

    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
        return application.sources(PublishedConnectionServerApplication.class);
    }

}
