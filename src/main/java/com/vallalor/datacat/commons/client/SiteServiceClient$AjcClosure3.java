/*
 * Around-closure for getSite. run unpacks the captured state array (the client, the site URI and
 * the join point) and calls the static getSite body.
 */
package com.vallalor.datacat.commons.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SiteServiceClient$AjcClosure3
  extends AroundClosure
{
  public SiteServiceClient$AjcClosure3(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;return 
      SiteServiceClient.getSite_aroundBody2((SiteServiceClient)state[0], (String)state[1], (JoinPoint)state[2]);
  }
}
