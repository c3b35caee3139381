/*
 * Holds a hash key, an optional range key and optional entity, covariant in T.
 */
package com.vallalor.metrics.gateway.entity

data class DynamoPrimaryKey<out T>(
  val hashKey: String,
  val rangeKey: String?,
  val entity: T?,
)
