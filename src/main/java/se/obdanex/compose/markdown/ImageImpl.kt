/*
 * Image node keeping the image destination, with any further content in its children.
 */
package se.obdanex.compose.markdown

internal class ImageImpl(override val destination: String) : NodeImpl(), Image
