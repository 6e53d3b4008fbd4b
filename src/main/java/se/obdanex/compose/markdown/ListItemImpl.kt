/*
 * List item node; its content, and with the IntelliJ parser also its marker, are its children.
 */
package se.obdanex.compose.markdown

internal class ListItemImpl : NodeImpl(), ListItem
