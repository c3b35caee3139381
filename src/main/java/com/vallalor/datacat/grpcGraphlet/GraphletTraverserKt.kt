/*
 * Helpers that wrap an iterator as an ordered, sequential-by-default Java stream and tell whether
 * a graphlet response carries node content.
 */
@file:JvmName("GraphletTraverserKt")

package com.vallalor.datacat.grpcGraphlet

import com.vallalor.datacat.graphletprovider.v2.ContentNode
import com.vallalor.datacat.graphletprovider.v2.GetGraphletResponse
import java.util.Spliterator
import java.util.Spliterators
import java.util.stream.Stream
import java.util.stream.StreamSupport

internal fun <T> Iterator<T>.asStream(parallel: Boolean = false): Stream<T> =
        StreamSupport.stream(Spliterators.spliteratorUnknownSize(this, Spliterator.ORDERED), parallel)

/**
 * Only content equal to ContentNode's default instance counts as no node, so edge-only responses
 * are skipped.
 */
internal val GetGraphletResponse.hasNode: Boolean
    get() = !(content == ContentNode.getDefaultInstance())
