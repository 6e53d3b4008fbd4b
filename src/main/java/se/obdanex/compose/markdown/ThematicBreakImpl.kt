/*
 * Thematic break node with no fields beyond NodeImpl's parent and child links.
 */
package se.obdanex.compose.markdown

internal class ThematicBreakImpl : NodeImpl(), ThematicBreak
