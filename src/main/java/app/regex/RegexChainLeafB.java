/*
 * Empty abstract layer extending RegexChainLeaf that declares no members.
 */
package app.regex;

abstract class RegexChainLeafB extends RegexChainLeaf {
}
