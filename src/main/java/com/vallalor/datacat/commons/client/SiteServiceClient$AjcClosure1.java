/*
 * Around-closure for listSites. run ignores its own argument and unpacks the captured state array
 * (the client, the boxed page size, the page token and the join point) to call the static
 * listSites body.
 */
package com.vallalor.datacat.commons.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SiteServiceClient$AjcClosure1
  extends AroundClosure
{
  public SiteServiceClient$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    // Conversions.intValue unboxes state[1] back to the int page size that the body expects.
    Object[] state = this.state;return 
      SiteServiceClient.listSites_aroundBody0((SiteServiceClient)state[0], 









      
      Conversions.intValue(state[1]), (String)state[2], (JoinPoint)state[3]);
  }
}
