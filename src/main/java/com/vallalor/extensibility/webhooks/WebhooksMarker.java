package com.vallalor.extensibility.webhooks;

/**
 * Simple marker class for package scans.
 */
public class WebhooksMarker {}
