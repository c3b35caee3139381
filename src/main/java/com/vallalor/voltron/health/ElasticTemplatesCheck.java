/*
 * Health check that confirms each search template and script id in the search template
 * configuration is stored in Elasticsearch. ping checks, in turn, the online, data catalog and
 * public template and script ids and the autocomplete template id. It stops at the first id that
 * ScriptChecker reports missing.
 */
package com.vallalor.voltron.health;

import com.vallalor.voltron.config.SearchTemplateConfig;
import com.vallalor.voltron.datastore.elastic.IElasticSearchClient;
import com.vallalor.voltron.datastore.elastic.query.ScriptChecker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ElasticTemplatesCheck implements IServiceCheck {
    private static final String NAME = "ElasticTemplates";

    private static final Logger LOGGER = LoggerFactory.getLogger(ElasticTemplatesCheck.class);

    private SearchTemplateConfig  searchTemplateConfig;
    private ScriptChecker scriptChecker;


    public ElasticTemplatesCheck(IElasticSearchClient esClient, SearchTemplateConfig searchConfig) {
        this.searchTemplateConfig = searchConfig;
        // The checker is built here from the client and is used only by this check.
        this.scriptChecker = new ScriptChecker(esClient);
    }

    @Override
    public void ping() throws Exception {
        // Seven ids are checked in order; the first missing id throws, and the remaining ids are
        // skipped.
        try {
            validateTemplateExistsInES(searchTemplateConfig.getOnlineTemplateConfig().getOnlineTemplateId());
            validateTemplateExistsInES(searchTemplateConfig.getOnlineTemplateConfig().getOnlineScriptId());
            validateTemplateExistsInES(searchTemplateConfig.getDataCatalogTemplateConfig().getDataCatalogTemplateId());
            validateTemplateExistsInES(searchTemplateConfig.getDataCatalogTemplateConfig().getDataCatalogScriptId());
            validateTemplateExistsInES(searchTemplateConfig.getPublicTemplateConfig().getPublicTemplateId());
            validateTemplateExistsInES(searchTemplateConfig.getPublicTemplateConfig().getPublicScriptId());
            validateTemplateExistsInES(searchTemplateConfig.getAutocompleteTemplateConfig().getAutocompleteTemplateId());
        } catch (RuntimeException e) {
            // Any RuntimeException, whether from a missing id or from the lookup itself, is logged
            // and wrapped in a checked Exception so that ping fails.
            LOGGER.error("Validation of template files failed");
            throw new Exception(e);
        }

        LOGGER.debug("Validation of template files successful");
    }

    /**
     * Throws when ScriptChecker reports templateId absent; the message carries the id.
     */
    private void validateTemplateExistsInES(String templateId) {
        LOGGER.debug(String.format("Validating existence in ES of template %s", templateId));
        if (!scriptChecker.doesScriptExist(templateId)) {
            throw new RuntimeException(String.format("template does not exist in ES: %s", templateId));
        }
    }

    @Override
    public String getName() {
        return NAME;
    }
}
