/*
 * Sets up Swagger 2 documentation. The Docket accepts every request handler and then keeps only
 * those under the listed /content-exploration paths.
 */
package com.vallalor.voltron;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

@Configuration
@EnableSwagger2
public class Swagger {

  @Bean
  public Docket api() {
    return new Docket(DocumentationType.SWAGGER_2)
      .select()
      .apis(RequestHandlerSelectors.any())
      .paths(PathSelectors.regex("(/content-exploration/healthcheck)")
              .or(PathSelectors.regex("(/content-exploration/echo.*)"))
              .or(PathSelectors.regex("(/content-exploration/content.*)"))
              .or(PathSelectors.regex("(/content-exploration/associations.*)"))
              .or(PathSelectors.regex("(/content-exploration/microview.*)"))
              .or(PathSelectors.regex("(/content-exploration/replicas.*)"))
              .or(PathSelectors.regex("(/content-exploration/content-type.*)"))
              .or(PathSelectors.regex("(/content-exploration/browse.*)"))
              .or(PathSelectors.regex("(/content-exploration/search.*)"))
              .or(PathSelectors.regex("(/content-exploration/autocomplete.*)")))
      .build();
  }
}
