package app.regex;

/**
 * Empty abstract layer extending CharSeqMid that declares no members.
 */
abstract class CharSeqTop extends CharSeqMid {

}
