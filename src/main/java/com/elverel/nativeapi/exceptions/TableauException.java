package com.elverel.nativeapi.exceptions;

import com.google.common.base.Strings;
import com.elverel.nativeapi.error.IErrorInfo;
import com.elverel.nativeapi.error.IErrorInfoSource;
import com.elverel.nativeapi.serialization.INativeExceptionData;

import java.util.List;

/**
 * Unchecked base class; messages and error info are read from the wrapped native data on each
 * call, not copied.
 */
public class TableauException extends RuntimeException implements IErrorInfoSource {
	public TableauException(INativeExceptionData pArray){
		m_exceptionData = pArray;
	}

	@Override
	public String getMessage(){
		// Messages are joined with newlines, so ["a","b"] gives "a\nb"; a null list gives "".
		return getConcatenatedMessages();
	}

	/**
	 * Get the concatenated exception messages.
	 *
	 * @return The concatenated message.
	 */
	public String getConcatenatedMessages(){
		List<String> messages = m_exceptionData.getExceptionMessages();
		if (messages == null){
			return "";
		}

		return String.join("\n", messages);
	}

	public List<String>	getMessagesVector(){
		// May return null, unlike getConcatenatedMessages.
		return m_exceptionData.getExceptionMessages();
	}

	/**
	 * Append an exception message to the list of messages.
	 *
	 * @param msg The message to be added to the list.
	 */
	public void stackMessage(String msg)
	{
		// Adds to the list held by the native data, so later getMessage results include it; null
		// is stored as "". Native data without a list has nowhere to hold it, so nothing is added.
		List<String> messages = m_exceptionData.getExceptionMessages();
		if (messages == null){
			return;
		}

		messages.add(Strings.nullToEmpty(msg));
	}

	/**
	 * Return any attached struct of type ErrorInfo that may be included with this TableauException.
	 *
	 * @return attached ErrorInfo instance.
	 */
	@Override
	public IErrorInfo getErrorInfo()
	{
		return m_exceptionData.getErrorInfo();
	}

	private final INativeExceptionData m_exceptionData;
}
