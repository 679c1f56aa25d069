package app.regex;

/**
 * Root of the chain under RegexChainR; declares nothing.
 */
abstract class RegexChainI {
}
