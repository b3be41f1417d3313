package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Builds a save record: ints high byte first, then raw bytes.
 */
public final class SaveWriter {
   public ByteArrayOutputStream buffer = new ByteArrayOutputStream();

   public final void writeInt(int value) {
      for(int shift = 24; shift >= 0; shift -= 8) {
         this.buffer.write(value >> shift);
      }
   }

   public final void writeBytes(byte[] data) {
      this.buffer.write(data, 0, data.length);
   }
}
