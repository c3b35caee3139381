package com.vallalor.loom.rest.resources;

import com.vallalor.loom.rest.api.autoUpdate.AutoUpdateFeatureDescription;
import com.vallalor.loom.rest.api.autoUpdate.AutoUpdateNewReleaseInfo;
import com.vallalor.loom.rest.api.autoUpdate.AutoUpdateVersionDescription;
import com.vallalor.loom.rest.spring.EnableDesktopEditCondition;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.ArrayUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Rest API call that provides:
 * 1. Get version number for latest released Tableau Maestro.
 * 2. Get Model content for Latest Release Page for Tableau Maestro.
 *    Parse content to find the first <h2> header for current release,
 *    and include html for release news in "HTMLcontent" for this
 *    model.
 *    
 *    Model content returned from this function is used on the
 *    Tableau Maestro Get New Version page.
 */
@Tag(name = "getNewReleaseInfo", description = "Get New Release Info API")
@RequestMapping(value = "/api/autoUpdate")
@RestController
@Conditional(EnableDesktopEditCondition.class)

public class AutoUpdateResource
{
    private static final Logger logger = LoggerFactory.getLogger(AutoUpdateResource.class);

    private static final String AUTO_UPDATE_RESOURCE_DEFAULT_LOCALE="en-us";
    private static final String MAESTRO_LATEST_RELEASE_URL = "https://www.vallalor.com/support/releases/prep/latest";
    private static final String MAESTRO_CURRENT_PREP_URL_BASE = "https://help.vallalor.com/current/prep/";

    /**
     * Static, so it is shared by all requests. setFormattedLocale must run before
     * getWhatsNewDocument and getDescription, which read it.
     */
    private static String formattedLocale="";

    protected String getLatestRelease() throws MalformedURLException, IOException
    {
    	String latestRelease = "";
        // Network fetch; failures come out as IOException and fail the whole request.
        Document latestReleaseDoc = Jsoup.connect(MAESTRO_LATEST_RELEASE_URL).get();
        String title = latestReleaseDoc.title();

        /* 
         * Take the third word of the title as the version number
         */
        String[] tokens = title.split(" ", 5);

        // Titles with fewer than three words give an empty version.
        if( tokens.length > 2 )
        {
           latestRelease = tokens[2];
        }

        return latestRelease;
    };
  
    protected String setFormattedLocale(HttpServletRequest request)
    {
		/*
		 * Get HttpServletRequest Session Localization Info so that
		 * we can format our web content to match the users local
		 * preferences.
		 */
	    Locale locale =  request.getLocale(); 

	    if( locale == null || locale.getCountry().isEmpty() )
	    {
	        formattedLocale = AUTO_UPDATE_RESOURCE_DEFAULT_LOCALE;
	    }
	    else
	    {
           // es_MX gives "es-mx"; a locale with no country uses the default above.
           formattedLocale = locale.getLanguage() /* en or es */ + "-" + locale.getCountry().toLowerCase() /* US, MX */;
	    }
	    
	    return formattedLocale;
    }

    protected Document getWhatsNewDocument() throws MalformedURLException, IOException
    {
	    // Build URL Using Localization info
        String maestroWhatsNewUrl = MAESTRO_CURRENT_PREP_URL_BASE + formattedLocale + "/prep_whatsnew.htm";

        Document whatsNewDoc = Jsoup.connect(maestroWhatsNewUrl).get();
        return whatsNewDoc;    	
    }

    // Build a feature description from the element's tag and text.
    // Image elements get their content prefixed with the help site
    // URL for the current locale.
    private AutoUpdateFeatureDescription getDescription( Element featureElement )
    {
    	AutoUpdateFeatureDescription description = new AutoUpdateFeatureDescription("", "");
    	
    	if( "img".equals(featureElement.tagName()) )
    	{
    		description.featureTag = "img";
    		// For img elements the content becomes base + locale + "/" + the element's text.
    		description.featureContent = MAESTRO_CURRENT_PREP_URL_BASE + formattedLocale + "/"
    				                     + featureElement.text();
     	}
    	else
    	{
    		description.featureTag = featureElement.tagName();
    		description.featureContent = featureElement.text();
    	}
    	
    	return description;
    };
   
    /**
     * Gets New Release Info - HTML page for two URLS
     * and model data for response message.
     */
    @Operation(summary = "getNewReleaseInfo", operationId = "getNewReleaseInfo")
    @RequestMapping(method = RequestMethod.GET)
    @Instrumented("getNewReleaseInfo")
    public AutoUpdateNewReleaseInfo getNewReleaseInfo(HttpServletRequest request)
        throws MalformedURLException, IOException
    {
        logger.info("Starting AutoUpdateResource request");

        String versionId="NoId";
        String latestRelease = "";
        // Stays null when no h2 is found, and the response then carries a null list.
        // ArrayUtils.add on null makes a one-element array.
        AutoUpdateFeatureDescription[] newFeatureList = null;
        Element element = null;
        Element newVersionHtml = null;

        // Must come before getWhatsNewDocument, which builds its URL from the locale stored here.
        setFormattedLocale(request);
        
        latestRelease = getLatestRelease();
 
    	Document whatsNewDoc = getWhatsNewDocument();

        /*
         * Look for header with <h2> tag
         */
        if( whatsNewDoc != null )
        {
        	Elements newVersionsTagged = whatsNewDoc.getElementsByTag("h2");	
			
			// Start with the first one. That's the release information
    		element = newVersionsTagged.first();
    		if( element != null )
    		{
    			// Id will be the current version tag
    			versionId = element.attr("id");
    			// The wrapper element is named after the h2 id, and only its outer HTML is used
    			// later.
    			newVersionHtml = whatsNewDoc.createElement(versionId);
    			
    			// Add the first tag info
    			newFeatureList = ArrayUtils.add(newFeatureList, getDescription( element ));
        		newVersionHtml.append(element.outerHtml());
        		
        		Element nextElement = element.nextElementSibling();
        		
	    		// Gathers the siblings from the first h2 up to the next sibling h2 or the end of
	    		// the parent, so h2 tags nested deeper do not stop it.
	    		while( nextElement != null && !"h2".equals(nextElement.tagName()))
	    		{
	    			// Append each sibling up to the next <h2>
	    			newVersionHtml.append(nextElement.outerHtml());
	            	newFeatureList = ArrayUtils.add(newFeatureList, getDescription( nextElement ));
	    			nextElement = nextElement.nextElementSibling();
	    		}
    	 	}
        }

    	// Rewrite relative image paths to absolute help site URLs
    	String htmlString = "";
    	if( newVersionHtml != null )
    	{
    		// Only double-quoted attribute values that begin with Img/ are rewritten, e.g.
    		// "Img/a.png" becomes "<base><locale>/Img/a.png". The replacement text holds no $ or
    		// backslash, so it is inserted as is.
    		htmlString = newVersionHtml.outerHtml()
    			         .replaceAll("\"Img/", "\"" + MAESTRO_CURRENT_PREP_URL_BASE + formattedLocale + "/Img/");
    	}
    	AutoUpdateVersionDescription versionDescription = new AutoUpdateVersionDescription(htmlString, newFeatureList);
    	// The last two fields are always empty here.
    	AutoUpdateNewReleaseInfo releaseInfo = new AutoUpdateNewReleaseInfo(latestRelease, versionDescription, "", "");

        return releaseInfo;
    }
}
