/*
 * Serves three unrelated roles, chosen by constructor: a holder built from an application Context,
 * an asset reader with an Executor and SDK-dependent version bytes, and a streaming JSON encoder
 * writing through a y31 composer. In the encoder role, a() opens a structure and returns the
 * encoder for the new mode. l() writes the separator or key before each element, the primitive
 * writers and k() emit values, and d() closes the structure. h() leaves a pending discriminator in
 * g and h_2, which the next a() writes first.
 */
package unnamed

import android.content.Context
import android.content.res.AssetManager
import android.os.Build
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executor

public class f81 : ei1, um0 {
   @JvmField val b: Any?
   @JvmField val c: Any?
   @JvmField val f: Any?
   @JvmField var g: Any? = null
   /**
    * Together with g, holds a pending discriminator name and value that a() writes and then
    * clears.
    */
   @JvmField var h_2: Any? = null
   /**
    * When true, primitives are written as quoted strings through k(); l() sets it for key
    * positions.
    */
   @JvmField var a: Boolean = false
   /**
    * Holds the version bytes or null in the asset role, and the current ub6 write mode in the
    * encoder role.
    */
   @JvmField var d: Any? = null
   @JvmField var e: Any? = null

   constructor(context: Context, c: zx5?) {
      b = context.applicationContext
      this.c = c
      f = com.google.common.collect.h.of<Any>()
      g = cp1.i
      h_2 = bg5.a
   }

   constructor(manager: AssetManager?, b: Executor?, c: x44?, g: String?, f: File?) {
      a = false
      this.b = b
      this.c = c
      this.g = g
      this.f = f
      // Version bytes chosen by SDK level; null below 24.
      val sdk = Build.VERSION.SDK_INT
      val version: ByteArray? = if (sdk >= 31) {
         uq3.b
      } else {
         when (sdk) {
            24, 25 -> uq3.f
            26 -> uq3.e
            27 -> uq3.d
            28, 29, 30 -> uq3.c
            else -> null
         }
      }
      d = version
   }

   constructor(composer: y31, json: al2, mode: ub6, e: Array<f81?>?) {
      b = composer
      this.c = json
      d = mode
      this.e = e
      this.f = json.a
      val ordinal = mode.ordinal
      // Stores this encoder in its mode's slot, so a() on any encoder sharing the array can return
      // it instead of building another.
      if (e != null) {
         val current = e[ordinal]
         if (current != null || current !== this) {
            e[ordinal] = this
         }
      }
   }

   override fun a(descriptor: xz4): um0 {
      val json = this.c as al2
      val mode = t22.Y(json, descriptor)
      val begin = mode.begin
      val composer = this.b as y31
      if (begin != '\u0000') {
         composer.m(begin)
         composer.a = true
      }

      // The discriminator is written right after the opening character, before any element, and
      // then cleared so it appears only once.
      val name = this.g as String?
      if (name != null) {
         val value = (this.h_2 as String?) ?: descriptor.h()
         composer.k()
         k(name)
         composer.m(':')
         k(value)
         this.g = null
         this.h_2 = null
      }

      // If the mode is the same as this encoder's, writing continues through this encoder.
      // Otherwise a cached encoder is reused, or a new one is built, which registers itself in the
      // array.
      if ((this.d as ub6) == mode) {
         return this
      }
      @Suppress("UNCHECKED_CAST")
      val cache = this.e as Array<f81?>?
      if (cache != null) {
         val cached = cache[mode.ordinal]
         if (cached != null) {
            return cached
         }
      }
      return f81(composer, json, mode, cache)
   }

   override fun b(descriptor: xz4): Boolean {
      return false
   }

   override fun c(d: Double) {
      val composer = this.b as y31
      // In a key position the number is quoted. The infinite-or-NaN check runs after writing, so
      // the exception is built from output that already contains the value, for example NaN.
      if (a) {
         k(d.toString())
      } else {
         (composer.b as qj).n(d.toString())
      }

      if (d.isInfinite() || d.isNaN()) {
         throw uq3.a((composer.b as qj).toString(), d)
      }
   }

   override fun d(descriptor: xz4) {
      val mode = this.d as ub6
      if (mode.end != '\u0000') {
         val composer = this.b as y31
         composer.a = false
         composer.m(mode.end)
      }
   }

   override fun <T> e(descriptor: xz4, i: Int, serializer: ul2<T>, o: T?) {
      // A null element is left out entirely, separator included, unless (f as wd0).b is set.
      if (o == null && !(f as wd0).b) {
         return
      }
      l(descriptor, i)
      @Suppress("UNCHECKED_CAST")
      val nullable = serializer as ul2<T?>
      // If the descriptor's b() is true, the serializer handles the value, even null. Otherwise a
      // null is written as the literal null.
      if (serializer.descriptor.b()) {
         h(nullable, o)
      } else if (o == null) {
         g()
      } else {
         h(nullable, o)
      }
   }

   override fun f(l: Long) {
      if (a) {
         k(l.toString())
         return
      }
      ((b as y31).b as qj).n(l.toString())
   }

   override fun g() {
      ((b as y31).b as qj).n("null")
   }

