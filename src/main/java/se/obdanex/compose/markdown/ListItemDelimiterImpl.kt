/*
 * Node holding the raw text of a list bullet or number marker; only the IntelliJ-based converter
 * creates it.
 */
package se.obdanex.compose.markdown

internal class ListItemDelimiterImpl(override val literal: String) : NodeImpl(), ListItemDelimiter
