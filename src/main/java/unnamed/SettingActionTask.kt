/*
 * Runs one settings-screen job on a SettingActivity, chosen by an integer code. Code 0 sends a
 * logout request to the server. When that request succeeds, it runs this class again with code 3
 * on the UI thread. Code 1 deletes the internal and external cache contents and then posts an
 * ActivityRunnable built with 23. Code 2 measures the internal cache and writes a readable size
 * into tvAppCacheSize. Any other code clears the local user session and finishes the activity.
 */
package unnamed

import com.obnotra.velrotor.profile.activity.SettingActivity
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack
import com.velrotor.kt.core.utils.ext.appCxt
import java.io.File

/**
 * Implements Function0 so an instance can be passed wherever a no-argument function returning Any?
 * is expected. Because activity and action are fixed at construction, each instance performs
 * exactly one job.
 */
class SettingActionTask(
    val activity: SettingActivity,
    val action: Int
) : Function0<Any?> {
    /**
     * Dispatches on action and returns Unit; no branch produces a value for the caller.
     */
    override fun invoke(): Any? {
        val settingActivity = activity
        when (action) {
            0 -> {
                // The reply is handled by the FMCallBack below, and this branch itself changes
                // nothing locally.
                ApiClient.getInstance().createService(AccountApi::class.java).logout().request(
                    object : FMCallBack<MSApiResponse<Any>>() {
                        override fun onSuccess(body: MSApiResponse<Any>?) {
                            // Code 3 matches no explicit branch, so it falls to else. The local
                            // session is cleared and the activity finishes only after the server
                            // reports success.
                            settingActivity.runOnUiThread { SettingActionTask(settingActivity, 3).invoke() }
                        }
                    }
                )
            }

            1 -> {
                // Clears the internal and external cache directories, three levels deep inline
                val file = appCxt.cacheDir
                if (file != null) {
                    if (file.isDirectory) {
                        // listFiles returns null when the path is not a readable directory, so
                        // each level checks for null before looping.
                        val listFiles = file.listFiles()
                        if (listFiles != null) {
                            for (file2 in listFiles) {
                                if (file2 != null) {
                                    if (file2.isDirectory) {
                                        val listFiles2 = file2.listFiles()
                                        if (listFiles2 != null) {
                                            for (file3 in listFiles2) {
                                                if (file3 != null) {
                                                    if (file3.isDirectory) {
                                                        val listFiles3 = file3.listFiles()
                                                        if (listFiles3 != null) {
                                                            for (file4 in listFiles3) {
                                                                // Entries three levels below the cache root go to
                                                                // FileUtils.deleteFile. Shallower entries are
                                                                // removed with File.delete.
                                                                FileUtils.deleteFile(file4)
                                                            }
                                                        }
                                                    }
                                                    // Runs after this directory's children are handled
                                                    // because java.io.File.delete fails on a non-empty
                                                    // directory. The boolean it returns is ignored.
                                                    file3.delete()
                                                }
                                            }
                                        }
                                    }
                                    file2.delete()
                                }
                            }
                        }
                    }
                    // Also tries to delete the cache root itself, with the result unchecked.
                    file.delete()
                }
                // Repeats the same walk for the external cache directory, which can be null when
                // external storage is unavailable.
                val file5 = appCxt.externalCacheDir
                if (file5 != null) {
                    if (file5.isDirectory) {
                        val listFiles4 = file5.listFiles()
                        if (listFiles4 != null) {
                            for (file6 in listFiles4) {
                                if (file6 != null) {
                                    if (file6.isDirectory) {
                                        val listFiles5 = file6.listFiles()
                                        if (listFiles5 != null) {
                                            for (file7 in listFiles5) {
                                                if (file7 != null) {
                                                    if (file7.isDirectory) {
                                                        val listFiles6 = file7.listFiles()
                                                        if (listFiles6 != null) {
                                                            for (file8 in listFiles6) {
                                                                FileUtils.deleteFile(file8)
                                                            }
                                                        }
                                                    }
                                                    file7.delete()
                                                }
                                            }
                                        }
                                    }
                                    file6.delete()
                                }
                            }
                        }
                    }
                    file5.delete()
                }
                // Posted only after both walks have finished.
                settingActivity.runOnUiThread(ActivityRunnable(settingActivity, 23))
            }

            2 -> {
                // Sums the size of the cache directory and shows it in a readable unit
                val file9 = appCxt.cacheDir
                // Only the internal cache is measured here; the external cache cleared by code 1
                // is not counted.
                val listFiles7 = file9.listFiles()
                var j3 = 0L
                if (listFiles7 != null) {
                    j3 = 0L
                    for (file10 in listFiles7) {
                        // Files at the first and second levels add their length. Directories at
                        // the third level are sized by FileUtils.getDirSize. A directory whose
                        // listing is null adds 0.
                        j3 += if (file10.isDirectory) {
                            val listFiles8 = file10.listFiles()
                            if (listFiles8 != null) {
                                var j4 = 0L
                                for (file11 in listFiles8) {
                                    j4 += if (file11.isDirectory) {
                                        val listFiles9 = file11.listFiles()
                                        if (listFiles9 != null) {
                                            var j5 = 0L
                                            for (file12 in listFiles9) {
                                                j5 += if (file12.isDirectory) {
                                                    FileUtils.getDirSize(file12)
                                                } else {
                                                    file12.length()
                                                }
                                            }
                                            j5
                                        } else {
                                            0L
                                        }
                                    } else {
                                        file11.length()
                                    }
                                }
                                j4
                            } else {
                                0L
                            }
                        } else {
                            file10.length()
                        }
                    }
                }
                val j6 = j3.toDouble()
                // Converts bytes to megabytes. For example, 1572864 bytes gives d3 = 1.5 and d4 ≈
                // 0.0015, so the MB branch produces "1.50 MB".
                val d3 = j6 / 1024.0 / 1024.0
                val d4 = d3 / 1024.0
                // Picks the largest unit whose value is at least 1. For example, 512 bytes fails
                // every test and prints "512 B". String.format uses the default locale, so the
                // decimal separator may be a comma.
                val format = if (d4 >= 1.0) {
                    String.format("%.2f GB", d4)
                } else if (d3 >= 1.0) {
                    String.format("%.2f MB", d3)
                } else if (j6 / 1024.0 >= 1.0) {
                    String.format("%.2f KB", j6 / 1024.0)
                } else {
                    "" + j3 + " B"
                }
                // Sets the label through runOnUiThread because Android views may only be changed
                // on the main thread.
                settingActivity.runOnUiThread { settingActivity.viewBinding.tvAppCacheSize.text = format }
            }

            else -> {
                // Clears the locally held user session before the screen closes.
                UserManager.instance.logout()
                settingActivity.finish()
            }
        }
        return Unit
    }
}
