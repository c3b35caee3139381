/*
 * Around-closure for getSiteByLuid. run unpacks the captured state array (the client, the luid and
 * the join point) and calls the static getSiteByLuid body.
 */
package com.vallalor.datacat.commons.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SiteServiceClient$AjcClosure5
  extends AroundClosure
{
  public SiteServiceClient$AjcClosure5(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;return 
      SiteServiceClient.getSiteByLuid_aroundBody4((SiteServiceClient)state[0], (String)state[1], (JoinPoint)state[2]);
  }
}
