package com.vallalor.crashreporting;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

// Servlet entry point that boots CrashReportingServerApplication when deployed in a servlet container.
public class CrashReportingServerServletMain extends SpringBootServletInitializer
{
    /**
     * Only the source class is set here, so the environment built in createSpringApplication does
     * not apply when started by a servlet container.
     */
    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application)
    {
        return application.sources(CrashReportingServerApplication.class);
    }
}
