package se.obdanex.compose.markdown

/**
 * destination is the LINK_DESTINATION text, or empty when there is none.
 */
internal class LinkImpl(override val destination: String) : NodeImpl(), Link
