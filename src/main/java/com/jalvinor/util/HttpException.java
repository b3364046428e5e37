/*
 * Unchecked exception that wraps another cause, so callers need not declare it.
 */
package com.jalvinor.util;

public final class HttpException extends RuntimeException {

	public HttpException() {
		super();
	}

	public HttpException(Throwable e) {
		super(e);
	}
	

}
