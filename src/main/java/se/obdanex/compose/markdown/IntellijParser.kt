package se.obdanex.compose.markdown

import org.intellij.markdown.flavours.commonmark.CommonMarkFlavourDescriptor

/**
 * Builds the node tree with the intellij-markdown parser in CommonMark flavour.
 */
internal class IntellijParser {
    fun parse(input: String): NodeType {
        val flavour = CommonMarkFlavourDescriptor()
        // Fails with IllegalArgumentException if the root node converts to null.
        return requireNotNull(
            org.intellij.markdown.parser.MarkdownParser(flavour).buildMarkdownTreeFromString(input)
                .convert(input, null),
        )
    }
}
