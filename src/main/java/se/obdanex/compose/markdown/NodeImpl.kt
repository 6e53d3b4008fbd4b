/*
 * Base for every node type: it keeps a mutable child list and parent link, and exposes both
 * read-only through NodeType.
 */
package se.obdanex.compose.markdown

internal sealed class NodeImpl : NodeType {
    val _children = mutableListOf<NodeType>()
    var _parent: NodeType? = null

    override val parent: NodeType?
        get() = _parent

    override val children: List<NodeType>
        get() = _children
}
