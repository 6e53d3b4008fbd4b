/*
 * Loads an image through the supplied suspend loader and stores it in a Compose state holder.
 */
package se.obdanex.compose.markdown

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.loadOnLoadedImage(
    loadBitmap: suspend (String) -> ImageBitmap,
    path: String,
    bitmap: MutableState<ImageBitmap>
) {
    // If loadBitmap throws, nothing is assigned and the previous bitmap stays.
    bitmap.value = loadBitmap(path)
}
