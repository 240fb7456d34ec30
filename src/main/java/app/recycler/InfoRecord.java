/*
 * Keeps a holder's layout info and recycles the record objects through one static pool shared by
 * all callers. obtain takes the most recently released record, or allocates a new one when the
 * pool is empty.
 */
package app.recycler;

import app.view.HolderInfo;

/** A holder's layout info before (preInfo, flag 4) and after (postInfo, flag 8) a layout. */
public final class InfoRecord {
    public static final Pool pool = new Pool();
    public int flags;
    public HolderInfo preInfo;
    public HolderInfo postInfo;

    public static InfoRecord obtain() {
        InfoRecord record = pool.acquire();
        return record == null ? new InfoRecord() : record;
    }

    /** Keeps up to 20 released records for reuse. */
    public static final class Pool {
        private final InfoRecord[] records = new InfoRecord[20];
        private int size;

        public InfoRecord acquire() {
            if (size == 0) {
                return null;
            }
            // Takes from the top, so the pool works as a stack; nulling the slot drops the pool's
            // reference to the record it hands out.
            InfoRecord record = records[--size];
            records[size] = null;
            return record;
        }

        public boolean release(InfoRecord record) {
            // Scans every held record, so releasing the same object twice throws instead of
            // letting two later obtain calls receive one record.
            for (int i = 0; i < size; i++) {
                if (records[i] == record) {
                    throw new IllegalStateException("Already in the pool!");
                }
            }
            // A full pool of 20 refuses the record and returns false, leaving it to the garbage
            // collector.
            if (size == records.length) {
                return false;
            }
            records[size++] = record;
            return true;
        }
    }
}
