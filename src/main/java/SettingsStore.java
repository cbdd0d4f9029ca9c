import javax.microedition.rms.RecordStore;

public class SettingsStore {

	private RecordStore store;
	private String recordStoreName ="settings";
	
	public SettingsStore() {
		
		try {
			// open a record store or create this record store
			// and if the record store is new set the default values
			store =RecordStore.openRecordStore(recordStoreName, true);
			// Record IDs start at 1, so a next ID below 2 means nothing has been stored yet. The
			// default sound value then becomes record 1.
			if(store.getNextRecordID()<2) {
				// sound value = "1" 
				saveSetting("sound", "1");
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * @param key        ->could be sound or level
	 * @param value      ->value of the key
	 */
	public void saveSetting(String key, String value) {
		// only the value is saved, as a new record
		byte[] valueBytes = value.getBytes();
		
		// Every call adds a new record rather than replacing one, while loadSetting reads only
		// record 1.
		try {
			int id= store.addRecord(valueBytes, 0, valueBytes.length);
			System.out.println("id =" +id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	/**
	 * @param key
	 * @param value
	 * @param recNum ->number of the record to overwrite
	 */
	public void updateSetting(String key, String value,int recNum) {
		// only the value is written into the record
		byte[] valueBytes = value.getBytes();

		try {
			store.setRecord(recNum, valueBytes, 0, valueBytes.length);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * @return recordValue(string) of the first record
	 */
	public String loadSetting() {
		// Stays empty if record 1 cannot be read.
		String recordValue ="";
		
		try {
			byte[] bytes=store.getRecord(1);
			recordValue = new String(bytes);//string from byte array
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return recordValue;
		
	}
}
