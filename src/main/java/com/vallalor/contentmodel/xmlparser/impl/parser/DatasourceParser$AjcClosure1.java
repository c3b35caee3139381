/*
 * Wraps the captured arguments of DatasourceParser.parse as an AspectJ around-closure, so that
 * when the instrumentation advice proceeds, the real parsing body runs.
 */
package com.vallalor.contentmodel.xmlparser.impl.parser;

import java.io.InputStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DatasourceParser$AjcClosure1 extends AroundClosure
{

  public DatasourceParser$AjcClosure1(Object [] args)
  {
    super(args);
  }

  public Object run(Object [] args)
  {
    Object [] state = super.state;

    // The state slots are read in the order DatasourceParser.parse fills them: parser, stream,
    // boxed flag, join point.
    return DatasourceParser.parse_aroundBody0(
                                 (DatasourceParser) state[0],
                                 (InputStream) state[1],
                                 Conversions.booleanValue(state[2]),
                                 (JoinPoint) state[3]);
  }
}
