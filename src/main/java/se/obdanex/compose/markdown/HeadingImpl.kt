/*
 * Heading node keeping its level, which the parsers give as 1 to 6.
 */
package se.obdanex.compose.markdown

internal class HeadingImpl(override val level: Int) : NodeImpl(), Heading
