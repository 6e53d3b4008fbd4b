/*
 * Emphasis node whose text sits in its children, not in a field.
 */
package se.obdanex.compose.markdown

internal class EmphasisImpl : NodeImpl(), Emphasis
