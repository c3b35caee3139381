/*
 * Builds stored search template requests and their parameter maps. createSearchTemplateRequest
 * aims one stored template at one index alias. ParamBuilder fills a map from a pipeline context
 * through chained calls, and build hands back that same map, so callers can still add entries to
 * it. Query, script id and limit values go through Gson first and arrive as JSON literals, while
 * the filter text and the merged additional source are stored unchanged.
 */
package com.vallalor.voltron.datastore.elastic.pipeline;

import com.google.gson.Gson;
import com.vallalor.voltron.request.QueryPipelineContext;

import java.util.HashMap;
import java.util.Map;

import org.elasticsearch.action.search.SearchRequest;
import org.elasticsearch.script.ScriptType;
import org.elasticsearch.script.mustache.SearchTemplateRequest;

public class TemplateUtils {

    public static SearchTemplateRequest createSearchTemplateRequest(
            String indexAlias,
            String templateId,
            Map<String, Object> params) {
        SearchTemplateRequest request = new SearchTemplateRequest();
        request.setRequest(new SearchRequest(new String[] { indexAlias }));
        request.setScript(templateId);
        // STORED makes templateId the id of a template kept in the cluster, not inline template
        // source.
        request.setScriptType(ScriptType.STORED);
        request.setScriptParams(params);
        return request;
    }

    public static class ParamBuilder {
        private final Gson gson = new Gson();
        /**
         * A builder holds a single map, and every with call writes into it.
         */
        private Map<String, Object> params = new HashMap<>();
        private final QueryPipelineContext context;

        private ParamBuilder(QueryPipelineContext pipelineContext) {
            this.context = pipelineContext;
        }

        public static ParamBuilder from(QueryPipelineContext context) {
            return new ParamBuilder(context);
        }

        public ParamBuilder withQuery() {
            // Gson turns the query into a JSON string literal, so red car becomes "red car" with
            // the quotes and any inner quotes escaped.
            params.put("query_string", gson.toJson(context.getRequestContext().getSearch().getQuery()));
            return this;
        }

        /**
         * When addParam is false no query_string key is added at all; a null Boolean throws on
         * unboxing.
         */
        public ParamBuilder withQuery(Boolean addParam) {
            if (addParam) {
                params.put("query_string", gson.toJson(context.getRequestContext().getSearch().getQuery()));
            }
            return this;
        }

        public ParamBuilder withQuery(String query) {
            params.put("query_string", gson.toJson(query));
            return this;
        }

        public ParamBuilder withFilter(String filter) {
            // Stored as given, because callers pass text that is already JSON.
            params.put("filter_string", filter);
            return this;
        }

        public ParamBuilder withScriptId(String scriptId) {
            params.put("script_id", gson.toJson(scriptId));
            return this;
        }

        /**
         * Kept as a raw long, not JSON text.
         */
        public ParamBuilder withTimestamp(long timestamp) {
            params.put("epoch_millis", timestamp);
            return this;
        }

        public ParamBuilder withLimit() {
            // The limit is stored as JSON text, so 20 becomes the string 20.
            params.put("limit", gson.toJson(context.getRequestContext().getPaging().getLimit()));
            return this;
        }

        public ParamBuilder withLimit(int limit) {
            params.put("limit", gson.toJson(limit));
            return this;
        }

        public ParamBuilder withPaging(String value) {
            return withAdditionalParam(value);
        }

        public ParamBuilder withSort(String value) {
            return withAdditionalParam(value);
        }

        public ParamBuilder withCollapse(String value) {
            return withAdditionalParam(value);
        }

        /**
         * Fragments join in call order with a comma: paging then sort gives "from": 0, "size":
         * 10,"sort": [...]. A null fragment is skipped, so it leaves no stray comma.
         */
        public ParamBuilder withAdditionalParam(String value) {
            if(value != null) {
                params.merge("additional_source", value, (l, r) -> l + "," + r);
            }
            return this;
        }

        /**
         * Returns the live map, not a copy.
         */
        public Map<String, Object> build() {
            return params;
        }
    }
}
