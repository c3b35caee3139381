/*
 * Makes sure every configured search template and script is usable in Elasticsearch, retrying on a
 * fixed schedule until one full pass succeeds. For each configured pair of resource name and
 * script id, a bundled id is read from its resource and uploaded as a stored script, and an
 * independent id is only checked for existence through the ScriptChecker. The upload wraps the
 * script's language and source in a JSON body, sends a put-stored-script request and treats a
 * missing acknowledgement as failure. Any failure propagates out of run before the completion flag
 * is set, so the next scheduled run starts the whole pass again.
 */
package com.vallalor.voltron.datastore.elastic.query;

import com.vallalor.voltron.config.SearchTemplateConfig;
import com.vallalor.voltron.datastore.elastic.IElasticSearchClient;
import com.vallalor.voltron.templates.Script;
import com.vallalor.voltron.templates.ScriptReader;

import java.io.IOException;

import org.elasticsearch.action.admin.cluster.storedscripts.PutStoredScriptRequest;
import org.elasticsearch.action.support.master.AcknowledgedResponse;
import org.elasticsearch.common.bytes.BytesReference;
import org.elasticsearch.common.xcontent.XContentBuilder;
import org.elasticsearch.common.xcontent.XContentType;
import org.elasticsearch.common.xcontent.json.JsonXContent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class ElasticQueryTemplateBootstrap {
    private static final Logger LOGGER = LoggerFactory.getLogger(ElasticQueryTemplateBootstrap.class);
    /**
     * Used only for independent templates, which must already exist in the cluster because this
     * class never uploads them.
     */
    private ScriptChecker scriptChecker;
    /**
     * Becomes true only after a full pass with no exception, and is never reset, so later
     * scheduled runs do nothing.
     */
    private boolean isBootstrapComplete = false;
    private final IElasticSearchClient esClient;
    private final SearchTemplateConfig searchTemplateConfig;

    public ElasticQueryTemplateBootstrap(final IElasticSearchClient esClient, final SearchTemplateConfig searchTemplateConfig) {
        this.esClient = esClient;
        this.searchTemplateConfig = searchTemplateConfig;
        this.scriptChecker = new ScriptChecker(esClient);
    }

    private boolean isComplete() {
        return this.isBootstrapComplete;
    }

    /**
     * The same property gives both the first delay and the gap between runs; with a fixed delay,
     * each next run is timed from the end of the previous one.
     */
    @Scheduled(
            initialDelayString = "${contentexploration.elasticBootstrapIntervalMs}",
            fixedDelayString = "${contentexploration.elasticBootstrapIntervalMs}"
    )
    public void run() {
        if (isComplete()) {
            return;
        }
        initializeTemplates();
        // Reached only if all nine template steps return normally; a thrown RuntimeException skips
        // this line, so the next run re-uploads bundled scripts that already succeeded.
        isBootstrapComplete = true;
    }

    /**
     * Steps run in this order and stop at the first exception; autocomplete has only a template
     * step, while the other four groups each have a template and a script.
     */
    private void initializeTemplates() {
        initializeTemplate(searchTemplateConfig.getOnlineTemplateConfig().getOnlineTemplateFile(), searchTemplateConfig.getOnlineTemplateConfig().getOnlineTemplateId());
        initializeTemplate(searchTemplateConfig.getOnlineTemplateConfig().getOnlineScriptFile(), searchTemplateConfig.getOnlineTemplateConfig().getOnlineScriptId());
        initializeTemplate(searchTemplateConfig.getDataCatalogTemplateConfig().getDataCatalogTemplateFile(), searchTemplateConfig.getDataCatalogTemplateConfig().getDataCatalogTemplateId());
        initializeTemplate(searchTemplateConfig.getDataCatalogTemplateConfig().getDataCatalogScriptFile(), searchTemplateConfig.getDataCatalogTemplateConfig().getDataCatalogScriptId());
        initializeTemplate(searchTemplateConfig.getPublicTemplateConfig().getPublicTemplateFile(), searchTemplateConfig.getPublicTemplateConfig().getPublicTemplateId());
        initializeTemplate(searchTemplateConfig.getPublicTemplateConfig().getPublicScriptFile(), searchTemplateConfig.getPublicTemplateConfig().getPublicScriptId());
        initializeTemplate(searchTemplateConfig.getAutocompleteTemplateConfig().getAutocompleteTemplateFile(), searchTemplateConfig.getAutocompleteTemplateConfig().getAutocompleteTemplateId());
        initializeTemplate(searchTemplateConfig.getSuggestionsTemplateConfig().getSuggestionsTemplateFile(), searchTemplateConfig.getSuggestionsTemplateConfig().getSuggestionsTemplateId());
        initializeTemplate(searchTemplateConfig.getSuggestionsTemplateConfig().getSuggestionsScriptFile(), searchTemplateConfig.getSuggestionsTemplateConfig().getSuggestionsScriptId());
    }

    /**
     * isBundled decides the path per id, so one group can mix an uploaded template with an
     * independent script.
     */
    private void initializeTemplate(final String resourceName, final String scriptId) {
        if (searchTemplateConfig.isBundled(scriptId)) {
            initializeBundledTemplate(resourceName, scriptId);
        } else {
            validateIndependentTemplate(scriptId);
        }
    }

    private void validateIndependentTemplate(final String scriptId) {
        if (scriptChecker.doesScriptExist(scriptId)) {
            LOGGER.info("Using independent template " + scriptId);
        } else {
            // Missing independent templates fail the pass instead of being created, which keeps
            // the bootstrap incomplete until the script exists in the cluster.
            throw new RuntimeException("Independent template does not exist as a script in ES. template id = " + scriptId);
        }
    }

    private void initializeBundledTemplate(final String resourceName, final String scriptId) {
        Script script = ScriptReader.readResource(resourceName, scriptId);
        uploadScript(script);
        LOGGER.info("Using bundled template " + scriptId);
    }

    /**
     * Package-private; an IOException from building or sending the request is rethrown as a
     * RuntimeException carrying the script's short description.
     */
    void uploadScript(Script script) {
        LOGGER.info("Uploading script " + script.shortString());
        try {
            XContentBuilder requestBody = buildRequestBody(script);
            uploadStoredScriptRequest(script, requestBody);
        } catch (IOException e) {
            throw new RuntimeException("Error uploading script " + script.shortString(), e);
        }
    }

    private XContentBuilder buildRequestBody(Script script) throws IOException {
        // Produces {"script":{"lang":<language>,"source":<source>}}, the stored-script body shape,
        // with both values taken from the Script object.
        final XContentBuilder requestBody = JsonXContent.contentBuilder()
                .startObject()
                .startObject("script")
                .field("lang", script.getLanguage())
                .field("source", script.getSource())
                .endObject()
                .endObject();
        return requestBody;
    }

    private void uploadStoredScriptRequest(Script script, XContentBuilder requestBody) throws IOException {
        PutStoredScriptRequest request = new PutStoredScriptRequest();
        // The stored id comes from the Script object, not from the id passed to
        // initializeTemplate.
        request.id(script.getId());
        // BytesReference.bytes serialises the builder's JSON so the request content can be
        // declared as XContentType.JSON.
        request.content(BytesReference.bytes(requestBody), XContentType.JSON);
        AcknowledgedResponse response;
        response = esClient.putScript(request);
        LOGGER.debug(response.toString());
        // A response that is not acknowledged is treated as a failed upload, so the bootstrap
        // stays incomplete and is retried.
        if (!response.isAcknowledged()) {
            throw new RuntimeException("elasticsearch failed to acknowledge upload stored script " + script.shortString());
        }
    }
}
