/*
 * Maps a match-values call onto gRPC. SemanticsModels.batches splits the values using BATCH_SIZE,
 * and every batch becomes its own request naming the same field concept uri. The replies are
 * handed back keyed by the request that produced them, and their matches are flattened into one
 * API list of value, value concept uri and score.
 */
package com.vallalor.semantics.service.local.models.requests.matchService;

import com.vallalor.semantics.MatchServiceOuterClass;
import com.vallalor.semantics.api.contract.matchService.MatchValuesRequest;
import com.vallalor.semantics.api.contract.matchService.MatchValuesResponse;
import com.vallalor.semantics.api.contract.matchService.ValueMatch;
import com.vallalor.semantics.service.local.models.SemanticsModels;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Matching values to value concepts: the values go in batches, sent side by side, and the
 * batches' matches are joined.
 */
public final class MatchValuesModel {

    /**
     * The batch size passed to SemanticsModels.batches when the values are split into requests.
     */
    private static final int BATCH_SIZE = 1000;

    private MatchValuesModel() {
    }

    public static List<MatchServiceOuterClass.MatchValuesRequest> toGrpcMatchValuesRequestList(MatchValuesRequest request) {
        return SemanticsModels.batches(request.values, BATCH_SIZE).stream()
                .map(batch -> MatchServiceOuterClass.MatchValuesRequest.newBuilder()
                        .setFieldConceptUri(request.fieldConceptUri)
                        .addAllValues(batch.stream().map(SemanticsModels::toGrpcValue).collect(Collectors.toList()))
                        .build())
                .collect(Collectors.toList());
    }

    /**
     * Only the map's values are read; the request keys are ignored. The order of the joined
     * matches follows the map's iteration over its values, so it follows the batch order only if
     * the caller's map keeps it.
     */
    public static MatchValuesResponse toApiMatchValuesResponse(
            Map<MatchServiceOuterClass.MatchValuesRequest, MatchServiceOuterClass.MatchValuesResponse> responses) {
        return new MatchValuesResponse(responses.values().stream()
                .flatMap(response -> response.getValueMatchesList().stream())
                .map(match -> new ValueMatch(SemanticsModels.toApiValue(match.getValue()), match.getValueConceptUri(), match.getScore()))
                .collect(Collectors.toList()));
    }
}
