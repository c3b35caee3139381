/*
 * Registers every ILeaderObserver bean in the context with the shared ILeaderElector at
 * construction time. Unless configured to wait, it then starts the elector. Starting comes after
 * the loop, so each observer is registered before the elector starts.
 */
package com.vallalor.datacat.eventing.configuration;

import com.vallalor.cms.leader.ILeaderElector;
import com.vallalor.cms.leader.ILeaderObserver;

import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Take the list of ILeaderObservers provided, register them with the ILeaderElector.
 */
@Component
@Slf4j
public class LeaderElectorRegistrar {
    final private ILeaderElector leaderElector;

    @Autowired
    public LeaderElectorRegistrar(
            final ILeaderElector leaderElector,
            final List<ILeaderObserver> leaderObserverList,
            final EventingPipelineProperties eventingPipelineProperties) {
        this.leaderElector = leaderElector;
        for (ILeaderObserver leaderObserver : leaderObserverList) {
            log.info("Registering leader observer {}", leaderObserver.getClass().getName());
            leaderElector.register(leaderObserver);
        }

        // When waitForExplicitLeaderElectorStart is true, the elector stays stopped until a caller
        // invokes startLeaderElector.
        if (!eventingPipelineProperties.getWaitForExplicitLeaderElectorStart()){
            startLeaderElector();
        }
    }

    /**
     * Start the leader elector.
     **/
    public void startLeaderElector() {
        log.info("Start leader elector {}", leaderElector.getClass().getName());
        // Delegates straight to the elector; when the flag is false, the constructor has already
        // called this once.
        leaderElector.startElector();
    }

    /**
     * Tells the leader elector to stop.
     */
    public void stopLeaderElector() {
        log.info("Stop leader elector {}", leaderElector.getClass().getName());
        leaderElector.stopElector();
    }
}
