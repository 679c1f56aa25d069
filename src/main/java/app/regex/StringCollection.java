/*
 * Raw Collection type that also carries Kotlin's mutable-collection marker interface.
 */
package app.regex;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMutableCollection;

public interface StringCollection extends Collection, KMutableCollection {
}
