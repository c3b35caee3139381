package com.vallalor.datacomposition.querygateway.minerva;

import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;

import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Helper around making calls to Minerva.
 */
public interface MinervaCallDispatcher {

  /**
   * Dispatches a call that returns a value to Minerva.
   *
   * @param call A function that will return a value.
   * @return A value.
   */
  <TResult> TResult dispatch(QueryGatewaySession session,
                             Function<MinervaService, TResult> call);

  /**
   * Dispatches a call that does not return a value to Minerva.
   *
   * @param call A function that accepts a Minerva service.
   */
  void dispatchWithoutReturn(QueryGatewaySession session,
                            Consumer<MinervaService> call);
}
