package com.vallalor.loom.rest.services;

import com.google.common.collect.ListMultimap;
import com.vallalor.loom.lang.api.types.ExpressionFunction;

/** Provides the expression function definitions. */
public interface FunctionDefService {

  /** Looks up the expression function definitions. */
  ListMultimap<String, ExpressionFunction> lookupFunctions();
}
