package com.vallalor.loom.doc.serialization;

import com.fasterxml.jackson.databind.Module;

/**
 * Additional configuration for Jackson needed to use the instance of the LoomFilterProvider for object filtering.
 */
public class LoomVersionedJacksonModule extends LoomJacksonModule {
    @Override
    public void setupModule(Module.SetupContext context) {
        super.setupModule(context);
        // Inserting rather than appending gives this introspector precedence over the ones already
        // registered.
        context.insertAnnotationIntrospector(new LoomAnnotationIntrospector());
    }
}
