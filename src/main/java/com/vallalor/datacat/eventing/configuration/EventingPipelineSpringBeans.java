/*
 * Registers the executors and the leader elector that the cataloging pipeline runs on. Every
 * executor, and the elector's own scheduler, comes from the MonitoredExecutors qualified as
 * ingestor and is named after its qualifier constant, so a bean and its executor share one name.
 * The pipeline and response executors come from the factory's single-threaded methods. The other
 * five are leader-aware executors built around the ILeaderElector bean, which Spring creates
 * before them because those methods take it as a parameter. EventingPipelineProperties decides
 * whether that elector is Postgres-backed or a SingleLeaderElector.
 */
package com.vallalor.datacat.eventing.configuration;

import com.vallalor.cms.executors.LeaderAwareExecutor;
import com.vallalor.cms.leader.ILeaderElector;
import com.vallalor.cms.leader.SingleLeaderElector;
import com.vallalor.cms.metrics.executors.MonitoredExecutors;
import com.vallalor.datacat.commons.db.IGraphSource;
import com.vallalor.datacat.commons.db.PostgresRoutingGraphSource;
import com.vallalor.datacat.commons.launchcontrol.OnlineEnvironmentCondition;
import com.vallalor.datacat.eventing.pipeline.executor.IPipelineExecutor;
import com.vallalor.datacat.eventing.pipeline.executor.SimplePipelineExecutor;
import com.vallalor.leader.postgres.PostgresLeaderElector;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;

import javax.sql.DataSource;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;

/**
 * The base bean configurations used to configure the basics for the
 * Pipeline instance used for Data Cataloging
 */
@Configuration
@Slf4j
public class EventingPipelineSpringBeans {
    /**
     * Optional: stays null when the context has no DataSource bean. It is read only through the
     * lambda in leaderElector, which is used only when the graph source is not a
     * PostgresRoutingGraphSource.
     */
    @Autowired(required = false)
    private DataSource dataSource;

    /**
     * Used both as the name of the elector's scheduler and as the name passed to
     * PostgresLeaderElector.
     */
    private static final String LEADER_ELECTOR_NAME = "datacat-ingestor-leader-elector";

    /**
     * Qualifier names are public so other classes can ask for the matching bean. Each is also the
     * name given to the executor the factory builds for it.
     */
    public final static String PIPELINE_EXECUTOR = "ingestor-pipeline-executor";
    public final static String METADATA_UPDATE_EXECUTOR = "metadata-update-executor";
    public final static String RESPONSE_EXECUTOR = "ingestor-pipeline-response-executor";
    public final static String LAUNCH_CONTROL_MONITOR_EXECUTOR = "launch-control-monitor-executor";
    public final static String SHARED_LEADER_EXECUTOR = "ingestor-shared-leader-executor";
    public final static String MESSAGEBUS_PRODUCER_REQUEST_EXECUTOR = "ingestor-messagebus-producer-request-executor";
    public final static String EVENT_PRODUCER_REQUEST_EXECUTOR = "ingestor-event-producer-request-executor";

    /**
     * Single threaded executor for the pipeline.
     *
     * @param monitoredExecutors the factory
     * @return the pipeline executor
     */
    @Bean
    @Qualifier(PIPELINE_EXECUTOR)
    public IPipelineExecutor pipelineExecutor(@Qualifier("ingestor") final MonitoredExecutors monitoredExecutors) {
        // Wraps the scheduler from newSingledThreadedScheduler in SimplePipelineExecutor. As a
        // singleton bean method, this runs once per context.
        ScheduledExecutorService scheduledExecutor = monitoredExecutors.newSingledThreadedScheduler(PIPELINE_EXECUTOR);
        return new SimplePipelineExecutor(scheduledExecutor);
    }

    /**
     * Metadata-update executor, built the same way as the other leader-aware beans here: the same
     * factory, the shared ILeaderElector and its own name.
     */
    @Bean
    @Qualifier(METADATA_UPDATE_EXECUTOR)
    public LeaderAwareExecutor metadataUpdateExecutor(final ILeaderElector leaderElector,
                                                      @Qualifier("ingestor") final MonitoredExecutors monitoredExecutors) {
        return monitoredExecutors.newLeaderAwareExecutor(METADATA_UPDATE_EXECUTOR, 1, leaderElector);
    }

    /**
     * Shared leader aware executor.
     *
     * @param leaderElector       the leader elector
     * @param monitoredExecutors  the factory
     * @return the executor
     */
    @Bean
    @Qualifier(SHARED_LEADER_EXECUTOR)
    public LeaderAwareExecutor sharedLeaderExecutor(final ILeaderElector leaderElector,
                                                    @Qualifier("ingestor") final MonitoredExecutors monitoredExecutors) {
        return monitoredExecutors.newLeaderAwareExecutor(SHARED_LEADER_EXECUTOR, 1, leaderElector);
    }

