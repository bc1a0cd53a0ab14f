package androidx.lifecycle;

import java.io.ByteArrayOutputStream;

public class StringCodec {
   public static int seed = 919;

   public static int seedMask() {
      return 0xfffffd9c ^ FlowCalls.maskGuard();
   }

   public static int hashOf(Object target) {
      return TextCalls.hashOf(target);
   }

   public static String decodeString(String hex) {
      int index = 0;
      String digits = FlowCalls.emptyText();
      String key = FlowCalls.emptyText();

      for(int i = 0; i < 15; ++i) {
         StringBuffer buffer = new StringBuffer();
         buffer = TextCalls.append(buffer, digits);
         buffer = TextCalls.append(buffer, IntCalls.toHex(i));
         digits = StreamCalls.bufferText(buffer);
         buffer = new StringBuffer();
         buffer = TextCalls.append(buffer, key);
         buffer = IntCalls.appendInt(buffer, (int)(FlowCalls.random() * 10.0D) ^ i);
         key = StreamCalls.bufferText(buffer);
      }

      ByteArrayOutputStream stream = new ByteArrayOutputStream(TextCalls.length(hex) / 2);

      while (TextCalls.length(hex) > 0) {
         StreamCalls.write(stream, StreamCalls.indexOf(digits, IntCalls.charAt(hex, -2)) << 4 | StreamCalls.indexOf(digits, IntCalls.charAt(hex, -1)));
      }

      byte[] bytes = StreamCalls.toBytes(stream);
      int length = bytes.length;

      for(int keyLength = TextCalls.length(key); index < length; ++index) {
         // The key repeats every keyLength bytes, so byte 7 with a 5-character key uses key
         // character 2.
         bytes[index] = (byte)(bytes[index] ^ IntCalls.charAt(key, index % keyLength));
      }

      return new String(bytes);
   }

   /**
    * Same rules as NumericChecks.decodeShorts: offset + count must stay within data, a negative
    * count throws NegativeArraySizeException, and each result char keeps only the low 16 bits of
    * the XOR.
    */
   public static String decodeShorts(short[] data, int offset, int count, int key) {
      char[] chars = new char[count];

      for(int pos = 0; pos < count; ++pos) {
         chars[pos] = (char)(data[offset + pos] ^ key);
      }

      return new String(chars);
   }
}
