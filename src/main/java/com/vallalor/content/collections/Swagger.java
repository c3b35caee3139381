package com.vallalor.content.collections;

import com.google.common.collect.Lists;
import com.vallalor.content.collections.config.AppConfig;
import com.vallalor.content.collections.health.ServiceVersionReader;

import io.swagger.v3.oas.models.OpenAPI;
import io.swagger.v3.oas.models.info.Info;

import org.springdoc.core.GroupedOpenApi;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class Swagger {
    AppConfig config;
    ServiceVersionReader versionReader;

    public Swagger(final AppConfig config, final ServiceVersionReader versionReader) {
        this.config = config;
        this.versionReader = versionReader;
    }

    @Bean
    public GroupedOpenApi api() {
        return GroupedOpenApi.builder()
                .group("Collections")
                .packagesToScan("com.vallalor.content.collections.rest")
                .pathsToMatch("/collections/**")
                .pathsToExclude("/collections/**/transferOwner",
                                "/collections/ids",
                                "/collections/source",
                                "/collections/synctokens",
                                "/collections/count",
                                "/collections/contentexplorationversion",
                                "/collections/reindex")
                .build();
    }

    /**
     * The version is read from ServiceVersionReader once, when this bean is created. It does not
     * change while the app runs.
     */
    @Bean
    public OpenAPI collectionsOpenApi() {
        return new OpenAPI()
                .info(new Info().title("Collections API")
                        .description("Collections Open API Docs")
                        .version(versionReader.getServiceVersion()))
                .servers(Lists.newArrayList());
    }
}
