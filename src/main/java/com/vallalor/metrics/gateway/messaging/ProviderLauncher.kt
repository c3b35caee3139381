package com.vallalor.metrics.gateway.messaging

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import mu.KLogger
import mu.KotlinLogging
import org.springframework.boot.ApplicationArguments
import org.springframework.boot.ApplicationRunner
import org.springframework.context.annotation.Profile
import org.springframework.stereotype.Component

private val logger: KLogger = KotlinLogging.logger {}

/**
 * Launches all defined [MessageProvider] beans. This ensures that [MessageProvider.connect] is invoked
 * exactly once per provider after the application context has initialized, and in declared order.
 */
@Component
@Profile("!tsm")
class ProviderLauncher(private val providers: List<MessageProvider>) : ApplicationRunner {

    private var jobs: MutableList<Job> = mutableListOf()

    /**
     * Run the launcher. Implemented by [ApplicationRunner].
     *
     * @param args capture the args that were passed to the application. Implemented by [ApplicationRunner].
     */
    override fun run(args: ApplicationArguments?) {
        // Providers are connected in list order, and each returned job is kept in that order so
        // stop cancels them the same way.
        providers.forEach {
            logger.debug { "Running provider '${it::class.simpleName}'" }
            jobs.add(it.connect())
        }
    }

    /**
     * Determine whether the launcher is running
     */
    fun isRunning(): Boolean {
        // True once run has been called and until stop. The jobs' own states are not checked, so
        // finished jobs still count as running.
        return !jobs.isNullOrEmpty()
    }

    /**
     * Stop all jobs started during the launcher
     */
    suspend fun stop() {
        // Each job is cancelled and awaited in turn. Clearing afterwards makes isRunning report
        // false.
        jobs.forEach { it.cancelAndJoin() }
        jobs.clear()
    }
}
