/*
 * Provides the on-prem implementation of the throttling check, registered only when
 * OnPremEnvironmentCondition matches.
 */
package com.vallalor.datacat.query.apithrottling;

import com.vallalor.datacat.commons.launchcontrol.OnPremEnvironmentCondition;
import com.vallalor.domain.content.v1.UserOuterClass.User;

import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

/**
 * Stub for on-prem API throttling check.
 */
@Component
@Conditional(OnPremEnvironmentCondition.class)
public class ApiThrottlingChecker implements IApiThrottlingChecker {
    /**
     * Accepts every user without consulting any token bucket, so on-prem calls never fail for
     * rate.
     */
    @Override
    public void checkRate(User user) {
        //do nothing for on-prem
    }
}
