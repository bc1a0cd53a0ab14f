package unnamed

import androidx.media3.common.Player

/** Holds the player whose current metadata CallbackAdapter2's kind 5 hands to a listener. */
class PlayerStateHolder(@JvmField val player: Player)
