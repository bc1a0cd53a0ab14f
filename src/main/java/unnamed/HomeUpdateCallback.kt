package unnamed

import com.obnotra.velrotor.home.HomeMainActivity

/**
 * The home's listener for the store's update info: BooleanCallback's kind 2 tells its activity
 * when an update has downloaded.
 */
class HomeUpdateCallback(@JvmField val activity: HomeMainActivity)
