/*
 * Wraps the MIDP record store used for saves. initialize builds the store "mapInforJunHun3War"
 * with nine records in a fixed order, which gives them ids 1 to 9. GameState then reads and
 * overwrites records 4 to 9 by id through readRecord, readByte and writeRecord. These helpers each
 * open the store, do one operation and close it, and call closeStore when they fail.
 * isAllLevelsActivated checks a separate one-byte store, "dataPayFirst".
 */
package unnamed;

import javax.microedition.rms.RecordStore;

public final class SaveStore {
   // Creates the save store with its default records when forced or when it is still empty.
   public final void initialize(boolean force) {
      // getRecordCount opens the store with create set, so a missing store counts as empty and
      // gets initialized.
      if (force || getRecordCount("mapInforJunHun3War") == 0) {
         try {
            byte[] header = new byte[81];
            byte[] levelRecord = new byte[]{0, -1, -1, -1, -1, -1, -1, -1, -1};
            // 34 bytes: room for stage, four level scores and score as 4-byte values plus ten
            // unlocked bytes, the layout GameState uses for record 4.
            byte[] stateRecord = new byte[]{0, 0, 0, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            // Becomes record 5; GameState reads only its first byte, as progress.
            byte[] progressRecord = new byte[26];
            byte[] flagRecord = new byte[33];
            byte[] nameRecord = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            byte[] extraRecord = new byte[]{0, 0, 0, 0};
            // The first save flag starts at 1. StoryScreen offers its skip only when that flag
            // is 0.
            byte[] saveFlagRecord = new byte[]{1, 1, 1};
            String storeName = "mapInforJunHun3War";

            try {
               // Any existing store is deleted and recreated empty, so the records added below
               // start again at id 1.
               String[] storeNames = RecordStore.listRecordStores();

               for(int i = 0; storeNames != null && i < storeNames.length; ++i) {
                  if (storeNames[i].equals(storeName)) {
                     deleteStore(storeName);
                  }
               }

               RecordStore.openRecordStore(storeName, true).closeRecordStore();
            } catch (Exception e) {
               e.printStackTrace();
            }

            RecordStore store = RecordStore.openRecordStore("mapInforJunHun3War", true);
            // The order of adding fixes the ids: header 1, marker 2, level record 3, state 4,
            // progress 5, flags 6, names 7, extra 8, save flags 9.
            store.addRecord(header, 0, header.length);
            byte[] marker = "|$|".getBytes();
            store.addRecord(marker, 0, marker.length);
            store.addRecord(levelRecord, 0, levelRecord.length);
            store.addRecord(stateRecord, 0, stateRecord.length);
            store.addRecord(progressRecord, 0, progressRecord.length);
            store.addRecord(flagRecord, 0, flagRecord.length);
            store.addRecord(nameRecord, 0, nameRecord.length);
            store.addRecord(extraRecord, 0, extraRecord.length);
            store.addRecord(saveFlagRecord, 0, saveFlagRecord.length);
            store.closeRecordStore();
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }

   // Always reads the first byte of record 5.
   public static byte readByte(String storeName, int recordId) {
      RecordStore store = null;
      try {
         store = RecordStore.openRecordStore(storeName, false);
         byte[] record = store.getRecord(5);
         store.closeRecordStore();
         // An empty record throws here, and the method then returns 0.
         return record[0];
      } catch (Exception e) {
         e.printStackTrace();
         closeStore(store);
         return 0;
      }
   }

   /**
    * Returns the whole record, or null if the store or the id is missing. Copying the first byte
    * throws on an empty record, so an empty record also yields null.
    */
   public static byte[] readRecord(String storeName, int recordId, int unused1, int unused2) {
      byte[] record;
      RecordStore store = null;
      try {
         store = RecordStore.openRecordStore(storeName, false);
         record = store.getRecord(recordId);
         byte[] firstByte = new byte[1];
         System.arraycopy(record, 0, firstByte, 0, firstByte.length);
         store.closeRecordStore();
      } catch (Exception e) {
         e.printStackTrace();
         closeStore(store);
         return null;
      }

      return record;
   }

   /**
    * Deletes only a listed store, so a missing store is not an error; listRecordStores returns
    * null when no stores exist, and that case ends in the catch.
    */
   private static void deleteStore(String storeName) {
      try {
         String[] storeNames = RecordStore.listRecordStores();

         for(int i = 0; i < storeNames.length; ++i) {
            if (storeNames[i].equals(storeName)) {
               RecordStore.deleteRecordStore(storeName);
               return;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * setRecord only replaces an existing record, so recordId must already exist; otherwise the
    * exception is printed and nothing is written.
    */
   public static void writeRecord(String storeName, int recordId, byte[] data) {
      RecordStore store = null;
      try {
         store = RecordStore.openRecordStore(storeName, true);
         store.setRecord(recordId, data, 0, data.length);
         store.closeRecordStore();
      } catch (Exception e) {
         e.printStackTrace();
         closeStore(store);
      }

   }

   // Closes a store that a failed read or write left open; a null or closed store is ignored.
   public static void closeStore(RecordStore store) {
      try {
         store.closeRecordStore();
      } catch (Exception e) {
      }

   }

   private static int getRecordCount(String storeName) {
      int count = 0;

      try {
         RecordStore store = RecordStore.openRecordStore(storeName, true);
         count = store.getNumRecords();
         store.closeRecordStore();
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Returns 0 when opening or counting fails, which makes initialize rebuild the store.
      return count;
   }

   /**
    * Reports activation once record 1 of "dataPayFirst" holds anything other than the -1 seeded by
    * openOrInitStore.
    */
   public final boolean isAllLevelsActivated() {
      boolean activated = false;
      RecordStore store = openOrInitStore("dataPayFirst");
      if (store != null) {
         try {
            byte[] record;
            if ((record = store.getRecord(1))[0] != -1) {
               System.out.println("所有关卡已激活");
               activated = true;
               store.closeRecordStore();
            } else {
               System.out.println("所有关卡未激活");
               activated = false;
            }
         } catch (Exception e) {
            System.out.println("自由模式计费点未激活");
         }
      }

      return activated;
   }

   // Opens the store, seeding an empty one with a single -1 byte record.
   private static RecordStore openOrInitStore(String storeName) {
      RecordStore store = null;
      // Record store names are limited to 32 characters, so a longer name returns null without
      // opening anything.
      if (storeName.length() > 32) {
         return null;
      } else {
         try {
            if ((store = RecordStore.openRecordStore(storeName, true)).getNumRecords() == 0) {
               byte[] initial = new byte[]{(byte)-1};
               store.addRecord(initial, 0, initial.length);
            }

            // The store is returned still open, and the caller has to close it.
            return store;
         } catch (Exception e) {
            return null;
         }
      }
   }
}
