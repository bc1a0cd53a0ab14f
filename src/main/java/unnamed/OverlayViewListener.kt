package unnamed

/**
 * The host of the short-play overlay views (PSShortPlayListFragment): they reach it for the
 * episode, like, favourite and seek actions.
 */
interface OverlayViewListener
