/*
 * Spring calls setApplicationContext, which keeps the application context in a static field so
 * that code outside injection can fetch beans by type.
 */
package com.vallalor.messagebus.clients.tableauserver.helpers;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class SpringContext implements ApplicationContextAware
{
  private static ApplicationContext context;

  public static <T> T getBean(Class<T> beanClass)
  {
    // This throws NullPointerException if it is called before Spring has set the context.
    return context.getBean(beanClass);
  }

  @Override
  public void setApplicationContext(ApplicationContext applicationContext)
      throws BeansException
  {
    context = applicationContext;
  }
}
