/*
 * Converts content representations between version 1 and version 2 in both directions by copying
 * owners and content. Both methods are marked with @RepresentationMapping for the compatibility
 * layer.
 */
package com.vallalor.voltron.representation;

import com.vallalor.representation.compatibility.RepresentationMapping;

import org.springframework.stereotype.Component;

/**
 * Maps V1 representation of ContentRepresentation to a new V2 of ContentRepresentation and vice versa.
 *
 */
@Component
public class ContentRepresentationMappers
{
	@RepresentationMapping
	public ContentRepresentationV2 from(ContentRepresentation representation)
	{
		// Only owners and content carry over; the uri that V2 exposes stays unset on this path.
		ContentRepresentationV2 mapped = new ContentRepresentationV2();
		mapped.setOwners(representation.getOwners());
		mapped.setContent(representation.getContent());
		return mapped;
	}

	@RepresentationMapping
	public ContentRepresentation from(ContentRepresentationV2 representation)
	{
		ContentRepresentation mapped = new ContentRepresentation();
		mapped.setOwners(representation.getOwners());
		mapped.setContent(representation.getContent());
		return mapped;
	}
}
