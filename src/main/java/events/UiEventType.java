/*
 * Two UI event kinds, each printing its wire name, such as "invitationAccept", through toString().
 */
package events;

public enum UiEventType {
	CLICK("click"),
	INVITATION_ACCEPTED("invitationAccept");

	public final String wireName;

	UiEventType(String wireName) {
		this.wireName = wireName;
	}

	@Override
	public final String toString() {
		return wireName;
	}
}
