/*
 * Declares a private logger in the SnapshotHackRepositoryKt multifile facade.
 */
@file:JvmName("SnapshotHackRepositoryKt")
@file:JvmMultifileClass

package com.vallalor.metrics.gateway.dal.dynamo.repositories

import mu.KotlinLogging

private val logger = KotlinLogging.logger {}
