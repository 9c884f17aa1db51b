/*
 * Routes each queued Message to the owner by its what code, and ignores every message while the
 * isServing flag is false.
 */
package com.baidu.location.b;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

class LocationHandler extends Handler {

	final d owner;

	LocationHandler(d owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message message) {

		if (!com.baidu.location.f.isServing) {
			return;
		}

		switch (message.what) {
		case 1:
			owner.handleLocation((Location) message.obj);
			break;

		case 3:
			owner.sendLocation("&og=1", (Location) message.obj);
			break;

		case 4:
			owner.sendLocation("&og=2", (Location) message.obj);
			break;

		// Code 2 carries a String rather than a Location, and it is dropped when the owner has no
		// listener.
		case 2:
			if (owner.listener != null) {
				owner.listener.onResult((String) message.obj);
			}
			break;
		}
	}
}
