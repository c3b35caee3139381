/*
 * Wraps one server product key service and exposes it to the rest of the application as a Spring
 * component. The constructor configures that service once and stores it behind two interface
 * views: a modifier view for activation, return and trial calls, and a read-only view for queries.
 * Each public method writes a trace log line and then forwards to one of these views. Because both
 * fields hold the same instance, reads and changes always go to the same service.
 */
package com.elverel.licensingasaservice.service;

import com.vallalor.core.config.IAppConfig;
import com.elverel.core.FeatureFlags;
import com.elverel.domain.licensing.ILicenseInfo;
import com.elverel.domain.licensing.client.ILicensingAdminModifier;
import com.elverel.domain.licensing.client.ILicensingAdminReadOnly;
import com.elverel.domain.licensing.client.IServerProductKeyService;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * Delegates licensing queries and changes to the server product key service.
 */
@Component
public class LicensingAppService
{
	//~ Static Fields

	private static final Logger S_LOGGER = LoggerFactory.getLogger(LicensingAppService.class);

	//~ Member Variables

	//==============================================================================================
	/* Client used for read-only licensing queries.
	 */
	private ILicensingAdminReadOnly m_licensingAdminReadOnly;
	/* Client to communicate with the data layer, to be used to activate, return and to
	 * activate trial product keys.
	 */
	private ILicensingAdminModifier m_licensingAdminModifier;
	
	//~ Static Fields
    public static final String FEATURE_FLAG_ATR_FOR_SERVER_V2 = "AtrForServerV2"; 

	//~ Constructors

	@Autowired
	public LicensingAppService(
			@Qualifier("serverProductKeyService") IServerProductKeyService serverProductKeyService, 
			IAppConfig appConfig)
	{	
		// Retry on setup is always switched off, whatever the configuration says, before the
		// service is stored.
		serverProductKeyService.setRetryOnSetupEnabled(false);
        // If the flag is absent from the app config, ATR writing is not touched here and keeps the
        // service's own setting.
        if (FeatureFlags.isFeatureFlagSet(appConfig, FEATURE_FLAG_ATR_FOR_SERVER_V2)) {	
            serverProductKeyService.setATRWriteEnabled(true);
        }     		
		// This assignment and the next compile only because IServerProductKeyService is a subtype
		// of both licensing interfaces, so one bean serves both roles.
		m_licensingAdminReadOnly = serverProductKeyService;
		m_licensingAdminModifier = serverProductKeyService;
	}

	//~ API

	//==============================================================================================
	/* Delegates to ILicensingAdminModifier.activate
	 */
	public void activate(String serial)
	{
		// The log message contains the word serial, not the key's value, so product keys never
		// reach the trace log from here.
		S_LOGGER.trace("activate key(serial)");
		// The serial is passed on unchanged; validation and failures are left to the modifier
		// service.
		m_licensingAdminModifier.activate(serial);
	}
	
	//==============================================================================================
	/* Delegates to ILicensingAdminModifier.returnLicense
	 */
	public void returnLicense(String serial)
	{
		// As with activate, only the literal text is logged and the key itself stays out of the
		// log.
		S_LOGGER.trace("Return license for key(serial)");
		m_licensingAdminModifier.returnLicense(serial);
	}

	//==============================================================================================
	/* Delegates to ILicensingAdminModifier.activateTrial
	 */
	public void activateTrial()
	{
		S_LOGGER.trace("activateTrial()");
		// Takes no key, so which trial is started is decided entirely by the modifier service.
		m_licensingAdminModifier.activateTrial();
	}

	//==============================================================================================
	/* Delegates to ILicensingAdminReadOnly.getLicenseInfo
	 */
	public ILicenseInfo getLicenseInfo()
	{
		S_LOGGER.trace("getLicenseInfo()");
		// Returns the service's result directly, with no caching or copying in this class.
		return m_licensingAdminReadOnly.getLicenseInfo();
	}
	
	//==============================================================================================
	/* Delegates to ILicensingAdminReadOnly.isOemLicense
	 */
	public boolean isOEMLicense()
	{
		S_LOGGER.trace("isOemLicense()");
		return m_licensingAdminReadOnly.isOemLicense();
	}

	//==============================================================================================
	/* Delegates to ILicensingAdminReadOnly.needValidLicense
	 */
	public boolean needValidLicense()
	{
		S_LOGGER.trace("needValidLicense()");
		return m_licensingAdminReadOnly.needValidLicense();
	}

	//==============================================================================================
	/* Delegates to ILicensingAdminReadOnly.isTrial
	 */
	public boolean isTrial()
	{
		S_LOGGER.trace("isTrial()");
		// The answer is re-read from the service on every call.
		return m_licensingAdminReadOnly.isTrial();
	}

	//==============================================================================================
	/* Delegates to ILicensingAdminReadOnly.lookupCapacitiesAndFilterDuplicates
	 */
	public Map<String, ILicenseInfo> lookupCapacitiesAndFilterDuplicates()
	{
		S_LOGGER.trace("lookupCapacitiesAndFilterDuplicates()");
		// The map is returned exactly as the service builds it; this class applies no further
		// filtering.
		return m_licensingAdminReadOnly.lookupCapacitiesAndFilterDuplicates();
	}

	//==============================================================================================
	/* Delegates to ILicensingAdminReadOnly.lookupServersAndFilterDuplicates
	 */
	public Map<String, ILicenseInfo> lookupServersAndFilterDuplicates()
	{
		S_LOGGER.trace("lookupServersAndFilterDuplicates()");
		// Same pass-through as the capacity lookup, but for server entries.
		return m_licensingAdminReadOnly.lookupServersAndFilterDuplicates();
	}

	//==============================================================================================
	/* Delegates to ILicensingAdminReadOnly.getProductKeySerials()
	 */
	public Map<String, String> getProductKeySerials()
	{
		S_LOGGER.trace("getProductKeySerials()");
		// The map comes straight from the service and is not copied here.
		return m_licensingAdminReadOnly.getProductKeySerials();
	}

	//==============================================================================================
	/* Delegates to ILicensingAdminReadOnly.lookupByProductKey()
	 */
	public ILicenseInfo lookupByProductKey(String serial)
	{
		S_LOGGER.trace("lookupByProductKey(serial)");
		// The serial goes to the service unchecked, so null or unknown keys are handled there.
		return m_licensingAdminReadOnly.lookupByProductKey(serial);
	}

}
