package com.vallalor.datacat.commons.spring;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.EnvironmentAware;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.convert.support.ConfigurableConversionService;
import org.springframework.core.env.AbstractEnvironment;
import org.springframework.core.env.Environment;
import org.springframework.format.support.DefaultFormattingConversionService;

@Configuration
public class SpringConfigServiceBeans implements BeanFactoryPostProcessor, EnvironmentAware {

    // One instance serves the bean, the bean factory and the environment. It is made here rather
    // than through the @Bean method, which cannot be called while this configuration is created.
    private final ConfigurableConversionService conversionService = new DefaultFormattingConversionService();

    /**
     * Conversion service used by both the bean factory and the environment to convert values to the required type
     */
    @Bean
    @Primary
    public ConfigurableConversionService conversionService() {
        // Registers Spring's default converters and formatters, so annotated formats such as
        // number and date patterns are honoured.
        return conversionService;
    }

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {
        // The bean factory converts bean property values with this service, the same type the
        // environment uses.
        beanFactory.setConversionService(conversionService);
    }

    @Override
    public void setEnvironment(Environment environment) {
        // Fails with ClassCastException if the environment is not an AbstractEnvironment.
        AbstractEnvironment e = (AbstractEnvironment) environment; // We need this cast to be able to set the conversion service
        e.setConversionService(conversionService);
    }

}
