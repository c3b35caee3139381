/*
 * Turns calculated search terms into two vertex properties: a serialized map of term metadata, and
 * one space-joined, length-capped string of the terms. A TermsCalculator is built per graphlet
 * with newCalculator and shares this component's injected collaborators. It is later handed back
 * to persist, which asks it for the per-vertex term maps and then for the vertex to write each map
 * onto.
 */
package com.vallalor.datacat.ingestor.search;

import com.google.common.reflect.TypeToken;
import com.vallalor.datacat.commons.graph.path.PathVertexCalculator;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.schema.search.TermsIndex;
import com.vallalor.datacat.commons.serialization.GraphPropertyHandler;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;
import com.vallalor.datacat.ingestor.configuration.GraphletIngestorProperties;
import com.vallalor.datacat.ingestor.graphlet.GraphletContext;
import com.elverel.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;
import java.util.StringJoiner;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class TermsPersistor {
    /**
     * Captures the full generic type Map<Long, String> through an anonymous TypeToken subclass,
     * because erasure would leave only a plain Map class without its key and value types. The
     * serializer receives this type alongside each metadata map.
     */
    static final Type TEXT_SEARCH_METADATA_COLUMN_TYPE = new TypeToken<Map<Long, String>>(){}.getType();

    private final GraphPropertyHandler propertySerializer;
    private final TermsIndex termsIndex;
    private final VertexKeyFactory vertexKeyFactory;
    private final DataCatTypeRegistry dataCatTypeRegistry;
    private final PathVertexCalculator pathVertexCalculator;
    private final GraphletIngestorProperties graphletIngestorProperties;

    @Autowired
    public TermsPersistor(GraphPropertyHandler propertySerializer,
                          TermsIndex termsIndex,
                          VertexKeyFactory vertexKeyFactory,
                          DataCatTypeRegistry dataCatTypeRegistry,
                          PathVertexCalculator pathVertexCalculator,
                          GraphletIngestorProperties graphletIngestorProperties) {
        this.propertySerializer = propertySerializer;
        this.termsIndex = termsIndex;
        this.vertexKeyFactory = vertexKeyFactory;
        this.dataCatTypeRegistry = dataCatTypeRegistry;
        this.pathVertexCalculator = pathVertexCalculator;
        this.graphletIngestorProperties = graphletIngestorProperties;
    }

    /**
     * Each call builds a fresh calculator bound to the given graphlet context, and nothing is kept
     * here between calls.
     */
    public TermsCalculator newCalculator(GraphletContext graphletContext) {
        return new TermsCalculator(propertySerializer, termsIndex, graphletContext, vertexKeyFactory,
                dataCatTypeRegistry, pathVertexCalculator, graphletIngestorProperties);
    }

    @Instrumented("microservice.datacat.graphlet-ingestor.putGraphlet.addSearchTerms")
    public void persist(TermsCalculator calculator) {
        // Only the vertices whose keys are in this map are written below.
        Map<VertexKeyFactory.VertexKey, Map<Long, String>> searchableTermsMetadata = calculator.calculate();

        // The vertex count is always logged at info level. The full key list is appended only when
        // debug logging is on, which keeps info lines short for large graphlets.
        String logLine = "Adding or updating search terms for " + searchableTermsMetadata.size() + " vertices.";
        if (LOGGER.isDebugEnabled()) {
            logLine += " Vertex keys: ";
            String keyString = String.join(",", searchableTermsMetadata.keySet().stream().map(VertexKeyFactory.VertexKey::toString).collect(Collectors.toList()));
            logLine += keyString;
        }

        LOGGER.info(logLine);

        searchableTermsMetadata.forEach((vertexKey, termsMetadata) -> {
            // Both properties are set on the same vertex from the same map, so the metadata and
            // the joined terms are rewritten together. The word order in _terms follows the
            // iteration order of the map's values.
            Vertex vertex = calculator.getVertex(vertexKey);
            vertex.property("_termsMetadata",
                    propertySerializer.serializeMapWithType(termsMetadata, TEXT_SEARCH_METADATA_COLUMN_TYPE));
            vertex.property("_terms", formTermsStream(vertexKey, termsMetadata.values()));
        });
    }

    /**
     * Joins terms with single spaces and caps each term at the single-term limit. It stops adding
     * terms once the joined text passes the total limit, where a positive value is required for
     * that limit to apply.
     */
    String formTermsStream(VertexKeyFactory.VertexKey vertexKey, Collection<String> terms) {
        StringJoiner stringJoiner = new StringJoiner(" ");
        int maxSingleTermLength = graphletIngestorProperties.getMaxSingleSearchTermLength();
        int maxTotalTermsLength = graphletIngestorProperties.getMaxTotalSearchTermsLength();
        for (String term: terms) {
            // An overlong term is cut to its first maxSingleTermLength characters rather than
            // dropped.
            if (term.length() > maxSingleTermLength) {
                stringJoiner.add(term.substring(0, maxSingleTermLength));
            } else {
                stringJoiner.add(term);
            }
            // A non-positive total limit means no limit on the joined length
            if ((maxTotalTermsLength > 0) && (stringJoiner.length() > maxTotalTermsLength)) {
                LOGGER.warn("Search terms for {} exceeded limit of {} characters, truncating.", vertexKey, maxTotalTermsLength);
                break;
            }
        }
        return stringJoiner.toString();
    }
}
