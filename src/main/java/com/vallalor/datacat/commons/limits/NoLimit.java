package com.vallalor.datacat.commons.limits;

import com.vallalor.cms.metrics.IExecutionLimit;

/**
 * An execution limit that is never reached.
 */
public class NoLimit implements IExecutionLimit {
    /**
     * Always false, so work checking this limit runs to completion.
     */
    @Override
    public boolean isLimitReached() {
        return false;
    }
}
