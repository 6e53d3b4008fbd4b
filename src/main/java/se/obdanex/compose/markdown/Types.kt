/*
 * Defines the node tree: a public sealed NodeType with parent and children, internal interfaces
 * for each markdown element, some with a literal, level, destination or marker, and a text dump of
 * a tree.
 */
package se.obdanex.compose.markdown

sealed interface NodeType {
    val parent: NodeType?
    val children: List<NodeType>
}

internal interface Document : NodeType
internal interface BlockQuote : NodeType
internal interface Heading : NodeType {
    val level: Int
}
internal interface ThematicBreak : NodeType
internal interface Paragraph : NodeType
internal interface FencedCodeBlock : NodeType {
    val literal: String?
}
internal interface Image : NodeType {
    val destination: String?
}
internal interface BulletList : NodeType {
    val bulletMarker: Char?
}
internal interface OrderedList : NodeType {
    val startNumber: Int
    val delimiter: Char
}
internal interface Text : NodeType {
    val literal: String
}
internal interface Emphasis : NodeType
internal interface StrongEmphasis : NodeType
internal interface Code : NodeType {
    val literal: String
}
internal interface HardLineBreak : NodeType
internal interface Link : NodeType {
    val destination: String?
}
internal interface ListItem : NodeType
internal interface SoftLineBreak : NodeType
internal interface ListItemDelimiter : NodeType {
    val literal: String
}

/**
 * Prints the runtime class name and a newline, then the children joined by a newline plus this
 * indent, each printed with one more space; a ParagraphImpl holding one TextImpl gives
 * "ParagraphImpl\nTextImpl\n ".
 */
internal fun NodeType.asString(indent: String = ""): String =
    "${this::class.simpleName ?: ""}\n$indent${children.joinToString(separator = "\n$indent") { it.asString("$indent ") }}"
