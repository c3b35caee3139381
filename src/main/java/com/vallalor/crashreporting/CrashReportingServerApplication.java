/*
 * Starts the crash reporting service as a Spring Boot application that runs without a web server.
 * main builds the application with its own environment, in which the first property source turns
 * on bean definition overriding and sets the web application type to none. It then runs the
 * application and parks the main thread in an endless sleep so the process stays up.
 */
package com.vallalor.crashreporting;

import java.util.HashMap;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.MapPropertySource;
import org.springframework.core.env.MutablePropertySources;
import org.springframework.core.env.StandardEnvironment;

@SpringBootApplication(scanBasePackages = { "com.vallalor.crashreporting", "com.vallalor.grpc", "com.vallalor.microservices" })
public class CrashReportingServerApplication
{
    public static void main(String[] args) throws InterruptedException
    {
        createSpringApplication().run(args);

        // Keep the main thread alive indefinitely once the application has started.
        while (true)
        {
            Thread.sleep(Long.MAX_VALUE);
        }
    }

    private static SpringApplication createSpringApplication()
    {
        SpringApplication app = new SpringApplicationBuilder(CrashReportingServerApplication.class).build();

        ConfigurableEnvironment environment = new StandardEnvironment();
        MutablePropertySources propertySources = environment.getPropertySources();
        HashMap<String, Object> props = new HashMap<String, Object>();
        // Allow later bean definitions to replace earlier ones with the same name.
        props.put("spring.main.allow-bean-definition-overriding", "true");
        // Do not start an embedded web server.
        props.put("spring.main.web-application-type", "none");
        // addFirst places this source ahead of the system property and environment variable
        // sources that StandardEnvironment already holds, so these two values take precedence over
        // them.
        propertySources.addFirst(new MapPropertySource("applicationConfig", props));
        app.setEnvironment(environment);

        return app;
    }
}
