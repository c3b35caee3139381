/*
 * Builds the content registration by reflectively scanning the com.vallalor.voltron.types package.
 * The class also component-scans its own package, so the sibling config classes are picked up.
 */
package com.vallalor.voltron.config;

import com.vallalor.voltron.types.registration.IContentRegistration;
import com.vallalor.voltron.types.registration.ReflectionContentRegistrationFactory;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan
public class ContentRegistrationConfig
{

    @Bean
    public IContentRegistration getContentRegistration()
    {
        return ReflectionContentRegistrationFactory.create("com.vallalor.voltron.types");
    }
}
