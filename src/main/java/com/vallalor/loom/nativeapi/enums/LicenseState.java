package com.vallalor.loom.nativeapi.enums;

/** The state of the product's licence, as the native engine reports it. */
public enum LicenseState
{
	licenseOk,
	trialActive,
	graceActive,
	maintExpiredTrialOk,
	unlicensed,
}
