/*
 * Builds a BaseTableContext, choosing between a plain context and a ForkingContext from Spring
 * properties. When the subprocess flag is true, the limit and timeout properties are copied into
 * the forking context's configuration before it is returned, but only if they are present. A
 * property that is absent leaves that configuration value as it was.
 */
package com.vallalor.flowprovider.spring;

import com.google.common.base.Preconditions;
import com.vallalor.modules.customsql.basetable.BaseTableContext;
import com.vallalor.modules.customsql.basetable.ForkingContext;

import java.time.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.PropertyResolver;
import org.springframework.stereotype.Component;

@Component
public class BaseTableContextFactory {

    public static final String FORKING_CONTEXT_FLAG = "metadata.flowProvider.customSql.subprocess";
    public static final String FORKING_CONTEXT_LIMIT = "metadata.flowProvider.customSql.limit";
    public static final String FORKING_CONTEXT_TIMEOUT = "metadata.flowProvider.customSql.timeout";

    private static final Logger LOGGER = LoggerFactory.getLogger(BaseTableContextFactory.class);

    private final PropertyResolver propertyResolver;

    public BaseTableContextFactory(PropertyResolver propertyResolver) {
        Preconditions.checkNotNull(propertyResolver);
        this.propertyResolver = propertyResolver;
    }

    /**
     * Reads the properties again on every call, so each call returns a new context that reflects
     * the current settings.
     */
    public BaseTableContext getBaseTableContext() {
        if (useForkingContext()) {
            ForkingContext forkingContext = new ForkingContext();
            updateForkingConfiguration(forkingContext);
            return forkingContext;
        }

        return new BaseTableContext();
    }

    private boolean useForkingContext() {
        // A missing flag yields the Boolean.FALSE default, so forking is off unless the property
        // is set to true.
        return propertyResolver.getProperty(FORKING_CONTEXT_FLAG, Boolean.class, Boolean.FALSE);
    }

    private void updateForkingConfiguration(ForkingContext forkingContext) {
        Integer limit = propertyResolver.getProperty(FORKING_CONTEXT_LIMIT, Integer.class);
        if (limit != null) {
            forkingContext.getConfiguration().setLimit(limit);
        }

        Duration timeout = propertyResolver.getProperty(FORKING_CONTEXT_TIMEOUT, Duration.class);
        if (timeout != null) {
            forkingContext.getConfiguration().setTimeout(timeout);
        }
    }
}
