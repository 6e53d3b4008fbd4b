/*
 * Parses Markdown text into this package's own node tree using one of two back ends chosen by
 * ParserType: the commonmark-java parser, whose output is converted here, or IntellijParser. The
 * commonmark path maps each commonmark node to a matching NodeImpl. updateNode then fills in the
 * parent and child links recursively, walking the children in sibling order.
 */
package se.obdanex.compose.markdown

import org.commonmark.node.BlockQuote
import org.commonmark.node.BulletList
import org.commonmark.node.Code
import org.commonmark.node.Document
import org.commonmark.node.Emphasis
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.Heading
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Image
import org.commonmark.node.Link
import org.commonmark.node.ListItem
import org.commonmark.node.Node
import org.commonmark.node.OrderedList
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text
import org.commonmark.node.ThematicBreak
import org.commonmark.parser.Parser

/**
 * A Markdown parser
 */
internal class MarkdownParser(private val parserType: ParserType) {

    /**
     * Method used to build a [NodeType] from the [input]
     *
     * @param input the markdown text as a string
     * @return a [NodeType] tree representing the input text
     */
    fun parse(input: String): NodeType {
        // A new parser is built on each call, so nothing carries over between inputs.
        return when (parserType) {
            ParserType.CommonMark -> {
                val commonMarkParser = Parser.builder().build()
                val node = commonMarkParser.parse(input)

                requireNotNull(node.convert(null))
            }
            ParserType.Intellij -> IntellijParser().parse(input)
        }
    }
}

/**
 * Any node type not listed here, such as an indented code block or an HTML block, makes error
 * throw IllegalStateException and ends the whole parse.
 */
internal fun Node.convert(parent: NodeType?): NodeType =
    when (this) {
        is Document -> DocumentImpl()
        is BlockQuote -> BlockQuoteImpl()
        is Heading -> HeadingImpl(level)
        is ThematicBreak -> ThematicBreakImpl()
        is Paragraph -> ParagraphImpl()
        is FencedCodeBlock -> FencedCodeBlockImpl(literal)
        is Image -> ImageImpl(destination)
        is BulletList -> BulletListImpl(bulletMarker)
        is OrderedList -> OrderedListImpl(startNumber, delimiter)
        is Text -> TextImpl(literal)
        is Emphasis -> EmphasisImpl()
        is StrongEmphasis -> StrongEmphasisImpl()
        is Code -> CodeImpl(literal)
        is HardLineBreak -> HardLineBreakImpl()
        is Link -> LinkImpl(destination)
        is ListItem -> ListItemImpl()
        is SoftLineBreak -> SoftLineBreakImpl()
        else -> error("Unsupported node ${this::class.java.simpleName}")
    }.updateNode(this, parent)
private fun NodeImpl.updateNode(
    node: Node,
    parent: NodeType?,
): NodeType = apply {
    _parent = parent
    // Children are converted depth first, in document order, with this node as their parent.
    _children += node.children().map { it.convert(this) }.toList()
}
/**
 * Follows the sibling chain from firstChild through next, and yields nothing for a node without
 * children.
 */
private fun Node.children(): Sequence<Node> = sequence {
    var current: Node? = firstChild
    while (current != null) {
        yield(current)
        current =  current.next
    }
}
