/*
 * Lets a servlet container start the application from a WAR, using QueryGatewayServerApplication
 * as the configuration source so the same package scan applies as under main.
 */
package com.vallalor.datacomposition.querygateway;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

public class QueryGatewayServerServletMain extends SpringBootServletInitializer {

    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
        return application.sources(QueryGatewayServerApplication.class);
    }
}
