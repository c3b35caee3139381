package com.vallalor.loom.analyzers.providerHelpers;

import com.vallalor.loom.lang.api.model.providers.SpatialColumnProvider;
import com.vallalor.loom.lang.api.model.types.Spatial;

/**
 * Domain counts over a spatial column.
 */
public class SpatialDomainCountProvider extends ObjectDomainCountProvider<Spatial, SpatialColumnProvider> {
}
