/*
 * Text node that stores its literal string alongside NodeImpl's parent and child links.
 */
package se.obdanex.compose.markdown

internal class TextImpl(
    override val literal: String,
) : NodeImpl(), Text
