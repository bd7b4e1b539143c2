/*
 * Checked exception thrown by the JSON parsing helpers; its constructors only pass a message, a
 * cause or both on to Exception.
 */
package com.bb.bang.json;

public class JsonParserException extends Exception {
	private static final long serialVersionUID = -2765601761974750653L;

	public JsonParserException() {

	}

	public JsonParserException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public JsonParserException(String detailMessage) {
		super(detailMessage);
	}

	public JsonParserException(Throwable throwable) {
		super(throwable);
	}
}
