/*
 * Wraps the threshold specs. In this code, toThresholdFeature builds it only from a non-empty
 * list.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

data class ThresholdFeature(
	val thresholds : List<ThresholdSpec>
)
