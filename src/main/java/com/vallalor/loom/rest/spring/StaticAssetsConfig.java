package com.vallalor.loom.rest.spring;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.loom.common.FeatureFlags;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.CacheControl;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.ResourceHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.ViewControllerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

@Configuration
@EnableWebMvc
public class StaticAssetsConfig extends WebMvcConfigurerAdapter {
    @Value("${maestro.static_assets_path}")
    private String staticAssetsPath;

    @Value("${maestro.static_assets_index}")
    private String index;

    @Autowired
    private ObjectMapper objectMapper;

    /*
     * URL pattern of the SPA routes that are mapped to the client-side index, allowing the SPA
     * to handle them. Paths whose first segment is api, static, check_status, diagnostics or
     * embedding are excluded because they are not part of the SPA.
     */
    public static final String indexUrlPathPattern =
        "/{:^(?!api$|static$|check_status$|diagnostics$|embedding$).*}/**";

    /**
     * Registers the static resource handlers that map request paths to one or more resource locations.
     * */
    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {

        // The flag is read once at startup; changing it later does not add or remove this handler.
        if (FeatureFlags.isFeatureFlagEnabled("prepEmbedding")) {
            // The path is concatenated directly, so it must end with a separator. For example,
            // "classpath:/public/" becomes "classpath:/public/embedding/".
            registry.addResourceHandler("/embedding/*.js")
                .addResourceLocations(staticAssetsPath + "embedding/");
        }

        // Long-cache (one year) media, font and script files.
        registry.addResourceHandler("/static/**/*.mp4",
            "/static/**/*.png",
            "/static/{:^(?!embedding$).*}/**/*.js",
            "/static/*.js",
            "/static/**/*.gif",
            "/static/**/*.woff2")
            .addResourceLocations(getStaticAssetsPaths())
            .setCacheControl(CacheControl.maxAge(365, TimeUnit.DAYS));

        // Serve html and source map files without an explicit cache setting.
        registry.addResourceHandler("/static/**/*.html",
            "/static/**/*.map").addResourceLocations(getStaticAssetsPaths());
    }

    /**
     * Return all static asset paths
     * @return String array of all static asset paths
     */
    private String[] getStaticAssetsPaths() {
        String[] paths = { staticAssetsPath };
        return paths;
    }

    /**
     * Configure the URL paths that will map to the UI of the Single Page Application.
     * */
    @Override
    public void addViewControllers(ViewControllerRegistry registry) {
        registry.addViewController("/").setViewName(index);
        // "/" is mapped separately because the pattern needs at least one segment. "/flows/1" gets
        // the index view and "/api/x" does not. "/apix" still matches, since each exclusion is
        // anchored to the whole segment.
        registry.addViewController(indexUrlPathPattern).setViewName(index);
    }

    /**
     * Configure HTTP message converters; JSON responses use Jackson
     * with the application's ObjectMapper.
     */
    @Override
    public void configureMessageConverters(List<HttpMessageConverter<?>> converters) {
        // Overriding this replaces Spring's default converters. Order matters, because the first
        // converter that can write a type is used. String is listed before Jackson, so String
        // return values are written as plain text, not as quoted JSON.
        converters.add(new ByteArrayHttpMessageConverter());
        converters.add(new StringHttpMessageConverter());
        converters.add(new ResourceHttpMessageConverter());
        converters.add(new MappingJackson2HttpMessageConverter(objectMapper));
    }

}
