/*
 * Static entry point that builds a new QueryResolverImpl on every call, with no caching.
 */
package com.vallalor.datacomposition.queryresolution.api.resolution;

import com.vallalor.datacomposition.queryresolution.resolution.QueryResolverImpl;

public interface QueryResolverFactory {
	
	public static QueryResolver getInstance() {
		return new QueryResolverImpl();
	}

}
