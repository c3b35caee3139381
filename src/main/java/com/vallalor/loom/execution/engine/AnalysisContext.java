/*
 * Holds the settings that say how a run's results are analyzed, so they can be passed around as
 * one value. The constructor is the only place they are set; every field is final and each getter
 * returns the stored reference unchanged.
 */
package com.vallalor.loom.execution.engine;

import com.vallalor.loom.lang.api.columnordering.ColumnOrderingPolicy;
import com.vallalor.loom.lang.interactionOps.InteractionFilter;
import com.vallalor.loom.lang.interactionOps.InteractionSort;
import com.vallalor.loom.vizportal.VizportalAdaptor;

import java.util.List;
import java.util.Set;

/**
 * How a run's results are to be analyzed: the column order, the analyzers to create, the filter,
 * brushing filter and sorts of the rows returned, and the columns to leave out. Any part may be null.
 */
public class AnalysisContext {
    private final ColumnOrderingPolicy columnOrderingPolicy;
    /**
     * Makes the analyzers for an output endpoint; CompositeAnalyzerCreator is one such creator,
     * which merges several creators under string keys.
     */
    private final LoomEngine.AnalyzerCreator analyzerCreator;
    private final InteractionFilter filter;
    /**
     * Kept apart from filter, so the two filters can be given and read separately.
     */
    private final InteractionFilter brushingFilter;
    private final List<InteractionSort> sortList;
    /**
     * Columns named here by string are meant to be left out of the analysis.
     */
    private final Set<String> columnsToSkip;
    private final VizportalAdaptor vizportalAdaptor;

    /**
     * No argument is checked or copied, so a caller that later changes sortList or columnsToSkip
     * changes what this context returns.
     */
    public AnalysisContext(ColumnOrderingPolicy columnOrderingPolicy, LoomEngine.AnalyzerCreator analyzerCreator,
                           InteractionFilter filter, InteractionFilter brushingFilter, List<InteractionSort> sortList,
                           Set<String> columnsToSkip, VizportalAdaptor vizportalAdaptor) {
        this.columnOrderingPolicy = columnOrderingPolicy;
        this.analyzerCreator = analyzerCreator;
        this.filter = filter;
        this.brushingFilter = brushingFilter;
        this.sortList = sortList;
        this.columnsToSkip = columnsToSkip;
        this.vizportalAdaptor = vizportalAdaptor;
    }

    public ColumnOrderingPolicy getColumnOrderingPolicy() {
        return columnOrderingPolicy;
    }

    public LoomEngine.AnalyzerCreator getAnalyzerCreator() {
        return analyzerCreator;
    }

    public InteractionFilter getFilter() {
        return filter;
    }

    public InteractionFilter getBrushingFilter() {
        return brushingFilter;
    }

    public List<InteractionSort> getSortList() {
        return sortList;
    }

    public Set<String> getColumnsToSkip() {
        return columnsToSkip;
    }

    public VizportalAdaptor getVizportalAdaptor() {
        return vizportalAdaptor;
    }
}
