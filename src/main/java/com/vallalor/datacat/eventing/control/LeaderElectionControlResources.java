/*
 * Reports over GET /control/leader/status whether this instance holds leadership, as a JSON object
 * built from the shared ILeaderElector.
 */
package com.vallalor.datacat.eventing.control;

import com.vallalor.cms.leader.ILeaderElector;

import lombok.Data;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/control/leader")
public class LeaderElectionControlResources {
    private final ILeaderElector leaderElector;

    @Autowired
    public LeaderElectionControlResources(final ILeaderElector leaderElector){
        this.leaderElector = leaderElector;
    }

    @RequestMapping(value = "/status", method = RequestMethod.GET, produces = {"application/json;charset=UTF-8"})
    @ResponseBody
    public LeaderStatus getStatus() {
        return new LeaderStatus();
    }

    /**
     * Non-static inner class, so its constructor can read the outer leaderElector. Each request
     * builds a new one, so the flag reflects leadership at the time of the call.
     */
    @Data
    class LeaderStatus {
        private boolean isLeader;

        LeaderStatus(){
            isLeader = leaderElector.isLeader();
        }
    }

}
