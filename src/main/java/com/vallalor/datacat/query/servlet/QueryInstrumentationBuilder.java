package com.vallalor.datacat.query.servlet;

import java.util.function.Supplier;

import org.springframework.stereotype.Component;

/**
 * Supplies a new QueryInstrumentation instance on each call.
 */
@Component
public class QueryInstrumentationBuilder implements Supplier<QueryInstrumentation>
{
    @Override
    public QueryInstrumentation get()
    {
        // Stateless; per-execution state is held by the context returned from beginExecution.
        return new QueryInstrumentation();
    }
}
