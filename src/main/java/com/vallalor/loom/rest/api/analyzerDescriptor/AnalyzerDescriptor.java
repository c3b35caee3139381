/*
 * Defines the polymorphic JSON contract for analyzer descriptors. A request body names a subtype
 * in its "name" property, and Jackson resolves that id against the list below, creates the
 * matching class and fills its fields. The engine then calls getAnalyzerCreator to turn the
 * descriptor into a LoomEngine.AnalyzerCreator. A descriptor class needs an id here before Jackson
 * can read it through this interface.
 */
package com.vallalor.loom.rest.api.analyzerDescriptor;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.vallalor.loom.execution.engine.LoomEngine;

/**
 * The type id is carried as an ordinary property called "name", and by default an unknown id makes
 * deserialization fail. For example, {"name":"binV2AnalyzerDescriptor","fieldId":...} yields a
 * BinV2AnalyzerDescriptor.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "name")
@JsonSubTypes({
        @JsonSubTypes.Type(value = BinAnalyzerDescriptor.class, name = "binAnalyzerDescriptor"),
        @JsonSubTypes.Type(value = AutoDateParseAnalyzerDescriptor.class, name = "autoDateParseAnalyzerDescriptor"),
        @JsonSubTypes.Type(value = AutoSplitAnalyzerDescriptor.class, name = "autoSplitAnalyzerDescriptor"),
        @JsonSubTypes.Type(value = CustomSplitAnalyzerDescriptor.class, name = "customSplitAnalyzerDescriptor"),
        @JsonSubTypes.Type(value = FuzzyClusteringAnalyzerDescriptor.class, name = "fuzzyClusteringAnalyzerDescriptor"),
        @JsonSubTypes.Type(value = NewRowsAnalyzerDescriptor.class, name = "newRowsAnalyzerDescriptor"),
        @JsonSubTypes.Type(value = MinMaxColumnAnalyzerDescriptor.class, name = "minMaxColumnAnalyzerDescriptor"),
        @JsonSubTypes.Type(value = SemanticRoleFilterAnalyzerDescriptor.class, name = "semanticRoleFilterAnalyzerDescriptor"),
        @JsonSubTypes.Type(value = SemanticRolePublisherAnalyzerDescriptor.class, name = "semanticRolePublisherAnalyzerDescriptor"),
        @JsonSubTypes.Type(value = SuggestionAnalyzerDescriptor.class, name = "suggestionAnalyzerDescriptor"),
        @JsonSubTypes.Type(value = JoinSummaryAnalyzerDescriptor.class, name = "joinSummaryAnalyzerDescriptor"),
        @JsonSubTypes.Type(value = DistinctValueListAnalyzerDescriptorV2.class, name = "distinctValueListAnalyzerDescriptorV2"),
        @JsonSubTypes.Type(value = JoinConditionAnalyzerDescriptor.class, name = "joinRightConditionAnalyzerDescriptor"),
        @JsonSubTypes.Type(value = JoinConditionAnalyzerDescriptor.class, name = "joinLeftConditionAnalyzerDescriptor"),
        @JsonSubTypes.Type(value = MultiRowCalcAnalyzerDescriptor.class, name = "fixedLODCalcAnalyzerDescriptor"),
        @JsonSubTypes.Type(value = SimpleResultAnalyzerDescriptor.class, name = "simpleResultAnalyzerDescriptor"),
        @JsonSubTypes.Type(value = RankCalcAnalyzerDescriptor.class, name = "rankCalcAnalyzerDescriptor"),
        @JsonSubTypes.Type(value = TileCalcAnalyzerDescriptor.class, name = "tileCalcAnalyzerDescriptor"),
        @JsonSubTypes.Type(value = TotalRowCountAnalyzerDescriptor.class, name = "totalRowCountAnalyzerDescriptor"),
        @JsonSubTypes.Type(value = BinV2AnalyzerDescriptor.class, name = "binV2AnalyzerDescriptor")
})
public interface AnalyzerDescriptor {
    // Implementations build the creator from their deserialized fields. One returns null when its
    // context is absent, and one returns a cached instance on repeated calls.
    LoomEngine.AnalyzerCreator getAnalyzerCreator();
}
