package com.vallalor.loom.nativeapi.enums;

/** The kind of entity a slow metadata search looks for. */
public enum EntityType
{
	schemaEntity,
	tableEntity,
}
