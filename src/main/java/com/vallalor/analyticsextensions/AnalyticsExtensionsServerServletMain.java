/*
 * Lets the same application start when deployed to an external servlet container, by registering
 * AnalyticsExtensionsServerApplication as the configuration source.
 */
package com.vallalor.analyticsextensions;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

public class AnalyticsExtensionsServerServletMain extends SpringBootServletInitializer
    {
    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application)
        {
        return application.sources(AnalyticsExtensionsServerApplication.class );
        }
    }
