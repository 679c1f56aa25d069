package app.regex;

/**
 * Root of the chain under RegexChainH; declares nothing.
 */
abstract class RegexChainG {
}
