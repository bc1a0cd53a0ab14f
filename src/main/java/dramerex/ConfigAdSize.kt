package dramerex

/**
 * An ad size as the ad layer reads it from its config (AppUtils.parseAdSize): width, height and
 * whether the height follows the content.
 */
class ConfigAdSize(val width: Int, val height: Int, val isFluidHeight: Boolean)
