package com.vallalor.datacat.query.graphql;

/**
 * Basic implementation of an IPropertySelector that will pick all properties and
 * relations.
 */
public class SelectAll implements IPropertySelector {

	@Override
	public boolean shouldSelect(String vertexType, String propertyName) {
		// Both arguments are ignored, so every property of every vertex type is selected.
		return true;
	}
	
}
