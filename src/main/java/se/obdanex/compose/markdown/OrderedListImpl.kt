/*
 * Ordered list node that carries its start number and delimiter character.
 */
package se.obdanex.compose.markdown

internal class OrderedListImpl(
    override val startNumber: Int,
    override val delimiter: Char,
) : NodeImpl(), OrderedList
