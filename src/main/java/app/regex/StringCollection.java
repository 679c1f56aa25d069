package app.regex;

import java.util.Collection;

import app.collections.MutableListLike;

/**
 * Extends the raw Collection type, so element types are not checked.
 */
public interface StringCollection extends Collection, MutableListLike {
}
