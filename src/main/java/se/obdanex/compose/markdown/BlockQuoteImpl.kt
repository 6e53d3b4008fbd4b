/*
 * Block quote node with no data beyond the parent and children set while converting.
 */
package se.obdanex.compose.markdown

internal class BlockQuoteImpl : NodeImpl(), BlockQuote
