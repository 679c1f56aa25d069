/*
 * Public abstract layer over RegexChainI that declares no members of its own.
 */
package app.regex;

public abstract class RegexChainR extends RegexChainI {

}
