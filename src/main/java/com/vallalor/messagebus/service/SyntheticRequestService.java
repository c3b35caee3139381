package com.vallalor.messagebus.service;

import com.vallalor.messagebus.data.interfaces.IMessageBusSubscriptionDao;
import com.vallalor.messagebus.service.config.ConfigFinder;
import com.vallalor.messagebus.service.instrumentation.ServiceMetrics;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Runs a database health check only when the caller presents the synthetic auth token. The
 * expected token is read from configuration on every call.
 */
@Service
public class SyntheticRequestService {

  private static final Logger LOGGER = LoggerFactory.getLogger(SyntheticRequestService.class);

  private final ConfigFinder m_configFinder;
  private final IMessageBusSubscriptionDao m_messageBusSubscriptionDao;

  /*
  Constructors
   */
  /**
   * Constructor with DI.
   *
   * @param messageBusSubscriptionDao Dao object to verify the database health
   * @param configFinder Config finder object which is used for reading config data from config file.
   */
  @Autowired
  public SyntheticRequestService(
      IMessageBusSubscriptionDao messageBusSubscriptionDao, final ConfigFinder configFinder) {
    m_messageBusSubscriptionDao = messageBusSubscriptionDao;
    m_configFinder = configFinder;
  }

  /*
  Private methods
   */

  private boolean isTokenValid(String authTokenFromRequest) {
    // Null, empty and whitespace-only tokens are rejected before any config lookup. Because of
    // this, an unset config token, which ConfigFinder returns as "", can never be matched.
    if (StringUtils.isBlank(authTokenFromRequest)) {
      LOGGER.warn(ServiceMetrics.SYNTHETIC_REQUEST_AUTH_TOKEN_VALIDATION_FAILED +
          "Synthetic request auth token is empty or null");
      return false;
    }

    String authTokenFromConfig = m_configFinder.getSyntheticRequestAuthTokenConfigValue();

    // equals is called on the config value, which ConfigFinder never returns as null. The
    // comparison is exact and case-sensitive.
    if (!authTokenFromConfig.equals(authTokenFromRequest)) {
      LOGGER.warn(ServiceMetrics.SYNTHETIC_REQUEST_AUTH_TOKEN_VALIDATION_FAILED +
          "Synthetic request auth token is not valid");
      return false;
    }
    return true;
  }

  /*
  Public methods
   */

  /**
   * Checks that MessageBus service is up and could connect to a database.
   *
   * @param authTokenFromRequest Auth token from user request
   */
  public void checkDatabaseServer(String authTokenFromRequest) {
    // An invalid token ends the call quietly. There is no database access and no exception, only
    // the warning logged in isTokenValid.
    if (!isTokenValid(authTokenFromRequest)) {
      return;
    }

    // Anything thrown here propagates to the caller, and the success line below is then not
    // logged.
    m_messageBusSubscriptionDao.checkDatabaseHealth();
    LOGGER.info("Synthetic check is completed. Database is healthy.");
  }

}
