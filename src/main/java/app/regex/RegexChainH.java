/*
 * Empty package-private abstract layer extending RegexChainG that declares no members.
 */
package app.regex;

abstract class RegexChainH extends RegexChainG {
}
