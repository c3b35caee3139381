/*
 * Selects the flow editor's DraftsService by the maestro.drafts.mode property, and only when
 * FlowEditorMode holds. With vizportal it registers VizportalDraftsService together with a
 * DraftResourceManager built on the Jedis pool and the database index from
 * redis.database.flow_editor. With local it registers LocalDraftsService and no resource manager.
 * The nested classes are inner, not static, so they read redisDatabase from the enclosing
 * configuration instance.
 */
package com.vallalor.loom.floweditor.config;

import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.loom.common.JedisPoolWithLogging;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.common.spring.config.ConditionalOnApplicationProperty;
import com.vallalor.loom.floweditor.mock.LocalDraftsService;
import com.vallalor.loom.floweditor.services.connections.FlowConnectionsService;
import com.vallalor.loom.floweditor.services.drafts.DraftResourceManager;
import com.vallalor.loom.floweditor.services.drafts.DraftsService;
import com.vallalor.loom.floweditor.services.drafts.VizportalDraftsService;
import com.vallalor.loom.floweditor.services.flows.IFlowLoaderService;
import com.vallalor.loom.floworchestration.sos.FlowRegistryHelper;
import com.vallalor.loom.grpc.FlowServiceClient;
import com.vallalor.loom.rest.services.IProjectService;
import com.vallalor.loom.rest.spring.AppConfig;
import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;

@Configuration
@Conditional(FlowEditorMode.class)
public class DraftsConfig {

    /**
     * Defaults to 1 when the property is absent; only the resource manager below uses it.
     */
    @Value(value = "${redis.database.flow_editor:1}")
    private int redisDatabase;

    @Configuration
    @ConditionalOnApplicationProperty(value = "maestro.drafts.mode", expected = "vizportal")
    public class VizportalDraftsConfig {
        @Bean
        public DraftsService getDraftsService(IFlowLoaderService flowLoaderService,
                                              FlowConnectionsService flowConnectionsService,
                                              PrepAppContext appContext,
                                              FlowRegistryHelper flowRegistryHelper,
                                              ProxyClientFactory proxyClientFactory,
                                              FlowServiceClient flowServiceClient,
                                              DraftResourceManager draftResourceManager,
                                              AppConfig appConfig
        ) {

            return new VizportalDraftsService(flowLoaderService, flowConnectionsService, appContext, flowRegistryHelper,
                    proxyClientFactory, flowServiceClient, draftResourceManager, appConfig);
        }
    }

    /**
     * Gated by the same vizportal value as VizportalDraftsConfig, so the resource manager is
     * registered exactly when VizportalDraftsService is.
     */
    @Configuration
    @ConditionalOnApplicationProperty(value = "maestro.drafts.mode", expected = "vizportal")
    public class DraftResourceManagerConfig {
        @Bean
        public DraftResourceManager getDraftResourceManager(FlowRegistryHelper flowRegistryHelper,
                                                            JedisPoolWithLogging jedisPool,
                                                            @Lazy DraftsService draftsService,
                                                            PrepAppContext appContext,
                                                            AppConfig appConfig
        ) {

            return new DraftResourceManager(flowRegistryHelper, jedisPool, redisDatabase, draftsService, appContext, appConfig);
        }
    }

    /**
     * Builds LocalDraftsService from the app context, flow loader, project service, flow client
     * and adaptor factory; no DraftResourceManager is registered in this mode.
     */
    @Configuration
    @ConditionalOnApplicationProperty(value = "maestro.drafts.mode", expected = "local")
    public class LocalDraftsConfig {
        @Bean
        public DraftsService getDraftsService(PrepAppContext appContext,
                                              IFlowLoaderService flowLoaderService,
                                              IProjectService projectService,
                                              FlowServiceClient flowServiceClient,
                                              VizportalAdaptorFactory vizportalAdaptorFactory
        ) {

            return new LocalDraftsService(appContext, flowLoaderService, projectService, flowServiceClient, vizportalAdaptorFactory);
        }
    }

}
