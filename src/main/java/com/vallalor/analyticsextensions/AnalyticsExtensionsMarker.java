package com.vallalor.analyticsextensions;

/**
 * Marks the package Spring scans for entities.
 */
public class AnalyticsExtensionsMarker
    {}
