/*
 * Decides from a namespace string whether snapshotting applies: it does for one exact namespace or
 * for any namespace starting with the prefix.
 */
package com.vallalor.metrics.gateway.utils

const val ALPO_DEV_NAME_SPACE = "us-west-2a-d76ee955-ccc7-4333-ab3b-25ad2f8b1aa8"
const val EXT_PREFIX = "tableau-server"
const val SNAPSHOT_TIMESTAMP = "SnapshotTimestamp"

/**
 * Infix or does not short-circuit, so both checks always run.
 */
fun isSnapshottingEnabled(namespace: String) = isAlpoDev(namespace) or isExt(namespace)
fun isAlpoDev(namespace: String) = namespace == ALPO_DEV_NAME_SPACE
fun isExt(namespace: String) = namespace.startsWith(prefix = EXT_PREFIX)
