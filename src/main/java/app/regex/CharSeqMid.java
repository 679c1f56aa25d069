/*
 * Empty abstract layer extending CharSeqBase that declares no members.
 */
package app.regex;

abstract class CharSeqMid extends CharSeqBase {
}
