package com.vallalor.voltron.request;

import com.vallalor.voltron.datastore.InvalidQueryException;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

public interface IQueryPipeline {

    /**
     * Default implementation, pipeline stages should override this if they
     * wish to be conditionally enabled.
     * @return true if the stage should be executed, false if the stage should be skipped
     */
    default boolean stageEnabled(QueryPipelineContext context) {
        return true;
    }

    /**
     * Perform work for the stage.
     */
    void execute(QueryPipelineContext context);

    /**
     * Configure this pipeline stage to execute some next stage.
     */
    void setNextStage(IQueryPipeline stage);

    /**
     * Return whatever stage is to be run after this one.
     */
    IQueryPipeline getNextStage();


    /**
     * Walks the stages starting from this one and returns the first stage
     * matching the predicate, or null if none does.
     */
    default IQueryPipeline find(Predicate<IQueryPipeline> predicate) {
        IQueryPipeline candidate = this;
        IQueryPipeline found = null;
        do {
            if (predicate.test(candidate)) {
                found = candidate;
            }

            candidate = candidate.getNextStage();

        } while (found == null && candidate != null);

        return found;
    }

    /**
     * Given an output set of pipeline stages, configure them so that
     * they are executed in the order specified.
     */
    static IQueryPipeline ofStages(IQueryPipeline ... stages) {
        IQueryPipeline prevStage = null;
        for (IQueryPipeline stage : stages) {
            if (prevStage != null) {
                prevStage.setNextStage(stage);
            }

            prevStage = getTail(stage);
        }

        if (stages.length < 1) {
            return null;
        }

        return stages[0];
    }





    /**
     * Finds the final stage in a pipeline; throws if a stage is reached twice.
     */
    static IQueryPipeline getTail(IQueryPipeline pipeline) {
        IQueryPipeline potentialTail = pipeline;
        Set<IQueryPipeline> visited = new HashSet<>();
        visited.add(potentialTail);

        while (potentialTail.getNextStage() != null) {
            potentialTail = potentialTail.getNextStage();

            if (visited.contains(potentialTail)) {
                throw new InvalidQueryException("Cycle detected in IQueryPipeline; " + potentialTail.getClass().getSimpleName() + " found twice.");
            }
            visited.add(potentialTail);
        }

        return potentialTail;
    }


}
