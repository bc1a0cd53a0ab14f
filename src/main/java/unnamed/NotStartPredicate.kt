/*
 * A suspend predicate that is true for every play state except START.
 */
package unnamed

import com.obnotra.velrotor.videoplayer.bean.PlayState as PlayerState

val notStartPredicate: suspend (PlayerState) -> Boolean = { playerState ->
    playerState != PlayerState.START
}
