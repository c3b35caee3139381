/*
 * Serves an admin status endpoint that reports the configured Elasticsearch connection and the
 * state of the content search index. After the host check passes, it copies host, port, user and
 * scheme from config. It then makes three calls through the shared client: listing indices for the
 * search index name, reading aliases for its alias, and reading mappings of the current versioned
 * index. The collected data is returned as one representation object.
 */
package com.vallalor.voltron.health;

import com.vallalor.voltron.config.AppConfig;
import com.vallalor.voltron.datastore.elastic.index.CatIndicesRequest;
import com.vallalor.voltron.datastore.elastic.index.ContentIndexSettings;
import com.vallalor.voltron.representation.ElasticStatusRepresentation;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.elasticsearch.action.admin.indices.alias.get.GetAliasesRequest;
import org.elasticsearch.client.GetAliasesResponse;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.RestHighLevelClient;
import org.elasticsearch.client.indices.GetMappingsRequest;
import org.elasticsearch.client.indices.GetMappingsResponse;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value="/admin/es")
public class ElasticSearchResource {
    private final AppConfig config;
    private final RestHighLevelClient elasticRestClient;
    private final HostCheck hostCheck;

    public ElasticSearchResource(AppConfig config, RestHighLevelClient elasticRestClient, HostCheck hostCheck) {
        this.config = config;
        this.elasticRestClient = elasticRestClient;
        this.hostCheck = hostCheck;
    }
    
    @RequestMapping(value="/status", method=RequestMethod.GET)
    public ResponseEntity<ElasticStatusRepresentation> status(HttpServletRequest request) throws IOException {
        // The host check runs before any Elasticsearch call, so a rejected caller gets 401 with no
        // body and causes no cluster traffic.
        if (!hostCheck.isRemoteCheckEnabledOrLocalhost(request)) {
            return new ResponseEntity<ElasticStatusRepresentation>(org.springframework.http.HttpStatus.UNAUTHORIZED);
        }

        ElasticStatusRepresentation esStatus = new ElasticStatusRepresentation();

        esStatus.setHost(config.getElasticHost());
        esStatus.setPort(config.getElasticPort());
        esStatus.setUser(config.getOpensearchUser());
        esStatus.setScheme(config.getElasticScheme());

        // The mapping version the code expects, reported next to the cluster's actual indices and
        // aliases so the two can be compared.
        esStatus.setCurrentMappingsVersion(ContentIndexSettings.INSTANCE.searchIndexVersion.getVersion());
        esStatus.setExistingIndicesMetadata(new CatIndicesRequest(elasticRestClient, ContentIndexSettings.INSTANCE.searchIndexName).send());
        esStatus.setAliasesMetadata(getAliasedIndices().getAliases());
        // Any IOException from these calls is not caught here and propagates out of the handler.
        esStatus.setCurrentIndexMappings(getCurrentIndexMappings().mappings());

        return ResponseEntity.ok(esStatus);
    }

    /**
     * Looks up which indices currently carry the search index alias.
     */
    private GetAliasesResponse getAliasedIndices() throws IOException {
        GetAliasesRequest getAliasesRequest = new GetAliasesRequest()
                .aliases(ContentIndexSettings.INSTANCE.searchIndexName.alias());
        return elasticRestClient.indices().getAlias(getAliasesRequest, RequestOptions.DEFAULT);
    }

    private GetMappingsResponse getCurrentIndexMappings() throws IOException {
        // Asks for the mappings of the index named for the current version, with default settings
        // included in the response.
        GetMappingsRequest getMappingsRequest = new GetMappingsRequest()
                .indices(ContentIndexSettings.INSTANCE.searchIndexName.versioned(ContentIndexSettings.INSTANCE.searchIndexVersion))
                .includeDefaults(true);
        return elasticRestClient.indices().getMapping(getMappingsRequest, RequestOptions.DEFAULT);
    }
}