    /**
     * Single threaded executor for pipeline responses.
     *
     * @param monitoredExecutors the factory
     * @return the executor
     */
    @Bean
    @Qualifier(RESPONSE_EXECUTOR)
    public ExecutorService responseExecutor(@Qualifier("ingestor") final MonitoredExecutors monitoredExecutors) {
        return monitoredExecutors.newSingleThreadedExecutor(RESPONSE_EXECUTOR);
    }

    /**
     * Leader aware executor used to monitor launch control
     *
     * @param leaderElector       the leader elector
     * @param monitoredExecutors  the factory
     * @return the executor
     */
    @Bean
    @Qualifier(LAUNCH_CONTROL_MONITOR_EXECUTOR)
    @Conditional(OnlineEnvironmentCondition.class)
    public LeaderAwareExecutor launchControlMonitorExecutor(final ILeaderElector leaderElector,
                                                            @Qualifier("ingestor") final MonitoredExecutors monitoredExecutors) {
        // This bean exists only when OnlineEnvironmentCondition matches; otherwise no bean with
        // this qualifier is registered.
        return monitoredExecutors.newLeaderAwareExecutor(LAUNCH_CONTROL_MONITOR_EXECUTOR, 1, leaderElector);
    }

    /**
     * This executor is used to start messagebus producers on leader
     *
     * @param leaderElector       the leader elector
     * @param monitoredExecutors  the factory
     * @return the executor
     */
    @Bean
    @Qualifier(MESSAGEBUS_PRODUCER_REQUEST_EXECUTOR)
    public LeaderAwareExecutor messageBusProducerRequestExecutor(final ILeaderElector leaderElector,
                                                                 @Qualifier("ingestor") final MonitoredExecutors monitoredExecutors) {
        return monitoredExecutors.newLeaderAwareExecutor(MESSAGEBUS_PRODUCER_REQUEST_EXECUTOR, 1, leaderElector);
    }

    /**
     * This executor is used to start event producers on leader
     *
     * @param leaderElector       the leader elector
     * @param monitoredExecutors  the factory
     * @return the executor
     */
    @Bean
    @Qualifier(EVENT_PRODUCER_REQUEST_EXECUTOR)
    public LeaderAwareExecutor eventProducerRequestExecutor(final ILeaderElector leaderElector,
                                                            @Qualifier("ingestor") final MonitoredExecutors monitoredExecutors) {
        return monitoredExecutors.newLeaderAwareExecutor(EVENT_PRODUCER_REQUEST_EXECUTOR, 1, leaderElector);
    }

    /**
     * The one elector shared by every leader-aware executor above and by LeaderElectorRegistrar.
     * The data source is wrapped in a Supplier, so no DataSource is read while this bean is built.
     */
    @Bean
    public ILeaderElector leaderElector(final IGraphSource graphSource,
                                        final EventingPipelineProperties configuration,
                                        @Qualifier("ingestor") final MonitoredExecutors monitoredExecutors) {
        Supplier<DataSource> dataSourceSupplier;

        // A PostgresRoutingGraphSource is itself a Supplier<DataSource>, so the elector draws on
        // the graph database's Postgres instance. Any other graph source falls back to the
        // autowired dataSource field.
        if (graphSource instanceof PostgresRoutingGraphSource) {
            log.info("Initializing Leader Elector with graph db postgres instance.");
            PostgresRoutingGraphSource postgresRoutingGraphSource = (PostgresRoutingGraphSource)graphSource;
            dataSourceSupplier = postgresRoutingGraphSource;
        }
        else {
            // The lambda reads the field each time it is called, so with no DataSource bean it
            // supplies null instead of failing here.
            dataSourceSupplier = () -> dataSource;
        }

        // The flag picks the elector type. The supplier and getLeaderElectionInterval are passed
        // only to PostgresLeaderElector.
        if (configuration.getUsePostgresForLeaderElector()) {
            log.info("Using Postgres leader elector.");
            // The elector gets its own scheduler from the factory, separate from every executor
            // above.
            return new PostgresLeaderElector(
                    monitoredExecutors.newSingledThreadedScheduler(LEADER_ELECTOR_NAME),
                    dataSourceSupplier,
                    LEADER_ELECTOR_NAME,
                    configuration.getLeaderElectionInterval(),
                    false);
        } else {
            log.warn("Using single leader elector.");
            return new SingleLeaderElector();
        }
    }
}
