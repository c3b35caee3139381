/*
 * Supplies the flow editor's VizportalAdaptorFactory, choosing it by
 * maestro.authentication.multi_tenancy. The value "on" builds the multi-tenant factory from the
 * application and server contexts plus two flags. The value "mock" builds a factory whose adaptors
 * read from a local file repository path.
 */
package com.vallalor.loom.floweditor.config;

import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.common.spring.config.ConditionalOnApplicationProperty;
import com.vallalor.loom.floweditor.mock.FileBasedVizPortalAdaptor;
import com.vallalor.loom.rest.vizportal.MultiTenantVizportalAdaptorFactory;
import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;
import com.vallalor.loom.security.ServerContext;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;

/**
 * A configuration file for defining FlowEditor specific vizportal beans.
 * All beans returned from this class are activated just inside FloEditor mode.
 */
@Configuration("FlowEditorVizportalConfig")
@Conditional(FlowEditorMode.class)
public class VizportalConfig {
    /**
     * Both boolean flags default to false when their properties are absent and are passed straight
     * into the factory's constructor.
     */
    @Bean
    @ConditionalOnApplicationProperty(
            value = "maestro.authentication.multi_tenancy",
            expected = "on"
    )
    public VizportalAdaptorFactory getMultiTenantAdaptor(PrepAppContext appContext,
                                                         ServerContext serverContext,
                                                         @Value("${maestro.register_token_manager_component:false}")
                                                         boolean isTokenManagerEnabled,
                                                         @Value("${maestro.featureFlags.vizportalAdaptorPerfRefactor:false}")
                                                         boolean perfRefactorFlag) {
        return new MultiTenantVizportalAdaptorFactory(appContext, serverContext, isTokenManagerEnabled,
                perfRefactorFlag);
    }

    @Bean
    @ConditionalOnApplicationProperty(
            value = "maestro.authentication.multi_tenancy",
            expected = "mock"
    )
    public VizportalAdaptorFactory getMockTenantAdaptor(
            @Value("${maestro.server.mock.loomDocsPath:}") String projectRepositoryPath) {
        // The lambda implements the factory's single method; each call creates a new
        // FileBasedVizPortalAdaptor over the same path, which defaults to the empty string when
        // the property is unset.
        return () -> {
            return new FileBasedVizPortalAdaptor(projectRepositoryPath);
        };
    }
}
