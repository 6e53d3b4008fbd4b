/*
 * Inline code node holding the code span's text as its literal.
 */
package se.obdanex.compose.markdown

internal class CodeImpl(override val literal: String) : NodeImpl(), Code
