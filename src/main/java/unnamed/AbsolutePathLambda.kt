/*
 * Gets a path from storage.c, throws IllegalStateException naming the producer and the path when
 * d.a returns -1 for it, and otherwise returns n60.i applied to the path's UTF-8 text with true.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class AbsolutePathLambda(storage: sm3) : Lambda<ov3>(0), Function0<ov3> {

  private val storage: sm3 = storage

  override fun invoke(): ov3 {
    val path = storage.c.invoke() as ov3
    if (d.a(path) == -1) {
      throw IllegalStateException(
          "OkioStorage requires absolute paths, but did not get an absolute path from producePath = " +
              storage.c + ", instead got " + path
      )
    }
    return n60.i(path.a.utf8(), true)
  }
}
