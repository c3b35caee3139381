package com.vallalor.loom.nativeapi.enums;

/** The kind of the active licence: an ATR chain, a fulfillment, or none. */
public enum LicenseType
{
	atrChain,
	fulfillment,
	none,
}
