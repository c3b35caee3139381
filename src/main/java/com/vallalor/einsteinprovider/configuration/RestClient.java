/*
 * Builds the single RestTemplate bean used for remote API calls. It swaps Jackson conversion over
 * to the JsonUtils ObjectMapper, lets that converter also read octet-stream bodies, installs
 * TcrmErrorHandler for error responses and sends requests through Apache HttpComponents.
 */
package com.vallalor.einsteinprovider.configuration;

import com.vallalor.einsteinprovider.errorhandler.TcrmErrorHandler;
import com.vallalor.einsteinprovider.utils.JsonUtils;

import java.util.Arrays;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.MediaType;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

@Configuration
public class RestClient {

    @Bean
    public RestTemplate tcrmApiClient() {
        RestTemplate restTemplate = new RestTemplate();
        // RestTemplate uses the first converter that accepts a type, so the default Jackson
        // converter is removed by class name; otherwise it would stay ahead of the configured one
        // added below.
        restTemplate.getMessageConverters().removeIf(m -> m.getClass().getName().equals(MappingJackson2HttpMessageConverter.class.getName()));
        MappingJackson2HttpMessageConverter mappingJackson2HttpMessageConverter = new MappingJackson2HttpMessageConverter();
        mappingJackson2HttpMessageConverter.setObjectMapper(JsonUtils.getObjectMapper());
        // Octet-stream is listed too, so bodies sent with that content type are still parsed as
        // JSON.
        mappingJackson2HttpMessageConverter.setSupportedMediaTypes(Arrays.asList(MediaType.APPLICATION_JSON, MediaType.APPLICATION_OCTET_STREAM));
        restTemplate.getMessageConverters().add(mappingJackson2HttpMessageConverter);
        restTemplate.setErrorHandler(new TcrmErrorHandler());
        // Requests go through Apache HttpComponents rather than the JDK URL connection.
        restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
        return restTemplate;
    }
}
