/*
 * Supplies a RequestContextLogger whose request scope makes Spring create a separate instance for
 * each web request instead of sharing one.
 */
package com.vallalor.voltron.config;

import com.vallalor.voltron.logging.RequestContextLogger;

import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Component;
import org.springframework.web.context.annotation.RequestScope;

@Component
public class RequestContextLoggerProvider {

  @Bean
  @RequestScope
  public RequestContextLogger getLogger() {
    return new RequestContextLogger();
  }

}
