/*
 * Lets a servlet container start the same application: configure makes
 * QueryPolicyServerApplication the Spring source, and the other two overrides only add a debug log
 * before delegating to the base class. In this path main is not run, so nothing blocks on the
 * bootstrapper's await.
 */
package com.vallalor.querypolicy;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;
import org.springframework.web.context.WebApplicationContext;

/**
 * Entry point for the Spring application running as servlet.
 */

public class QueryPolicyServerServletMain extends SpringBootServletInitializer
{
  private static final Logger logger = LoggerFactory.getLogger(QueryPolicyServerServletMain.class);


  protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
    logger.debug("Configuring query policy servlet ");
    return application.sources(QueryPolicyServerApplication.class);
  }

  @Override
  public void onStartup(ServletContext servletContext) throws ServletException {
    logger.debug("Starting up query policy servlet");
    super.onStartup(servletContext);
  }

  @Override
  protected WebApplicationContext run(SpringApplication application) {
    logger.debug("Running query policy servlet");
    return super.run(application);
  }


}
