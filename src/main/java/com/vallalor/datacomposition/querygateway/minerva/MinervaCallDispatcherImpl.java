/*
 * Runs each caller-supplied operation against the one injected MinervaService, logging any
 * exception it throws. When the session may show full errors, the exception is rethrown unchanged.
 * Otherwise it is replaced by a MinervaClientException with a fixed message and the System error
 * source. Both methods apply the same rule; one returns the call's result and the other returns
 * nothing.
 */
package com.vallalor.datacomposition.querygateway.minerva;

import com.vallalor.datacomposition.querygateway.errorhandling.MinervaClientException;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;

import java.util.function.Consumer;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Helper around making calls to Minerva.
 */
@Component
public class MinervaCallDispatcherImpl implements MinervaCallDispatcher {

  private final Logger logger = LoggerFactory.getLogger(MinervaCallDispatcherImpl.class);

  /**
   * Passed to every dispatched call; the dispatcher keeps no other state between calls.
   */
  private final MinervaService minervaService;
  private final ProxyClientFactory clientFactory;

  @Autowired
  public MinervaCallDispatcherImpl(final MinervaService minervaService,
                                   final ProxyClientFactory clientFactory) {
    this.minervaService = minervaService;
    this.clientFactory = clientFactory;
  }

  /**
   * Dispatches a call that returns a value to Minerva.
   *
   * @param call A function that will return a value.
   * @return A value.
   */
  @Override
  public <TResult> TResult dispatch(final QueryGatewaySession session,
                                    final Function<MinervaService, TResult> call) {
    TResult callResult;
    // Function.apply declares no checked exceptions, so only unchecked ones reach the catch, and
    // rethrowing ex needs no throws clause.
    try {
      callResult = call.apply(minervaService);
    } catch (Exception ex) {
      logger.warn("Error occurred when communicating with Minerva service.", ex);
      // The replacement exception carries only the fixed message and the System source, so the
      // original cause survives only in the warning log.
      if (session.canShowFullError()) {
        throw ex;
      } else {
        throw MinervaClientException.newBuilder()
            .withMessage("An error occurred while accessing data. Contact your Tableau administrator.")
            .withErrorSource(MinervaClientException.ErrorSource.System)
            .build();
      }
    }
    return callResult;
  }

  /**
   * Dispatches a call that does not return a value to Minerva.
   *
   * @param call A function that accepts a Minerva service.
   */
  @Override
  public void dispatchWithoutReturn(final QueryGatewaySession session, final Consumer<MinervaService> call) {
    // Same logging and rethrow-or-replace rule as dispatch, for calls that return nothing.
    try {
      call.accept(minervaService);
    } catch (Exception ex) {
      logger.warn("Error occurred when communicating with Minerva service.", ex);
      if (session.canShowFullError()) {
        throw ex;
      } else {
        throw MinervaClientException.newBuilder()
            .withMessage("An error occurred while accessing data. Contact your Tableau administrator.")
            .withErrorSource(MinervaClientException.ErrorSource.System)
            .build();
      }
    }
  }
}
