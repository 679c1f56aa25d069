package app.regex;

/**
 * Root of the CharSeq chain under CharSeqBase; declares nothing.
 */
abstract class CharSeqRoot {
}
