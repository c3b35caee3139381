package com.vallalor.loom.analyzers.providerHelpers;

/**
 * A combiner to combine SpatialDomainCountProvider results
 */
public class SpatialResultsCombiner extends ResultsCombiner<SpatialDomainCountProvider> {

	/**
	 * @param columnName
	 * 		The column containing the domain we want to group by (dimension)
	 */
	public SpatialResultsCombiner(String columnName) {
		// Only the column name is taken; unlike the date-time combiners, there is no batch size or
		// sort-direction argument.
		super(columnName);	
	}
	
	@Override
	public SpatialDomainCountProvider combineAndClear(SpatialDomainCountProvider domain1Provider,
			SpatialDomainCountProvider domain2Provider) {
		throw new RuntimeException(this.getClass() + "::combineAndClear: not implemented");
	}
	
	/**
	 * Creates an empty DomainCountProvider
	 *
	 * @return
	 *      An empty SpatialDomainCountProvider that can merge with this combiner
	 */
	@Override
	public SpatialDomainCountProvider createDomainCountProvider() {
		// A new empty provider is returned on every call, so each partition starts from its own
		// instance.
		return new SpatialDomainCountProvider();
	}

	@Override
	protected void updateBuffers(SpatialDomainCountProvider retVal) {
		throw new RuntimeException(this.getClass() + "::updateBuffers: not implemented");
	}

}
