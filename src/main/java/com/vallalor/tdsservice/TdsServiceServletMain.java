/*
 * Lets a servlet container deploy the service as a web archive, with TdsServiceApplication as the
 * configuration source so the same setup applies.
 */
package com.vallalor.tdsservice;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

public class TdsServiceServletMain extends SpringBootServletInitializer {

  @Override
  protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
    return application.sources(TdsServiceApplication.class);
  }

}
