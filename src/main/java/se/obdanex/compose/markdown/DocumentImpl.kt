/*
 * Root node that both parsers produce for the top of the parsed document.
 */
package se.obdanex.compose.markdown

internal class DocumentImpl : NodeImpl(), Document
