/*
 * Turns Markdown text into this package's own node tree by parsing it with the IntelliJ Markdown
 * parser in its CommonMark flavour and walking the resulting AST. IntellijParser.parse builds the
 * AST, and convert then maps each AST node either to a NodeImpl subclass or to null, which drops
 * it. updateNode links the result to its parent and recursively converts the children, unless the
 * branch has already read the text it needs from the node. Every offset in the AST refers back to
 * the original string, so the same input must be passed down the whole walk.
 */
package se.obdanex.compose.markdown

import org.intellij.markdown.IElementType
import org.intellij.markdown.MarkdownElementType
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.MarkdownTokenTypes
import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.ast.getTextInNode
import org.intellij.markdown.flavours.commonmark.CommonMarkFlavourDescriptor

internal class IntellijParser {
    fun parse(input: String): NodeType {
        val flavour = CommonMarkFlavourDescriptor()
        // Fails with IllegalArgumentException if convert maps the root node's type to null.
        return requireNotNull(
            org.intellij.markdown.parser.MarkdownParser(flavour).buildMarkdownTreeFromString(input)
                .convert(input, null),
        )
    }
}

/**
 * A null result drops this node and its whole subtree, because updateNode keeps only the non-null
 * results.
 */
internal fun ASTNode.convert(
    input: String,
    parent: NodeType?,
): NodeType? {
    // Set by branches that build their text from the node's own range or from one chosen child, so
    // updateNode does not also add converted children and duplicate that text.
    var skipChildren = false

    val nodeImpl: NodeImpl? =
        when (type) {
            MarkdownElementTypes.MARKDOWN_FILE -> DocumentImpl()
            // SETEXT_1 and SETEXT_2 end in their level digit, so SETEXT_2 gives level 2; a setext
            // node whose parent is already a heading is dropped.
            MarkdownElementTypes.SETEXT_1,
            MarkdownElementTypes.SETEXT_2,
            -> if (parent is Heading) null else HeadingImpl(level = type.name.last().digitToInt())
            MarkdownTokenTypes.ATX_HEADER -> null // Ignore this one, we have more specific ones
            // The level is the last character of the type name, so ATX_3 gives 3.
            MarkdownElementTypes.ATX_1,
            MarkdownElementTypes.ATX_2,
            MarkdownElementTypes.ATX_3,
            MarkdownElementTypes.ATX_4,
            MarkdownElementTypes.ATX_5,
            MarkdownElementTypes.ATX_6,
            -> HeadingImpl(level = type.name.last().digitToInt())
            MarkdownElementTypes.BLOCK_QUOTE -> BlockQuoteImpl()
            MarkdownTokenTypes.HORIZONTAL_RULE -> ThematicBreakImpl()
            MarkdownElementTypes.PARAGRAPH -> ParagraphImpl()
            // Heading content is trimmed, so " Title " becomes "Title", and its child tokens are
            // not converted.
            MarkdownTokenTypes.SETEXT_CONTENT, // skip children since we handle them here
            MarkdownTokenTypes.ATX_CONTENT, // skip children since we handle them here
            -> TextImpl(literal = getTextInNode(input).toString().trim()).also { skipChildren = true }
            // Whitespace and text tokens become text nodes carrying their exact source text.
            MarkdownTokenTypes.WHITE_SPACE,
            MarkdownTokenTypes.TEXT,
            -> TextImpl(getTextInNode(input).toString()).also { skipChildren = true }
            MarkdownElementTypes.CODE_FENCE -> {
                skipChildren = true
                // The literal spans from the first content token up to the closing fence, so any
                // later content tokens and the line breaks between them are included.
                val codeFenceContentStart = children.firstOrNull { it.type == MarkdownTokenTypes.CODE_FENCE_CONTENT }
                val codeFenceEnd = children.firstOrNull { it.type == MarkdownTokenTypes.CODE_FENCE_END }
                // Without both a content token and a closing fence, the literal runs from the first
                // content token to the end of the block, or is empty.
                if (codeFenceContentStart == null || codeFenceEnd == null) {
                    FencedCodeBlockImpl(literal = codeFenceContentStart?.let { input.substring(it.startOffset, endOffset) } ?: "")
                } else {
                    FencedCodeBlockImpl(literal = input.substring(codeFenceContentStart.startOffset, codeFenceEnd.startOffset))
                }
            }
            MarkdownElementTypes.CODE_SPAN -> {
                skipChildren = true
                // Only the first direct TEXT child is used; with none, the literal is empty.
                CodeImpl(getTextInChildNode(input, MarkdownTokenTypes.TEXT))
            }
            MarkdownElementTypes.IMAGE -> {
                // The destination is the text between the first "(" and the next ")", so
                // "![a](pic.png)" gives "pic.png".
                val destination = getTextInNode(input).toString().substringAfter("(").substringBefore(")")
                ImageImpl(destination)
            }
            MarkdownElementTypes.UNORDERED_LIST -> {
                // The marker is whichever of "*" or "-" appears first in the list's source text,
                // so "- a" gives '-'; when neither appears, it is '*'.
                val bullet = getTextInNode(input).findAnyOf(listOf("*", "-"))?.second ?: "*"
                BulletListImpl(bullet.single())
            }
            MarkdownElementTypes.ORDERED_LIST -> {
                // The delimiter is found by the same search over "." and ")", and the start number
                // is passed as 0 rather than read from the source.
                val delimiter = getTextInNode(input).findAnyOf(listOf(".", ")"))?.second ?: "."
                OrderedListImpl(0, delimiter.single())
            }
            MarkdownElementTypes.LIST_ITEM -> ListItemImpl()
            // Item markers become child nodes holding their raw source text.
            MarkdownTokenTypes.LIST_BULLET,
            MarkdownTokenTypes.LIST_NUMBER,
            -> ListItemDelimiterImpl(getTextInNode(input).toString())
            MarkdownElementTypes.EMPH -> EmphasisImpl()
            MarkdownElementTypes.STRONG -> StrongEmphasisImpl()
            MarkdownTokenTypes.HARD_LINE_BREAK -> HardLineBreakImpl()
            MarkdownElementTypes.INLINE_LINK -> {
                // Inside an image, the link part becomes a text node holding only the destination
                // instead of a Link.
                if (parent is Image) {
                    skipChildren = true
                    TextImpl(getTextInChildNode(input, MarkdownElementTypes.LINK_DESTINATION))
                } else {
                    LinkImpl(getTextInChildNode(input, MarkdownElementTypes.LINK_DESTINATION))
                }
            }

            // Only the first direct TEXT child is kept, so the link text is empty when there is
            // none.
            MarkdownElementTypes.LINK_TEXT -> {
                skipChildren = true
                TextImpl(getTextInChildNode(input, MarkdownTokenTypes.TEXT))
            }
            // Each EOL token reached in the walk maps to a soft line break node.
            MarkdownTokenTypes.EOL -> SoftLineBreakImpl()
            else -> {
                // Other tokens inside a paragraph are kept as plain text
                if (type is MarkdownElementType && (type as MarkdownElementType).isToken && parent is Paragraph) {
                    TextImpl(literal = getTextInNode(input).toString())
                } else {
                    null
                }
            }
        }

    return nodeImpl?.updateNode(input, this, parent, skipChildren = skipChildren)
}

/**
 * Only direct children are searched; the text of the first one with the given type is returned, or
 * an empty string if none matches.
 */
private fun ASTNode.getTextInChildNode(
    input: String,
    nodeType: IElementType,
): String = children.firstOrNull { it.type == nodeType }?.getTextInNode(input)?.toString() ?: ""

private fun NodeImpl.updateNode(
    input: String,
    node: ASTNode,
    parent: NodeType?,
    skipChildren: Boolean = false,
): NodeType {
    this._parent = parent
    if (!skipChildren) {
        // Children are converted with this node as their parent, and null results are left out, so
        // dropped tokens leave no gaps in the list.
        this._children += node.children.mapNotNull { it.convert(input, this) }
    }
    return this
}
