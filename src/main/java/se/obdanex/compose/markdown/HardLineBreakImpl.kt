/*
 * Hard line break node that holds no text of its own.
 */
package se.obdanex.compose.markdown

internal class HardLineBreakImpl : NodeImpl(), HardLineBreak
