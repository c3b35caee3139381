/*
 * Sets up Spring MVC for the REST API. JSON is the default response type, and bodies pass through
 * an ordered set of message converters headed by a versioned-representation converter. Every path
 * goes through a client-version interceptor and then a session-validation interceptor. It also
 * serves the swagger page and webjars from the classpath and publishes a view resolver and a
 * CompatibilityGraph bean. The ApplicationContext stored by setApplicationContext is handed to
 * both the versioned converter and the compatibility graph, so it must be set before either is
 * built.
 */
package com.vallalor.content.collections.config;

import com.fasterxml.jackson.databind.ser.std.StdDelegatingSerializer;
import com.vallalor.content.collections.logging.ClientVersionInterceptor;
import com.vallalor.content.collections.rest.collections.model.FieldValueModels;
import com.vallalor.content.collections.rest.collections.model.FieldValueModelsConverter;
import com.vallalor.grpc.discovery.IServiceLocation;
import com.vallalor.representation.compatibility.CompatibilityGraph;
import com.vallalor.representation.compatibility.VersionedRepresentationConverter;
import com.vallalor.voltron.session.Service;
import com.vallalor.voltron.session.SessionValidationInterceptor;
import com.vallalor.voltron.session.secrets.EnvironmentSecretsProvider;

import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.PropertyResolver;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.Jackson2ObjectMapperBuilder;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.http.converter.xml.Jaxb2RootElementHttpMessageConverter;
import org.springframework.web.servlet.config.annotation.ContentNegotiationConfigurer;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.servlet.view.InternalResourceViewResolver;

@Configuration
@EnableWebMvc
public class WebConfig implements WebMvcConfigurer, ApplicationContextAware {
    public static final String REPRESENTATION_PACKAGE = "com.vallalor.content.collections.rest";
    private ApplicationContext applicationContext;
    private AppConfig config;
    private ClientVersionInterceptor clientVersionInterceptor;
    /**
     * Built once from the injected PropertyResolver and passed to the session interceptor as its
     * source of secrets.
     */
    private final EnvironmentSecretsProvider envSecretsProvider;

    public WebConfig(AppConfig config, ClientVersionInterceptor clientVersionInterceptor, PropertyResolver propertyResolver) {
        this.config = config;
        this.clientVersionInterceptor = clientVersionInterceptor;
        this.envSecretsProvider = new EnvironmentSecretsProvider(propertyResolver);
    }

    @Bean
    public InternalResourceViewResolver defaultViewResolver() {
        return new InternalResourceViewResolver();
    }

    @Override
    public void setApplicationContext(final ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    @Override
    public void configureContentNegotiation(ContentNegotiationConfigurer configurer) {
        // The format query parameter is not used to choose a type, but the Accept header is. JSON
        // is the fallback when the request names no specific type.
        configurer
                .favorParameter(false)
                .ignoreAcceptHeader(false)
                .mediaType("json", MediaType.APPLICATION_JSON)
                .mediaType("xml", MediaType.APPLICATION_XML)
                .defaultContentType(MediaType.APPLICATION_JSON);
    }

    /**
     * Because this method adds converters, Spring MVC skips its default converter set. Inserting
     * at indices 0 to 3 puts these four ahead of anything already in the list, in this order:
     * versioned representation, plain string, JSON, XML.
     */
    @Override
    public void configureMessageConverters(List<HttpMessageConverter<?>> converters) {
        // Add converters to ensure things are getting serialized/deserialized properly (add them as the first items in
        // the converters list so they will be checked first)

        // Add Versioned Representation converter which makes our API version-proof. See VersionedRepresentationConverter
        // for more details
        converters.add(0, new VersionedRepresentationConverter(applicationContext, REPRESENTATION_PACKAGE));
        // Placed before Jackson, so String return values are written as raw text rather than
        // serialized as JSON strings.
        converters.add(1, new StringHttpMessageConverter());

        // Add Jackson serialization support
        Jackson2ObjectMapperBuilder builder = new Jackson2ObjectMapperBuilder();
        // OffsetDateTime gets a custom serializer. FieldValueModels is first turned into another
        // value by FieldValueModelsConverter, and that value is serialized in its place.
        builder.serializerByType(OffsetDateTime.class, new OffsetDateTimeJsonSerializer());
        builder.serializerByType(FieldValueModels.class, new StdDelegatingSerializer(new FieldValueModelsConverter()));
        MappingJackson2HttpMessageConverter jackson2HttpMessageConverter = new MappingJackson2HttpMessageConverter(builder.build());
        // Limiting Jackson to application/json keeps it from answering for other types. That
        // leaves XML to the JAXB converter below, which is likewise limited to application/xml.
        jackson2HttpMessageConverter.setSupportedMediaTypes(Arrays.asList(MediaType.APPLICATION_JSON));
        converters.add(2, jackson2HttpMessageConverter);

        // Add XML support as well
        Jaxb2RootElementHttpMessageConverter xmlConverter = new Jaxb2RootElementHttpMessageConverter();
        xmlConverter.setSupportedMediaTypes(Arrays.asList(MediaType.APPLICATION_XML));
        converters.add(3,xmlConverter);
    }

    @Bean
    public CompatibilityGraph getCompatibilityGraph() {
        return new CompatibilityGraph(applicationContext, REPRESENTATION_PACKAGE);
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // Validation is on only when both auth and vizportal are enabled. The lambda builds the
        // auth Service from the scheme and the current vizportal location each time the
        // interceptor calls it.
        SessionValidationInterceptor sessionInterceptor = new SessionValidationInterceptor(
                config.isAuthEnabled() && config.isVizportalEnabled(),
                () -> {
                    final IServiceLocation authService = config.getVizportalService();
                    return new Service(config.getVizportalScheme(), authService.getHost(), authService.getPort());
                },
                this.envSecretsProvider
        );

        // Lower order runs first, so the client-version interceptor (order 1) sees each request
        // before session validation (order 2), regardless of the registration order here.
        registry.addInterceptor(sessionInterceptor)
                .addPathPatterns("/**")
                .order(2);

        registry.addInterceptor(clientVersionInterceptor)
                .addPathPatterns("/**")
                .order(1);
    }

    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        // Maps the swagger page and everything under /webjars/ to resources packaged under
        // META-INF/resources on the classpath.
        registry.addResourceHandler("swagger-ui.html")
                .addResourceLocations("classpath:/META-INF/resources/");

        registry.addResourceHandler("/webjars/**")
                .addResourceLocations("classpath:/META-INF/resources/webjars/");
    }
}
