package com.vallalor.voltron.request;

public abstract class QueryPipelineStage implements IQueryPipeline {

    private IQueryPipeline next;

    /**
     * Runs this stage if it is enabled, then hands the context to the next stage.
     */
    @Override
    public void execute(QueryPipelineContext context) {
        if (stageEnabled(context)) {
            executeStage(context);
        }

        if (next != null) {
            next.execute(context);
        }
    }

    /**
     * Derived classes implement the actual work here.
     */
    protected abstract void executeStage(QueryPipelineContext context);

    /**
     * Allow composition to pick who follows this pipeline stage.
     */
    @Override
    public void setNextStage(IQueryPipeline stage) {
        next = stage;
    }

    @Override
    public IQueryPipeline getNextStage() {
        return next;
    }
}
