/*
 * Public abstract subclass of CharOps that adds no members of its own.
 */
package app.regex;

public abstract class RegexBase extends CharOps {
}
