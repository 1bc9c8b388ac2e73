/*
 * A Throwable with an optional message and no extra state.
 */
package com.selvolio.yushi.network;

class NoNetworkException extends Throwable {
	public NoNetworkException() {
	}

	public NoNetworkException(String message) throws Exception {
		super(message);
	}
}
