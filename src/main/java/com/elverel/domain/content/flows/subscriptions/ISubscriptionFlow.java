package com.elverel.domain.content.flows.subscriptions;

/**
 * A subscription to the runs of a flow.
 */
public interface ISubscriptionFlow {
    /**
     * The file that an output of the run is attached to the subscription's e-mail as.
     */
    enum AttachedOutputFormat {
        CSV,
        EXCEL
    }
}
