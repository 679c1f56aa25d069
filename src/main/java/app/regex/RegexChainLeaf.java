/*
 * Empty abstract layer extending CharSeqTop that declares no members.
 */
package app.regex;

abstract class RegexChainLeaf extends CharSeqTop {
}
