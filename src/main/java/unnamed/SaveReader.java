package unnamed;

/**
 * Reads back what SaveWriter wrote.
 */
public final class SaveReader {
   private byte[] data;
   private int position = 0;

   public SaveReader(byte[] data) {
      this.data = data;
   }

   // The next count bytes as one value, high byte first.
   public final int readBytes(int count) {
      int value = 0;

      for(int i = 0; i < count; ++i) {
         value = value << 8 | this.data[this.position++] & 255;
      }

      return value;
   }
}
