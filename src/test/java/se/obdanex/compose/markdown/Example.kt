/*
 * Command-line driver: args[0] must exactly match a ParserType constant name, or valueOf throws
 * IllegalArgumentException.
 */
package se.obdanex.compose.markdown

import java.io.File

/**
 * Example: parses the Markdown file args[1] with the parser named by args[0] and prints the tree.
 */
fun main(args: Array<String>) {
    val tree = MarkdownParser(ParserType.valueOf(args[0])).parse(File(args[1]).readText())
    println(tree.asString())
}
