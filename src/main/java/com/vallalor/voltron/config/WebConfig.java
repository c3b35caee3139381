/*
 * Configures Spring MVC for the application by registering four request interceptors on every path
 * in a fixed order, opening CORS to a local port-3000 origin, and mapping URL patterns to
 * classpath folders. It also puts three response converters ahead of Spring's defaults, and two of
 * them share a Thymeleaf engine that resolves HTML, JS and CSS templates from the classpath.
 * Spring hands in the application context through setApplicationContext, and the compatibility
 * graph bean, the template resolvers and the versioned converter all read it afterwards. The
 * session validation interceptor is injected by the bean name "SessionValidationInterceptor",
 * which each of the two authentication configs below registers.
 */
package com.vallalor.voltron.config;

import com.vallalor.representation.compatibility.CompatibilityGraph;
import com.vallalor.representation.compatibility.VersionedRepresentationConverter;
import com.vallalor.voltron.authentication.AuthenticationAttributeAdapterInterceptor;
import com.vallalor.voltron.logging.ClientVersionInterceptor;
import com.vallalor.voltron.logging.MDCInterceptor;
import com.vallalor.voltron.viewconverter.HtmlViewConverter;
import com.vallalor.voltron.viewconverter.MicroViewConverter;

import java.util.List;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.CorsRegistry;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.thymeleaf.spring5.SpringTemplateEngine;
import org.thymeleaf.spring5.templateresolver.SpringResourceTemplateResolver;
import org.thymeleaf.templatemode.TemplateMode;

@Configuration
@EnableWebMvc
public class WebConfig implements WebMvcConfigurer, ApplicationContextAware {
    /**
     * The CompatibilityGraph bean and the VersionedRepresentationConverter are both built from
     * this same package name.
     */
    public static final String REPRESENTATION_PACKAGE = "com.vallalor.voltron.representation";
    /**
     * This stays null until Spring calls setApplicationContext, so any code that reads it must run
     * after that callback.
     */
    private ApplicationContext applicationContext;
    private ClientVersionInterceptor clientVersionInterceptor;
    private MDCInterceptor mdcInterceptor;
    private HandlerInterceptor sessionValidationInterceptor;
    private AuthenticationAttributeAdapterInterceptor authAttributeAdapterInterceptor;

    /**
     * The session interceptor is typed only as HandlerInterceptor and picked by name, because the
     * two authentication configs return SessionValidationInterceptor classes from different
     * packages.
     */
    public WebConfig(
      ClientVersionInterceptor clientVersionInterceptor,
      MDCInterceptor mdcInterceptor,
      @Qualifier("SessionValidationInterceptor") HandlerInterceptor sessionValidationInterceptor,
      AuthenticationAttributeAdapterInterceptor authAttributeAdapterInterceptor) {
        this.clientVersionInterceptor = clientVersionInterceptor;
        this.mdcInterceptor = mdcInterceptor;
        this.sessionValidationInterceptor = sessionValidationInterceptor;
        this.authAttributeAdapterInterceptor = authAttributeAdapterInterceptor;
    }

    /**
     * Returns this same instance, so the configurer is also registered as a bean named
     * corsConfigurer.
     */
    @Bean
    public WebMvcConfigurer corsConfigurer() {
        return this;
    }

    /**
     * The graph receives the application context field, so it depends on setApplicationContext
     * having already run.
     */
    @Bean
    public CompatibilityGraph getCompatibilityGraph() {
        return new CompatibilityGraph(this.applicationContext, REPRESENTATION_PACKAGE);
    }

    @Override
    public void addCorsMappings(
      CorsRegistry registry) {

        // Every path accepts the six listed methods and any request header, but only pages served
        // from localhost:3000 over https or http are granted cross-origin access.
        registry.addMapping("/**")
          .allowedMethods("OPTIONS", "GET", "PUT", "POST", "DELETE", "PATCH")
          .allowedOrigins("https://localhost:3000", "http://localhost:3000")
          .allowedHeaders("*");
    }

