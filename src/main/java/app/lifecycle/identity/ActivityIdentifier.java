/*
 * Maps a lifecycle source object to the ComponentIdentity used as its tracking key.
 */
package app.lifecycle.identity;

public interface ActivityIdentifier {
    public ComponentIdentity toIdentity(Object source);
}
