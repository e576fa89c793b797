/*
 * Abstract AdClient implementation with no members of its own, left for subclasses to complete.
 */
package ads2;

public abstract class AdClientDelegate implements AdClient {
}
