package com.vallalor.loom.flowEvaluation.api;

import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One step of an execution plan: the logical model of a node's output endpoint and the
 * materialization that writes it. A unit starts once all units before it are done; the root
 * unit has no endpoint and only starts the units after it.
 */
public class ExecutionUnit {
    private final String nodeHash;
    private final OutputEndpoint outputEndpoint;
    private final LogicalModel analysisModel;
    private final MaterializedEntity cachedEntity;
    private final AtomicInteger numInputs;
    private final List<ExecutionUnit> next = new ArrayList<>();

    /**
     * A unit with no materialization of its own.
     */
    public ExecutionUnit(String nodeHash, OutputEndpoint outputEndpoint, LogicalModel analysisModel, int numInputs) {
        this(nodeHash, outputEndpoint, analysisModel, null, numInputs);
    }

    public ExecutionUnit(String nodeHash, OutputEndpoint outputEndpoint, LogicalModel analysisModel,
                         MaterializedEntity cachedEntity, int numInputs) {
        this.nodeHash = nodeHash;
        this.outputEndpoint = outputEndpoint;
        this.analysisModel = analysisModel;
        this.cachedEntity = cachedEntity;
        this.numInputs = new AtomicInteger(numInputs);
    }

    /**
     * @return a root unit that starts the given units
     */
    public static ExecutionUnit createRoot(List<ExecutionUnit> firstUnits) {
        ExecutionUnit root = new ExecutionUnit(null, null, null, null, 0);
        for (ExecutionUnit firstUnit : firstUnits) {
            root.addNext(firstUnit);
        }
        return root;
    }

    public String getNodeHash() {
        return nodeHash;
    }

    /**
     * @return the endpoint whose result the unit computes; null for the root
     */
    public OutputEndpoint getOutputEndpoint() {
        return outputEndpoint;
    }

    public LogicalModel getAnalysisModel() {
        return analysisModel;
    }

    /**
     * @return the materialization the unit executes; null if it has none
     */
    public MaterializedEntity getCachedEntity() {
        return cachedEntity;
    }

    /**
     * @return the units that read this unit's result
     */
    public List<ExecutionUnit> getNext() {
        return next;
    }

    /**
     * Makes the given unit wait for this one.
     */
    public void addNext(ExecutionUnit nextUnit) {
        next.add(nextUnit);
        nextUnit.numInputs.incrementAndGet();
    }

    public boolean isRoot() {
        return outputEndpoint == null;
    }

    /**
     * Records that one of the units before this one is done.
     *
     * @return the number of units before this one that are not done yet
     */
    public int decrementNumInputs() {
        return numInputs.decrementAndGet();
    }
}
