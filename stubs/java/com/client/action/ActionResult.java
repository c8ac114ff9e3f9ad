/*
 * Stand-in for the Kick chat SDK's action result (com.client.action.ActionResult): status 1 = done,
 * object = what the action gives back (the uploaded image's address).
 */
package com.client.action;

public class ActionResult {
	private final int status;
	private final Object object;

	public ActionResult(int status, Object object) {
		this.status = status;
		this.object = object;
	}

	public int getStatus() {
		return status;
	}

	public Object getObject() {
		return object;
	}
}
