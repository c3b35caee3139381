package com.vallalor.loom.rest.spring;

import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.common.spring.config.ConditionalOnApplicationProperty;
import com.vallalor.loom.rest.vizportal.SingleTenantVizportalAdaptorFactory;
import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Registers the single-tenant vizportal adaptor factory only when
 * maestro.authentication.multi_tenancy is "off". The perf refactor flag is false when unset and is
 * passed to the factory as is.
 */
@Configuration
public class VizportalConfig {

    /**
     * Get Vizportal Adaptor Factory for Single Tenant
     * @param  prepAppContext  the Prep app context
     * @param  perfRefactorFlag whether the perf refactor flag is set to true
     * @return VizportalAdaptorFactory the Single Tenant VizportalAdaptorFactory
     */
    @Bean
    @ConditionalOnApplicationProperty(value = "maestro.authentication.multi_tenancy", expected = "off")
    public VizportalAdaptorFactory getSingleTenantAdaptor(PrepAppContext prepAppContext,
        @Value("${maestro.featureFlags.vizportalAdaptorPerfRefactor:false}") boolean perfRefactorFlag) {
        return new SingleTenantVizportalAdaptorFactory(prepAppContext, perfRefactorFlag);
    }
}
