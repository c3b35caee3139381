/*
 * Suspending unit of work that reports success as a Boolean and describes its failure.
 */
package com.vallalor.metrics.gateway.command

interface Command {
    suspend fun execute(): Boolean

    fun errorMessage(): String
}
