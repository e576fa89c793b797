/*
 * Carries a single TrackedSession, set once at construction and never reassigned.
 */
package events;

import tracking.TrackedSession;

public final class EventWrapper {
	public final TrackedSession event;

	public EventWrapper(final TrackedSession event) {
		this.event = event;
	}
}
