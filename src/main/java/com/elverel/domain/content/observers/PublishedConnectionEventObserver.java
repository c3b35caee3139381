/*
 * Spring component registered as an observer of published-connection changes, built with the
 * injected application configuration.
 */
package com.elverel.domain.content.observers;

import com.vallalor.core.config.IAppConfig;
import com.elverel.domain.content.publishedconnections.metadata.IPublishedConnectionChangeMetadata;
import com.elverel.domain.content.publishedconnections.observers.IPublishedConnectionChangesObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PublishedConnectionEventObserver implements IPublishedConnectionChangesObserver {
   /**
    * Application configuration supplied by Spring through the constructor; the reference is fixed
    * for the life of the observer.
    */
   private final IAppConfig m_app;
   private static Logger s_logger = LoggerFactory.getLogger(PublishedConnectionEventObserver.class);

   @Autowired
   public PublishedConnectionEventObserver(IAppConfig config) {
      m_app = config;
   }

   /**
    * Receives each published-connection change passed to this observer.
    */
   @Override
   public void notify(IPublishedConnectionChangeMetadata change) {

   }
}
