/*
 * Declares a private logger in the SnapshotDeltaRepositoryKt multifile facade.
 */
@file:JvmName("SnapshotDeltaRepositoryKt")
@file:JvmMultifileClass

package com.vallalor.metrics.gateway.dal.dynamo.repositories

import mu.KotlinLogging

private val logger = KotlinLogging.logger {}
