/*
 * Registers the flow editor's BatchesService bean, choosing its implementation by the
 * maestro.batches.mode property, and only when the FlowEditorMode condition holds. The value
 * vizportal yields VizportalBatchesService wired from four injected beans, and local yields
 * MockBatchesService with no dependencies. Any other value leaves this class registering no
 * BatchesService.
 */
package com.vallalor.loom.floweditor.config;

import com.vallalor.featureflag.FeatureFlagService;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.common.spring.config.ConditionalOnApplicationProperty;
import com.vallalor.loom.floweditor.mock.MockBatchesService;
import com.vallalor.loom.floweditor.services.batches.BatchesService;
import com.vallalor.loom.floweditor.services.batches.VizportalBatchesService;
import com.vallalor.loom.grpc.FlowServiceClient;
import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;

@Configuration
@Conditional(FlowEditorMode.class)
public class BatchesConfig {

    /**
     * Both nested classes name their bean method getBatchesService; since the property holds one
     * value, at most one of them is active.
     */
    @Configuration
    @ConditionalOnApplicationProperty(value = "maestro.batches.mode", expected = "vizportal")
    public class VizportalBatchesConfig {
        @Bean
        public BatchesService getBatchesService(VizportalAdaptorFactory vizportalAdaptorFactory,
                                                FlowServiceClient flowServiceClient,
                                                PrepAppContext appContext,
                                                FeatureFlagService featureFlagService) {
            return new VizportalBatchesService(vizportalAdaptorFactory, flowServiceClient, appContext, featureFlagService);
        }
    }

    @Configuration
    @ConditionalOnApplicationProperty(value = "maestro.batches.mode", expected = "local")
    public class LocalBatchesConfig {
        @Bean
        public BatchesService getBatchesService() {
            return new MockBatchesService();
        }
    }

}
