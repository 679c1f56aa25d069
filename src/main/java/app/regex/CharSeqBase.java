/*
 * Empty abstract layer over CharSeqRoot that declares no members.
 */
package app.regex;

abstract class CharSeqBase extends CharSeqRoot {
}
