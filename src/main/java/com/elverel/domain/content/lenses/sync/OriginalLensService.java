/*
 * Turns one lens id into service-model searchable content for original content sync, and is
 * registered as the "lens" component under a condition on the app configuration key
 * features.SyncCRASS. The conversion loads the lens as the service process user, builds Solr input
 * documents from it, and wraps the first document with a mapper function. The nested Spring
 * configuration builds both collaborators: a lens document creator under the bean name the
 * constructor's qualifier asks for, and a mapper that wraps each document in a
 * LensSearchServiceMapper. The authorization and indexing services reach both the base class and
 * the document creator through injection.
 */
package com.elverel.domain.content.lenses.sync;

import com.vallalor.core.config.IAppConfig;
import com.vallalor.voltron.types.ISearchableContent;
import com.vallalor.voltron.types.ISearchableLens;
import com.elverel.core.localization.IInternationalizationService;
import com.elverel.core.localization.ILocalizedStrings;
import com.elverel.core.spring.ConditionalOnAppConfiguration;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.lenses.ILens;
import com.elverel.domain.content.lenses.service.ILensService;
import com.elverel.domain.content.projects.IProjectService;
import com.elverel.domain.content.usagestats.IUsageStatsService;
import com.elverel.domain.content.workbooks.IWorkbookService;
import com.elverel.domain.features.activation.IFeatureActivationService;
import com.elverel.domain.site.ISiteService;
import com.elverel.domain.solr.DocumentCreatorCommon;
import com.elverel.domain.solr.content.lenses.core.LensSearchServiceMapper;
import com.elverel.domain.solr.content.lenses.document.LensDocumentCreator;
import com.elverel.domain.solr.document.ISolrInputDocumentCreator;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.IFavoritesService;
import com.elverel.domain.user.IUserService;
import com.elverel.search.dao.IContentSyncTokenDao;
import com.elverel.search.indexing.IContentIndexingService;
import com.elverel.search.sync.IContentRegistrationProvider;
import com.elverel.search.sync.OriginalContentService;

import java.util.Collection;
import java.util.Collections;
import java.util.function.Function;

import org.apache.solr.common.SolrInputDocument;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

/**
 * Original content sync service for lenses. Converts a lens id into an {@link ISearchableContent}
 * using the LensSearchServiceMapper.
 */
@Component("lens")
@ConditionalOnAppConfiguration(key = "features.SyncCRASS")
public class OriginalLensService extends OriginalContentService {

    /**
     * Used only by convert, which loads the lens through the internal-operations lookup rather
     * than a per-user one.
     */
    private final ILensService m_lensService;
    /**
     * Resolved through the qualifier to the bean built by Config.getLensDocumentCreator, so
     * renaming that bean breaks this injection.
     */
    private final ISolrInputDocumentCreator<ILens> m_documentCreator;
    /**
     * Supplied by Config.getLensMapper and applied to one Solr document per conversion.
     */
    private final Function<SolrInputDocument, ISearchableLens> m_mapper;

    /**
     * The first four services go straight to the base class, and the sync token DAO is the
     * lens-specific one picked by its qualifier.
     */
    @Autowired
    public OriginalLensService(IAuthorizationService authorizationService,
                               IContentIndexingService contentIndexingService,
                               @Qualifier("lens-sync-token-dao") IContentSyncTokenDao syncTokenDao,
                               IContentRegistrationProvider contentRegistrationProvider,
                               ILensService lensService,
                               @Qualifier("originalLensDocumentCreator") ISolrInputDocumentCreator<ILens> documentCreator,
                               Function<SolrInputDocument, ISearchableLens> mapper) {
        super(authorizationService, contentIndexingService, syncTokenDao, contentRegistrationProvider);
        m_lensService = lensService;
        m_documentCreator = documentCreator;
        m_mapper = mapper;
    }

    @Override
    protected ISearchableContent convert(int id) {
        // Get the lens from the repository model and build its search document
        IAuthenticatedUser serviceProcessUser = this.getServiceProcessUser();
        // Wraps the single id in a one-element set because the lookup takes a collection, and
        // passes the service process user so the load does not depend on a caller's permissions.
        Collection<ILens> docs = m_lensService.getLensesForIdsForInternalOperations(serviceProcessUser, Collections.singleton(id));
        // Only the first created document is used; if the id matches no lens and the creator
        // yields no documents, iterator().next() throws NoSuchElementException.
        Collection<SolrInputDocument> searchDocs = m_documentCreator.createDocuments(serviceProcessUser, docs);
        // Convert the document to the service model using the LensSearchServiceMapper
        return m_mapper.apply(searchDocs.iterator().next());
    }

    /**
     * Configuration class for the original sync service w/ the service document creator
     */
    @Configuration
    public static class Config {
        /**
         * These injected services are used only to build the lens document creator below.
         */
        @Autowired
        private IAppConfig m_appConfig;
        @Autowired
        private IAuthorizationService m_authService;
        @Autowired
        private IContentIndexingService m_contentIndexingService;
        @Autowired
        private IUsageStatsService m_usageStatsService;
        @Autowired
        private IFavoritesService m_favoriteService;
        @Autowired
        private IUserService m_userService;
        @Autowired
        private IProjectService m_projectService;
        @Autowired
        private IInternationalizationService m_i18nService;
        @Autowired
        private ILocalizedStrings m_localizedStrings;
        @Autowired
        private IWorkbookService m_workbookService;
        @Autowired
        private ISiteService m_siteService;
        @Autowired
        private IFeatureActivationService m_featureActivationService;

        /**
         * The name must equal the qualifier on the service constructor's documentCreator
         * parameter.
         */
        @Bean(name = "originalLensDocumentCreator")
        public ISolrInputDocumentCreator<ILens> getLensDocumentCreator() {
            // Gathers the ten services that the common document-building code takes, so the lens
            // creator receives them as one object.
            DocumentCreatorCommon documentCreatorCommon = new DocumentCreatorCommon(m_appConfig,
                                                                                    m_userService,
                                                                                    m_projectService,
                                                                                    m_i18nService,
                                                                                    m_localizedStrings,
                                                                                    m_usageStatsService,
                                                                                    m_favoriteService,
                                                                                    m_workbookService,
                                                                                    m_authService,
                                                                                    m_featureActivationService);
            // The authorization and feature activation services are passed both inside the common
            // helper and directly to the lens creator.
            return new LensDocumentCreator(m_authService, documentCreatorCommon, m_contentIndexingService, m_siteService, m_featureActivationService);
        }

        /**
         * Provides a function that creates a {@link LensSearchServiceMapper} for a given document.
         * @return a function that creates a {@link LensSearchServiceMapper} from a given document.
         */
        @Bean
        public Function<SolrInputDocument, ISearchableLens> getLensMapper() {
            // Each call wraps the given document in a new LensSearchServiceMapper, which is
            // returned as the ISearchableLens itself, so no fields are copied here.
            return em -> new LensSearchServiceMapper(em);
        }
    }
}
