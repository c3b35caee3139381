/*
 * Implements the instrumentation provider with meter and sample methods that discard every name
 * and value, recording nothing.
 */
package com.vallalor.cms.metrics.util;

import com.vallalor.cms.metrics.IInstrumentationProvider;

public class NoOpInstrumentationProvider implements IInstrumentationProvider {
    @Override
    public void meter(String name, long value) {
        // no-op
    }

    @Override
    public void sample(String name, long value) {
        // no-op
    }
}
