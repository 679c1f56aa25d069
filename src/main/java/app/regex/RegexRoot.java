package app.regex;

/**
 * Root of the chain under CharOps; declares nothing.
 */
abstract class RegexRoot {
}