    @Override
    public void setApplicationContext(final ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    @Override
    public void addInterceptors(
      InterceptorRegistry registry) {
        // Spring runs preHandle in ascending order and afterCompletion in reverse, so the MDC
        // interceptor is first in and last out. Renumbering would, for example, move
        // auth-attribute adaptation ahead of session validation.
        registry.addInterceptor(this.mdcInterceptor).addPathPatterns("/**").order(1);
        registry.addInterceptor(this.clientVersionInterceptor).addPathPatterns("/**").order(2);
        registry.addInterceptor(this.sessionValidationInterceptor).addPathPatterns("/**").order(3);
        registry.addInterceptor(this.authAttributeAdapterInterceptor).addPathPatterns("/**").order(4);
    }

    /**
     * Each call builds a new engine. Resolvers are consulted by ascending order, HTML first at 0.
     * The JS and CSS resolvers both use order 1.
     */
    private SpringTemplateEngine templateEngine() {
        SpringTemplateEngine templateEngine = new SpringTemplateEngine();
        templateEngine.addTemplateResolver(htmlTemplateResolver());
        templateEngine.addTemplateResolver(jsTemplateResolver());
        templateEngine.addTemplateResolver(cssTemplateResolver());
        templateEngine.setEnableSpringELCompiler(true);
        return templateEngine;
    }

    /**
     * A template named "page" resolves to classpath:/templates/page.html in HTML mode, and its
     * parsed form is cached after the first load.
     */
    private SpringResourceTemplateResolver htmlTemplateResolver() {
        SpringResourceTemplateResolver templateResolver = new SpringResourceTemplateResolver();
        templateResolver.setOrder(0);
        // With the existence check on, a name with no matching file under this prefix is passed on
        // to the next resolver rather than claimed here and failing.
        templateResolver.setCheckExistence(true);
        templateResolver.setApplicationContext(this.applicationContext);
        templateResolver.setPrefix("classpath:/templates/");
        templateResolver.setSuffix(".html");
        templateResolver.setTemplateMode(TemplateMode.HTML);
        templateResolver.setCacheable(true);
        return templateResolver;
    }

    /**
     * A template named "app" resolves to classpath:/scripts/app.js, processed in JavaScript mode.
     */
    private SpringResourceTemplateResolver jsTemplateResolver() {
        SpringResourceTemplateResolver templateResolver = new SpringResourceTemplateResolver();
        templateResolver.setOrder(1);
        templateResolver.setCheckExistence(true);
        templateResolver.setApplicationContext(this.applicationContext);
        templateResolver.setPrefix("classpath:/scripts/");
        templateResolver.setSuffix(".js");
        templateResolver.setTemplateMode(TemplateMode.JAVASCRIPT);
        templateResolver.setCacheable(true);
        return templateResolver;
    }

    /**
     * A template named "theme" resolves to classpath:/styles/theme.css, processed in CSS mode.
     */
    private SpringResourceTemplateResolver cssTemplateResolver() {
        SpringResourceTemplateResolver templateResolver = new SpringResourceTemplateResolver();
        templateResolver.setOrder(1);
        templateResolver.setCheckExistence(true);
        templateResolver.setApplicationContext(this.applicationContext);
        templateResolver.setPrefix("classpath:/styles/");
        templateResolver.setSuffix(".css");
        templateResolver.setTemplateMode(TemplateMode.CSS);
        templateResolver.setCacheable(true);
        return templateResolver;
    }

    @Override
    public void extendMessageConverters(
      List<HttpMessageConverter<?>> converters) {
        // The engine is built once here, so both view converters share one engine and its template
        // cache.
        SpringTemplateEngine templateEngine = templateEngine();
        // These three go before Spring's default converters (JSON, text...), which write every
        // other response. The indices must stay consecutive: add(1, ...) is valid only because
        // index 0 was filled just before.
        converters.add(0, new HtmlViewConverter(templateEngine));
        converters.add(1, new MicroViewConverter(templateEngine));
        converters.add(2, new VersionedRepresentationConverter(this.applicationContext, REPRESENTATION_PACKAGE));
    }

    /**
     * Each pattern maps onto a classpath folder. For example, /webjars/lib/x.js is served from
     * classpath:/META-INF/resources/webjars/lib/x.js.
     */
    @Override
    public void addResourceHandlers(
      ResourceHandlerRegistry registry) {
        registry
          .addResourceHandler("swagger-ui.html")
          .addResourceLocations("classpath:/META-INF/resources/");

        registry
          .addResourceHandler("/webjars/**")
          .addResourceLocations("classpath:/META-INF/resources/webjars/");

        registry
          .addResourceHandler("/search-microview/**")
          .addResourceLocations("classpath:/search-microview/");

        registry
          .addResourceHandler("/test-pages/**")
          .addResourceLocations("classpath:/test-pages/");
    }

}
