package com.vallalor.loom.rest.spring;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.loom.doc.LoomLoader;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/** The JSON mapper the web configuration writes with: the one flow documents are read with. */
@Configuration
public class ObjectMapperConfig {
    @Bean
    public ObjectMapper objectMapper() {
        return LoomLoader.OBJECT_MAPPER;
    }
}
