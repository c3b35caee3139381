/*
 * Active only in flow editor mode with maestro.document_resources.mode set to drafts. Wires
 * draft-backed document resources: a path resolver factory, an encryption key retriever factory
 * and an allowed-paths IConfig, each built around DraftsService. The allowed-paths config forwards
 * its settings to the default config, except input temp dirs, which it derives on each call from
 * the draft in the thread's edit session. After construction, the injected allowedPathsConfig is
 * published to the static ConfigUtils holder.
 */
package com.vallalor.loom.floweditor.config;

import com.google.common.collect.ImmutableList;
import com.vallalor.loom.common.ConfigUtils;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.IConfig;
import com.vallalor.loom.common.security.ThreadLocalFlowEditSessionHolder;
import com.vallalor.loom.common.spring.config.ConditionalOnApplicationProperty;
import com.vallalor.loom.floweditor.services.drafts.DraftEncryptionKeyRetrieverFactory;
import com.vallalor.loom.floweditor.services.drafts.DraftRelativePathResolverFactory;
import com.vallalor.loom.floweditor.services.drafts.DraftsService;
import com.vallalor.loom.lang.api.drafts.EncryptionKeyRetrieverFactory;
import com.vallalor.loom.lang.api.files.RelativePathResolverFactory;
import com.vallalor.loom.rest.spring.DefaultAllowedPathsConfigFactory;

import java.nio.file.Path;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;

@Configuration
@Conditional(FlowEditorMode.class)
@ConditionalOnApplicationProperty(value = "maestro.document_resources.mode", expected = "drafts")
public class DraftDocumentResourcesConfig {

    @Autowired
    private DefaultAllowedPathsConfigFactory defaultAllowedPathsConfigFactory;

    @Autowired
    private IConfig allowedPathsConfig;

    @Bean
    public RelativePathResolverFactory getDraftRelativePathResolverFactory(
            @Lazy @Nonnull DraftsService draftsService) {
        return new DraftRelativePathResolverFactory(draftsService);
    }

    @Bean
    public IConfig getDraftAllowedPathsConfig(@Lazy @Nonnull DraftsService draftsService) {
        // The default config is created once, when this bean is built, and kept for the bean's
        // lifetime.
        return new DraftAllowedPathsConfig(draftsService, defaultAllowedPathsConfigFactory.create());
    }

    @Bean
    public EncryptionKeyRetrieverFactory getDraftEncryptionKeyRetrieverFactory(
            @Lazy @Nonnull final DraftsService draftsService) {

        return new DraftEncryptionKeyRetrieverFactory(draftsService);
    }

    /**
     * Runs once after injection and sets whichever IConfig bean Spring placed in
     * allowedPathsConfig as the global config read through ConfigUtils.
     */
    @PostConstruct
    public void initConfigUtils() {
        ConfigUtils.setAppConfig(allowedPathsConfig);
    }

    private static class DraftAllowedPathsConfig implements IConfig {
        @Nonnull
        private final DraftsService draftsService;
        @Nonnull
        private final IConfig defaultAllowedPathsConfig;

        DraftAllowedPathsConfig(
                @Lazy @Nonnull DraftsService draftsService,
                @Lazy @Nonnull IConfig defaultAllowedPathsConfig) {
            this.draftsService = draftsService;
            this.defaultAllowedPathsConfig = defaultAllowedPathsConfig;
        }

        @Override
        public List<String> getInputNodeAllowedPaths() {
            return defaultAllowedPathsConfig.getInputNodeAllowedPaths();
        }

        @Override
        public List<String> getOutputNodeAllowedPaths() {
            return defaultAllowedPathsConfig.getOutputNodeAllowedPaths();
        }

        @Override
        public List<String> getTableauServerDenyList() {
            return defaultAllowedPathsConfig.getTableauServerDenyList();
        }

        @Override
        public List<String> getUNCMountpointsList() {
            return defaultAllowedPathsConfig.getUNCMountpointsList();
        }

        @Override
        public boolean getOutputNodeAllowLocalPath() {
            return defaultAllowedPathsConfig.getOutputNodeAllowLocalPath();
        }

        @Override
        public boolean getInputNodeAllowLocalPath() {
            return defaultAllowedPathsConfig.getInputNodeAllowLocalPath();
        }

        /**
         * Yields a one-element list holding the draft's embedded-files location, or an empty list
         * when none is found. It is computed on every call, so it follows the session of the
         * calling thread.
         */
        public List<String> getInputTempDirPaths() {
            String location = getDraftsEmbeddedFilesLocation();
            if (location != null) {
                return ImmutableList.of(location);
            } else {
                return ImmutableList.of();
            }
        }

        private String getDraftsEmbeddedFilesLocation() {
            // Null results if the thread has no edit session, the session has no draft id, or the
            // drafts service gives no location for that draft.
            FlowEditSession session = ThreadLocalFlowEditSessionHolder.getSession();
            if (session != null && session.getDraftId() != null) {
                Path location = draftsService.getEmbeddedFilesLocation(session.getDraftId());
                if (location != null) {
                    return location.toString();
                }
            }
            return null;
        }
    }

}
