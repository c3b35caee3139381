/*
 * Counts stored content per registered content type. getTotalContentCounts runs one search whose
 * only job is a term aggregation on the type field, turns the buckets into a name-to-count map,
 * then walks the registered types and emits one Stats per type with a non-empty name, tagged with
 * the source and service version.
 */
package com.vallalor.voltron.stats.generators.datastore;

import com.vallalor.voltron.datastore.AggregationData;
import com.vallalor.voltron.datastore.IContentDataStore;
import com.vallalor.voltron.datastore.SearchResults;
import com.vallalor.voltron.datastore.SearchSpec;
import com.vallalor.voltron.datastore.TermAggregation;
import com.vallalor.voltron.logging.ServiceVersionReader;
import com.vallalor.voltron.stats.Stats;
import com.vallalor.voltron.types.registration.ContentType;
import com.vallalor.voltron.types.registration.IContentRegistration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Generate metrics based on content data store
 */
public class DataStoreStatsGenerator
{
    private IContentDataStore docStore;
    private IContentRegistration registration;
    private ServiceVersionReader serviceVersionReader;
    public DataStoreStatsGenerator(IContentDataStore docStore, IContentRegistration registration,
                                   ServiceVersionReader serviceVersionReader)
    {
        this.docStore = docStore;
        this.registration = registration;
        this.serviceVersionReader = serviceVersionReader;
    }

    /***
     * Generator for total content counts
     */
    public List<Stats> getTotalContentCounts()
    {
        List<Stats> stats = new ArrayList<>();
        TermAggregation termAggregation = new TermAggregation();
        // Groups stored content by its type field, with a limit of 10 passed to the aggregation.
        termAggregation.setField("type");
        termAggregation.setLimit(10);
        SearchSpec searchSpec = new SearchSpec.SearchSpecBuilder().withAggregation(termAggregation).build();
        SearchResults result = docStore.search(null, searchSpec);
        Collection<AggregationData.AggregationResult> typeAggregation = result.getAggregationData().getResults().get("type");
        // Buckets with a null value are dropped; Collectors.toMap throws IllegalStateException if
        // two buckets share a value.
        Map<String, Long> typeAggregationMap = typeAggregation.stream().filter(x -> x.getValue() != null).collect(Collectors.toMap(AggregationData.AggregationResult::getValue, AggregationData.AggregationResult::getCount));
        for(ContentType type: registration.getTypes())
        {
            String typeName = type.getName();
            // Types with a null or empty name get no Stats entry.
            if (typeName != null && !typeName.equals(""))
            {
                Stats contentTypeCountStats =  new Stats("SearchIndexContentCounts");
                contentTypeCountStats.add("source", "CRASS");
                contentTypeCountStats.add("crassServiceVersion", serviceVersionReader.getServiceVersion());
                Long count = typeAggregationMap.get(typeName);
                contentTypeCountStats.add("contentTypeName", typeName);
                // A registered type with no bucket reports 0; example: buckets doc=5 and note=2
                // with registered types doc, note and image give 5, 2 and 0.
                contentTypeCountStats.add("contentTypeCount", count == null ? 0 : count);
                stats.add(contentTypeCountStats);
            }
        }
        return stats;
    }
}
