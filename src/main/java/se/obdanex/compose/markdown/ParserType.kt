package se.obdanex.compose.markdown

/**
 * Determines which parser is used for markdown content.
 */
enum class ParserType {
    /**
     * Uses IntelliJ's markdown parser to parse markdown content into a tree of nodes.
     */
    Intellij,

    /**
     * Uses a parser following the CommonMark specification for markdown.
     */
    CommonMark,
}
