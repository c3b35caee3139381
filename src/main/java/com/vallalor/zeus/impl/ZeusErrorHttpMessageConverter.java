/*
 * Lets a Spring HTTP client turn an HTML body into a Response of the expected type instead of
 * failing. It finds that type's nested Builder by reflection, gives it a single generic ZeusError
 * and builds it. Writing is not supported: canWrite is false and write does nothing.
 */
package com.vallalor.zeus.impl;

import com.vallalor.zeus.ZeusException;
import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.message.Response;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.HttpMessageNotWritableException;

/**
 * Can convert HTML error page into valid Response<?> objects with an error embedded. The furnished error is
 * generic though and not helpful for remediation efforts.
 */
public class ZeusErrorHttpMessageConverter<T extends Response<?>> implements HttpMessageConverter<T>
{

	@Override
	public boolean canRead(final Class<?> clazz, final MediaType mediaType) {
		// The target class is not checked; any media type that text/html includes makes this
		// converter eligible.
		return MediaType.TEXT_HTML.includes( mediaType );
	}

	
	@Override
	public boolean canWrite(final Class<?> clazz, final MediaType mediaType) {
		return false;
	}

	
	@Override
	public List<MediaType> getSupportedMediaTypes() {
		return Arrays.asList( MediaType.TEXT_HTML );
	}


	@Override
	@SuppressWarnings("unchecked")
	public T read(final Class<? extends T> clazz, final HttpInputMessage inputMessage)
					throws IOException, HttpMessageNotReadableException {
		try {
			
			// Each Response class has a nested 'Builder' taking ZeusError[].
			final Class<Response.Builder<?,T,?>> builderClass = (Class<Response.Builder<?, T, ?>>) Class.forName(clazz.getName() + "$Builder");
			// The Builder needs a public constructor taking ZeusError[]. The array is wrapped in
			// Object[] so newInstance passes it as one argument instead of spreading its elements.
			final var builder = 
					builderClass.getConstructor(new Class<?>[] {ZeusError[].class}).newInstance(new Object[] { new ZeusError[] { new ZeusError("A Zeus server error occurred.") } });
			return builder.build();
		}
	    catch ( Exception e ) {
	    	// Any reflection failure, such as a missing Builder or constructor, becomes a
	    	// ZeusException that keeps the original cause.
	    	throw new ZeusException("The Zeus Response class " + clazz.getSimpleName() + " could not be constructed.", e);
	    }
	}

	
	@Override
	public void write(final T t, final MediaType contentType, final HttpOutputMessage outputMessage)
			throws IOException, HttpMessageNotWritableException {
		
		//nop
	}	

}
