/*
 * Stand-in for the Kick chat SDK's action callback (com.client.action.ActionCallback): told the result of an
 * action the client ran in the background (an image upload), on the main thread.
 */
package com.client.action;

public abstract class ActionCallback {

	public abstract void performAction(ActionResult result);
}
