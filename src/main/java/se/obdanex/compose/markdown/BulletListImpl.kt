/*
 * List node that keeps the bullet character taken from the parsed bullet list.
 */
package se.obdanex.compose.markdown

internal class BulletListImpl(override val bulletMarker: Char) : NodeImpl(), BulletList
