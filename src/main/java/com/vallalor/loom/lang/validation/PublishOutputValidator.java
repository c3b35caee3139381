package com.vallalor.loom.lang.validation;

import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.vallalor.loom.vizportal.exceptions.VizportalAuthenticationException;
import com.vallalor.loom.vizportal.exceptions.VizportalQueryException;

/**
 * Helper to making validation decisions based on the type and content of an
 * output published to the server.
 */
public interface PublishOutputValidator<T>
{
    public boolean overwritesExistingDataSource(VizportalAdaptor vizportalAdaptor, T publishOutput)
        throws VizportalQueryException, VizportalAuthenticationException;

    /**
     * The project and name the output publishes to; null when the output has no project.
     */
    public String getPublishOutputIdentifier(T publishOutput);
}
