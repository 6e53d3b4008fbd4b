package se.obdanex.compose.markdown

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
        // Each branch returns a tree or throws IllegalArgumentException.
        return when (parserType) {
            ParserType.CommonMark -> {
                val commonMarkParser = Parser.builder().build()
                val node = commonMarkParser.parse(input)

                // convert(null) builds the root with no parent, and a null result fails here.
                requireNotNull(node.convert(null))
            }
            ParserType.Intellij -> IntellijParser().parse(input)
        }
    }
}
