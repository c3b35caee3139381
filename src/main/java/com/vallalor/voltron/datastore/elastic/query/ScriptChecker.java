/*
 * Checks whether a stored script id exists in Elasticsearch with a get-stored-script request. A
 * NOT_FOUND status means false; any other status error or an IOException is rethrown as a
 * RuntimeException naming the id.
 */
package com.vallalor.voltron.datastore.elastic.query;

import com.vallalor.voltron.datastore.elastic.IElasticSearchClient;

import java.io.IOException;

import org.elasticsearch.ElasticsearchStatusException;
import org.elasticsearch.action.admin.cluster.storedscripts.GetStoredScriptRequest;
import org.elasticsearch.action.admin.cluster.storedscripts.GetStoredScriptResponse;
import org.elasticsearch.rest.RestStatus;

public class ScriptChecker {
	private IElasticSearchClient esClient;
	
	public ScriptChecker(IElasticSearchClient esClient) {
		this.esClient = esClient;
	}

	public boolean doesScriptExist(String scriptId) {
		GetStoredScriptRequest getRequest = new GetStoredScriptRequest(scriptId);
		GetStoredScriptResponse getResponse;
		try {
			getResponse = esClient.getScript(getRequest);
		} catch (ElasticsearchStatusException e) {
			if (e.status() == RestStatus.NOT_FOUND) {
				return false;
			}
			throw new RuntimeException(
					String.format("elasticsearch failed to get stored script with id %s", getRequest.id()), e);
		} catch (IOException e) {
			throw new RuntimeException(
					String.format("elasticsearch failed to get stored script with id %s", getRequest.id()), e);
		}

		// A null response counts as absent, and otherwise the returned id must equal the requested
		// one, ignoring case.
		return getResponse != null && getResponse.getId().equalsIgnoreCase(scriptId);
	}
}
