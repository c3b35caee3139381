/*
 * Keeps a short history of probe results for each service check and turns those histories into a
 * JSON health report with an HTTP status. pingDependencies calls every check's ping, appends the
 * outcome to that check's queue and collects failures in a list that
 * getRecordedDependencyErrorStatus drains. healthcheck and ready both build a ServiceStatus from
 * the newest entry of each queue, then serialize it. The constructor pings once before returning,
 * so each queue already holds an entry when a report is built; reports only go stale if
 * pingDependencies is not called again within the expiry window.
 */
package com.vallalor.voltron.health;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.ImmutablePair;

/**
 * Class to do the dirty work of recording and analyzing results of service checks
 * Use the Builder class for construction
 */
public class HealthScheduler {

    /**
     * Each pair links a check to its own history, ordered oldest first and newest last;
     * pingDependencies writes these queues and makeStatus reads them.
     */
    private List<ImmutablePair<IServiceCheck, LimitedStatusQueue>> dependencies;
    private boolean m_formatStatus;
    private boolean m_limitSuccessProbes;
    private int m_probeExpireTimeSeconds;
    /**
     * Failures pile up here across pings until getRecordedDependencyErrorStatus copies and empties
     * the list; it is synchronized because pinging and draining may run on different threads.
     */
    private List<ErrorStatus> recordedDependencyStatus = Collections.synchronizedList(new ArrayList<>());
    private Instant m_startupTime;

    private enum State {
        UP,
        DOWN
    }

    public static class Builder {

        private List<IServiceCheck> dependencies;
        private boolean formatStatus;
        private boolean limitSuccessProbes;
        private int maxProbeQueueSize;
        private Integer probeExpireTimeSeconds;

        public Builder() {
            dependencies = new ArrayList<>();
            formatStatus = true;
            limitSuccessProbes = false;
            // Defaults are a history of 12 distinct entries per check, a 10-second expiry,
            // pretty-printed output and full histories in reports.
            maxProbeQueueSize = 12;
            probeExpireTimeSeconds = 10;
        }

        public HealthScheduler build() {
            return new HealthScheduler(
                    dependencies,
                    formatStatus,
                    limitSuccessProbes,
                    maxProbeQueueSize,
                    probeExpireTimeSeconds
            );
        }

        public Builder withServiceCheck(IServiceCheck serviceCheck) {
            dependencies.add(serviceCheck);
            return this;
        }

        public Builder withFormatStatus(boolean formatStatus) {
            this.formatStatus = formatStatus;
            return this;
        }

        public Builder withLimitSuccessProbes(boolean limitSuccessProbes) {
            this.limitSuccessProbes = limitSuccessProbes;
            return this;
        }

        public Builder withMaxProbeQueueSize(int maxProbeQueueSize) {
            this.maxProbeQueueSize = maxProbeQueueSize;
            return this;
        }

        public Builder withProbeExpireTimeSeconds(int probeExpireTimeSeconds) {
            this.probeExpireTimeSeconds = probeExpireTimeSeconds;
            return this;
        }
    }

    /**
     * The history limit should be at least one, because ServiceStatus reads the last element of
     * each queue.
     */
    private HealthScheduler(List<IServiceCheck> dependencies, boolean formatStatus, boolean limitSuccessProbes, int maxProbeQueueSize, int probeExpireTimeSeconds) {
        m_startupTime = Instant.now();

        // create dependencies list with linked list of probe history
        this.dependencies =
                dependencies
                        .stream()
                        .map(
                                dependency -> new ImmutablePair<>(dependency,
                                        new LimitedStatusQueue(maxProbeQueueSize)
                                )
                        )
                        .collect(Collectors.toList())
        ;
        m_formatStatus = formatStatus;
        m_limitSuccessProbes = limitSuccessProbes;
        m_probeExpireTimeSeconds = probeExpireTimeSeconds;
        // This first ping fills every queue, since an empty queue always accepts the new status.
        pingDependencies();
    }

    public HealthStatus healthcheck() {
        return makeStatus(true);
    }

    public HealthStatus ready() {
        return makeStatus(false);
    }

    /**
     * With health set to true the reported state is forced to UP after errors are gathered, so a
     * liveness check passes while readiness (false) reflects the dependencies.
     */
    private HealthStatus makeStatus(boolean health) {
        ServiceStatus status = new ServiceStatus(
                health,
                m_startupTime,
                dependencies.stream()
                        .map(
                                dependency -> new ImmutablePair<>(
                                        dependency.getLeft().getName(),
                                        dependency.getRight().toArray(new Status[0])
                                )
                        )
                        .collect(Collectors.toList())
        );
        return new HealthStatus(
                status.state == State.UP ? HttpStatus.OK : HttpStatus.SERVICE_UNAVAILABLE,
                statusJson(status)
        );
    }