   override fun <T> h(serializer: ul2<T>, o: T) {
      val json = this.c as al2
      val config = json.a
      // Only ALL_JSON_OBJECTS adds a discriminator, and only for descriptor kinds zc5.l and zc5.o.
      val discriminator: String? = when (config.f as cf0) {
         cf0.NONE, cf0.POLYMORPHIC -> null
         cf0.ALL_JSON_OBJECTS -> {
            val kind = serializer.descriptor.kind
            if (kind != zc5.l && kind != zc5.o) {
               null
            } else {
               val descriptor = serializer.descriptor
               // A bl2 annotation on the descriptor takes precedence over the configured value.
               val annotation = descriptor.annotations.firstOrNull { it is bl2 } as bl2?
               annotation?.discriminator ?: (json.a.e as String?)
            }
         }
      }

      // The pair is set before serialize() so that the next a() on this encoder finds it, writes
      // it and clears it.
      if (discriminator != null) {
         val serialName = serializer.descriptor.h()
         g = discriminator
         h_2 = serialName
      }
      serializer.serialize(this, o)
   }

   override fun i(z: Boolean) {
      if (a) {
         k(z.toString())
         return
      }
      ((b as y31).b as qj).n(z.toString())
   }

   override fun j(i: Int) {
      if (a) {
         k(i.toString())
         return
      }
      ((b as y31).b as qj).n(i.toLong().toString())
   }

   // Writes the value as a quoted JSON string; characters flagged in wc5.b are escaped.
   override fun k(value: String) {
      val composer = this.b as y31
      val writer = composer.b as qj
      // Asks for room for the value plus two quotes. For "ab" with writer.b at 0, the opening
      // quote goes at 0, the text at 1 to 2 and the closing quote at 3, and writer.b ends at 4.
      writer.e(writer.b, value.length + 2)
      val chars = writer.c as CharArray
      val start = writer.b
      val first = start + 1
      chars[start] = '"'
      val length = value.length
      value.toCharArray(chars, first, 0, length)
      val end = length + first
      var index = first
      while (index < end) {
         val ch = chars[index]
         val flags = wc5.b
         if (ch.code >= flags.size || flags[ch.code].toInt() == 0) {
            index++
            continue
         }

         // From the first flagged character on, the rest of the value is rewritten with escapes.
         val total = value.length
         // Restarts at the flagged character's offset in value, pos = index - first, overwriting
         // the plain copy from there and calling writer.e before each character.
         for (pos in index - first until total) {
            writer.e(index, 2)
            val current = value[pos]
            val table = wc5.b
            if (current.code < table.size) {
               val flag = table[current.code]
               if (flag.toInt() != 0) {
                  // Flag 1 copies in the replacement string from wc5.a. Any other nonzero flag is
                  // written as a backslash followed by the flag's own character.
                  if (flag.toInt() == 1) {
                     val escaped = wc5.a[current.code]!!
                     writer.e(index, escaped.length)
                     val buffer = writer.c as CharArray
                     escaped.toCharArray(buffer, index, 0, escaped.length)
                     index = escaped.length + index
                     writer.b = index
                     continue
                  }
                  val buffer = writer.c as CharArray
                  buffer[index] = '\\'
                  buffer[index + 1] = flag.toInt().toChar()
                  index += 2
                  writer.b = index
                  continue
               }
            }
            val buffer = writer.c as CharArray
            buffer[index] = current
            index++
         }
         writer.e(index, 1)
         (writer.c as CharArray)[index] = '"'
         writer.b = index + 1
         return
      }
      chars[end] = '"'
      writer.b = end + 1
   }

   // Writes the separator before element i according to the current write mode.
   fun l(descriptor: xz4, i: Int) {
      // Ordinals 1, 2 and 3 write no element name. Any other ordinal writes descriptor.e(i) as a
      // quoted key followed by ':'.
      val mode = (this.d as ub6).ordinal
      var asKey = true
      val composer = this.b as y31
      when (mode) {
         1 -> {
            if (!composer.a) {
               composer.m(',')
            }
            composer.k()
            return
         }
         2 -> {
            if (!composer.a) {
               // Even indices are keys: a comma, then a quoted key with a = true. Odd indices are
               // values after ':' with a = false, so indices 0 and 1 form the first pair.
               if (i % 2 == 0) {
                  composer.m(',')
                  composer.k()
               } else {
                  composer.m(':')
                  composer.o()
                  asKey = false
               }
               a = asKey
               return
            }
            a = true
            composer.k()
            return
         }
         3 -> {
            // Index 0 is written as a key with no separator. Index 1 follows a ',' and is written
            // unquoted.
            if (i == 0) {
               a = true
            }
            if (i == 1) {
               composer.m(',')
               composer.o()
               a = false
            }
            return
         }
         else -> {
            if (!composer.a) {
               composer.m(',')
            }
            composer.k()
            val json = this.c as al2
            il2.a(json, descriptor)
            k(descriptor.e(i))
            composer.m(':')
            composer.o()
            return
         }
      }
   }

   fun m(descriptor: xz4, i: Int, value: Long) {
      l(descriptor, i)
      f(value)
   }

   fun <T> n(descriptor: xz4, i: Int, serializer: ul2<T>, o: T) {
      l(descriptor, i)
      h(serializer, o)
   }

   fun o(descriptor: xz4, i: Int, value: String) {
      l(descriptor, i)
      k(value)
   }

   @Throws(IOException::class)
   fun p(manager: AssetManager, s: String): FileInputStream? {
      // Other IOExceptions from openFd propagate; only FileNotFoundException leads to null.
      try {
         return manager.openFd(s).createInputStream()
      } catch (e: FileNotFoundException) {
         val message = e.message
         // A message containing "compressed" also calls (c as x44).f(), which needs an instance
         // built with the asset constructor.
         if (message != null && message.contains("compressed")) {
            (c as x44).f()
         }
         return null
      }
   }

   fun q(i: Int, serializable: Serializable?) {
      // Runs on the Executor held in b, which only the asset constructor sets.
      val task = ee(this, i, 3, serializable)
      (b as Executor).execute(task)
   }
}
