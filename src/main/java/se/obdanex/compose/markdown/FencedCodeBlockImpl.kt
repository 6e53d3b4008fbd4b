/*
 * Fenced code block node holding the block's code text as its literal.
 */
package se.obdanex.compose.markdown

internal class FencedCodeBlockImpl(override val literal: String) : NodeImpl(), FencedCodeBlock