    /**
     * Json serialized status
     * returns pretty-printed json if configured
     */
    private String statusJson(ServiceStatus status) {
        try {
            // JavaTimeModule lets Jackson write Instant fields, and turning off
            // WRITE_DATES_AS_TIMESTAMPS writes them as ISO-8601 text instead of numbers.
            ObjectMapper objMapper = new ObjectMapper();
            JavaTimeModule module = new JavaTimeModule();
            objMapper.registerModule(module);
            objMapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
            if (m_formatStatus) {
                return objMapper.writerWithDefaultPrettyPrinter().writeValueAsString(status);
            }

            return objMapper.writeValueAsString(status);
        } catch (Exception e) {
            // Checked Jackson errors are rethrown unchecked so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    public void pingDependencies() {
        for (ImmutablePair<IServiceCheck, LimitedStatusQueue> dependency : dependencies) {
            Status status;
            try {
                dependency.getLeft().ping();
                status = new Status();
            } catch (Exception e) {
                // A failure is stored under the exception message; a null message becomes an empty
                // string in Status but stays null in ErrorStatus.
                status = new Status(HealthScheduler.State.DOWN, e.getMessage());
                ErrorStatus errorStatus = new ErrorStatus(dependency.getLeft().getName(), HttpStatus.SERVICE_UNAVAILABLE, e.getMessage());
                recordedDependencyStatus.add(errorStatus);
            }
            // The queue may reject this status when it matches the newest entry, refreshing that
            // entry's times instead.
            dependency.getRight().add(status);
        }
    }

    public List<ErrorStatus> getRecordedDependencyErrorStatus() {
        // Returns a snapshot and resets the list, so each recorded failure is returned once.
        List<ErrorStatus> errorStatuses = new ArrayList<>(recordedDependencyStatus);
        recordedDependencyStatus.clear();
        return errorStatuses;
    }

    /**
     * Helper class to set up the statuses structure for proper dump to JSON
     * fields are public so they get serialized
     */
    private class ServiceStatus {

        ServiceStatus(boolean health, Instant startupTime, List<ImmutablePair<String, Status[]>> statuses) {
            this.startupTime = startupTime;
            state = State.UP;
            for (ImmutablePair<String, Status[]> status : statuses) {
                // The last array element is the newest probe.
                Status lastProbe = status.getRight()[status.getRight().length - 1];
                // A check counts as down if its newest probe failed or has expired; for example,
                // with a 10-second expiry and a last matching probe at time t, any report made at
                // t+10 or later sees it as down.
                if (lastProbe.state == State.DOWN
                        || lastProbe.expirationTime.compareTo(Instant.now()) <= 0) {
                    state = State.DOWN;
                    dependencyErrors.add(
                            "Service:" + status.getLeft() + ",Error:" + lastProbe.probeResult);
                }
                Status[] dependencieStatus;
                // state builds up across the loop, so once one check is down, every later check in
                // the list shows its full history even when only successful probes are limited.
                if (m_limitSuccessProbes && state == State.UP) {
                    dependencieStatus = Arrays.asList(lastProbe).toArray(new Status[0]);
                } else {
                    // Reversing the list view reverses the copied array in place, giving
                    // newest-first order in the output.
                    List<Status> x = Arrays.asList(status.getRight());
                    Collections.reverse(x);
                    dependencieStatus = x.toArray(new Status[0]);
                }
                dependencies.add(new ImmutablePair<>(status.getLeft(), dependencieStatus));
            }
            // the health check always reports up, dependency details are still included
            if (health) {
                state = State.UP;
            }
        }

        /**
         * Public fields are what Jackson serializes into the report.
         */
        public State state;
        public Instant statusTime = Instant.now();
        public Instant startupTime;
        public List<ImmutablePair<String, Status[]>> dependencies = new ArrayList<>();
        public List<String> dependencyErrors = new ArrayList<>();
    }

    /**
     * Helper class to keep track of only the latest distinct status to avoid storing a lot of records
     */
    private class LimitedStatusQueue extends LinkedList<Status> {

        private int m_limit;

        private LimitedStatusQueue(int limit) {
            m_limit = limit;
        }

        /**
         * A status with the same state and result as the newest entry is dropped, and only the
         * newest entry's times are updated, so the queue holds runs rather than every probe; for
         * example UP, UP, DOWN "x", DOWN "x" leaves two entries.
         */
        @Override
        public boolean add(Status o) {
            if (size() > 0) {
                Status cs = getLast();
                if (cs.equalWithRecord(o)) {
                    return false;
                }
            }
            super.add(o);
            // remove takes from the head, so the oldest runs are discarded first when the limit is
            // passed.
            while (size() > m_limit) {
                super.remove();
            }
            return true;
        }
    }

    /**
     * Helper class to save status record info
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private class Status {

        Status(State state, String probeResult) {
            this.state = state;
            // Null results become empty strings so the compareTo in equalWithRecord cannot hit
            // null.
            this.probeResult = probeResult == null ? "" : probeResult;
        }

        Status() {
            this(State.UP, "");
        }

        public State state;
        public Instant firstProbeTime = Instant.now();
        public Instant lastProbeTime = Instant.now();
        /**
         * Field order matters: expiration uses lastProbeTime set just above and the enclosing
         * scheduler's expiry seconds.
         */
        public Instant expirationTime = lastProbeTime.plusSeconds(m_probeExpireTimeSeconds);
        public String probeResult;

        /**
         * Besides comparing, a match extends this record's lastProbeTime and expiration to now,
         * which keeps a steady dependency from expiring.
         */
        private boolean equalWithRecord(Status other) {
            if (this.state == other.state
                    && this.probeResult.compareTo(other.probeResult) == 0) {
                this.lastProbeTime = Instant.now();
                this.expirationTime = lastProbeTime.plusSeconds(m_probeExpireTimeSeconds);
                return true;
            } else {
                return false;
            }
        }
    }
}
