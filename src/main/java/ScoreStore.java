/*
 * Persists one high score as the text bytes of a record in a record store that is opened, or
 * created, at construction. saveScore reads the current value through loadScore and keeps it if it
 * is larger. Otherwise it overwrites record 1, or adds the first record when none exists. If
 * opening fails, store stays null: saveScore does nothing and loadScore returns null.
 */
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class ScoreStore {

    private RecordStore store;
    private String storedScore;

    public ScoreStore() {
        store = null;
        storedScore = null;
        try {
            store = RecordStore.openRecordStore("Daovang", true);
            System.out.println("Open Record");
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Scores are compared as ints, so an equal score still overwrites the record. Text that is not
     * a number makes parseInt throw NumberFormatException to the caller.
     */
    public final void saveScore(String score) throws RecordStoreException {
        if (store == null) {
            return;
        }
        storedScore = loadScore();
        if (storedScore != null) {
            System.out.println("Read: " + storedScore);
            if (Integer.parseInt(storedScore) > Integer.parseInt(score)) {
                return;
            }
            byte DataByte[] = score.getBytes();
            try {
                // The existing score is assumed to live in record ID 1, the ID the first addRecord
                // receives in a new store.
                store.setRecord(1, DataByte, 0, DataByte.length);
            } catch (RecordStoreException ex) {
                ex.printStackTrace();
            }
            return;
        }
        try {
            byte DataByte[] = score.getBytes();
            store.addRecord(DataByte, 0, DataByte.length);
        } catch (RecordStoreNotOpenException ex) {
            ex.printStackTrace();
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads every record ID from 1 to the record count into a 50-byte buffer. The last readable
     * record wins. With no records it returns whatever storedScore already held, which is null on
     * a fresh instance.
     */
    public final String loadScore() {
        if (store == null) {
            return null;
        }
        try {
            byte Data[] = new byte[50];
            System.out.println("Sum record: " + store.getNumRecords());
            for (int i = 1; i <= store.getNumRecords(); i++) {
                try {
                    int len = store.getRecord(i, Data, 0);
                    storedScore = new String(Data, 0, len);
                    System.out.println("High score: " + storedScore);
                } catch (RecordStoreNotOpenException ex) {
                    ex.printStackTrace();
                } catch (InvalidRecordIDException ex) {
                    ex.printStackTrace();
                } catch (RecordStoreException ex) {
                    ex.printStackTrace();
                }
            }
        } catch (RecordStoreNotOpenException ex) {
            ex.printStackTrace();
        }

        return (storedScore);
    }
}
