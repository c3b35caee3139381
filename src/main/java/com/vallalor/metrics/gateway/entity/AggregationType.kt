/*
 * Names the aggregation kinds, with UNSPECIFIED first at ordinal 0.
 */
package com.vallalor.metrics.gateway.entity

enum class AggregationType {
  UNSPECIFIED, SUM, AVG, COUNT, COUNTD, MIN, MAX
}
