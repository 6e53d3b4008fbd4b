/*
 * Tests both parser back ends by parsing literal Markdown and walking the resulting tree with
 * flatten, which lists each node before its children so assertions can rely on document order. The
 * CommonMark tests check node kinds, attribute values and parent links. The Intellij test checks
 * that heading text, list markers and fenced code carry over. The last test pins the indentation
 * of asString output.
 */
package se.obdanex.compose.markdown

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/**
 * Parses small documents through MarkdownParser, as a caller of the library does.
 */
class MarkdownParserTest {
    /** This node and every node below it, in document order. */
    private fun NodeType.flatten(): List<NodeType> = listOf(this) + children.flatMap { it.flatten() }

    @Test
    fun commonMarkBuildsKindsValuesAndParents() {
        val input = "# Title\n\n*em* **strong** `code` [link](http://a.b) ![alt](i.png)  \nnext\n\n" +
            "- one\n\n3) three\n\n```\nfenced\n```\n\n> quote\n\n***\n"
        val root = MarkdownParser(ParserType.CommonMark).parse(input)
        val nodes = root.flatten()

        // Each inline element is followed by a Text node for the separating space, and the two
        // spaces before the newline give HardLineBreak followed by Text for next.
        assertEquals(
            "Document Heading Text Paragraph Emphasis Text Text StrongEmphasis Text Text Code Text Link Text Text " +
                "Image Text Text HardLineBreak Text BulletList ListItem Paragraph Text OrderedList ListItem " +
                "Paragraph Text FencedCodeBlock BlockQuote Paragraph Text ThematicBreak",
            nodes.joinToString(" ") { it::class.simpleName!!.removeSuffix("Impl") },
        )
        assertEquals(1, nodes.filterIsInstance<Heading>().single().level)
        assertEquals("http://a.b", nodes.filterIsInstance<Link>().single().destination)
        assertEquals("i.png", nodes.filterIsInstance<Image>().single().destination)
        assertEquals('-', nodes.filterIsInstance<BulletList>().single().bulletMarker)
        val ordered = nodes.filterIsInstance<OrderedList>().single()
        assertEquals(3, ordered.startNumber)
        assertEquals(')', ordered.delimiter)
        assertEquals("code", nodes.filterIsInstance<Code>().single().literal)
        assertEquals("fenced\n", nodes.filterIsInstance<FencedCodeBlock>().single().literal)
        assertNull(root.parent)
        // Every child must point back to exactly the node that lists it, checked by identity
        // rather than equality.
        nodes.forEach { node -> node.children.forEach { assertSame(node, it.parent) } }
    }

    @Test
    fun commonMarkRejectsUnmappedNode() {
        // Four-space indentation makes an indented code block, which the CommonMark mapping has no
        // node for, so parse throws IllegalStateException.
        assertThrows<IllegalStateException> { MarkdownParser(ParserType.CommonMark).parse("    indented code\n") }
    }

    @Test
    fun intellijBuildsKindsAndValues() {
        val input = "# Title \n\nSub\n---\n\n*em* **strong** `code` [link](http://a.b)\n\n![alt](i.png)\n\n" +
            "* one\n\n3. three\n\n```\na\nb\n```\n"
        val nodes = MarkdownParser(ParserType.Intellij).parse(input).flatten()

        val headings = nodes.filterIsInstance<Heading>()
        assertEquals(listOf(1, 2), headings.map { it.level })
        // Heading text leaves out the space after Title and the setext underline, and the Text is
        // the heading's first child.
        assertEquals(listOf("Title", "Sub"), headings.map { (it.children.first() as Text).literal })
        assertEquals("em", (nodes.filterIsInstance<Emphasis>().single().children.single() as Text).literal)
        assertEquals("strong", (nodes.filterIsInstance<StrongEmphasis>().single().children.single() as Text).literal)
        assertEquals("code", nodes.filterIsInstance<Code>().single().literal)
        assertEquals("http://a.b", nodes.filterIsInstance<Link>().single().destination)
        assertEquals("i.png", (nodes.filterIsInstance<Image>().single().children.single() as Text).literal)
        // Unlike CommonMark, list markers stay in the tree as ListItemDelimiter first children,
        // including the space that follows them.
        assertEquals(
            listOf("* ", "3. "),
            nodes.filterIsInstance<ListItem>().map { (it.children.first() as ListItemDelimiter).literal },
        )
        assertEquals("a\nb\n", nodes.filterIsInstance<FencedCodeBlock>().single().literal)
        // A fence left open at end of input still yields a FencedCodeBlock with the same content.
        val unclosed = MarkdownParser(ParserType.Intellij).parse("```\na\nb\n").flatten()
        assertEquals("a\nb\n", unclosed.filterIsInstance<FencedCodeBlock>().single().literal)
    }

    @Test
    fun asStringIndentsEachLevelBelowRootChildren() {
        val dump = MarkdownParser(ParserType.CommonMark).parse("# A\n\n*b*\n").asString()

        // Children of the root are not indented, each further level adds one space, and blank
        // lines are ignored.
        assertEquals(
            listOf("DocumentImpl", "HeadingImpl", " TextImpl", "ParagraphImpl", " EmphasisImpl", "  TextImpl"),
            dump.lines().filter { it.isNotBlank() },
        )
    }
}
