package unnamed;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

//A class for aquiring Records from the Record Store 
//to place data in them or read data from them. 
public final class RecordStoreHelper {
	
	//Members 
	public RecordStore store;
	public RecordEnumeration enumerator;
	
	//Constructor 
	public RecordStoreHelper() {
		store = null;
		enumerator = null;
	}
	
	//A method to open the record store, first optionally deleting it, 
	//and using it as a collection of Records by creating a RecordEnumeration, 
	//then we are ready to write or read.. 
	public final boolean open(String fileName, boolean deleteFirst) {
		try {
			if(deleteFirst)
				RecordStore.deleteRecordStore(fileName);
		}
		catch(RecordStoreException e) {
		}
		try {
			store = RecordStore.openRecordStore(fileName, true);
		}
		catch(RecordStoreException e) {
			System.err.println(e.toString());
			return false;
		}
		try {
			enumerator = store.enumerateRecords(null, null, false);
		}
		catch(RecordStoreNotOpenException e) {
			System.err.println(e.toString());
			return false;
		}
		return true;
	}
	
	//A method to close the record store and destroy the enumerator 
	public final void close() {
		if(enumerator != null)
			enumerator.destroy();
		try {
			store.closeRecordStore();
		}
		catch(RecordStoreException e) {
			System.err.println(e.toString());
		}
	}
	
	//The method to add or overwrite an array of bytes of any length in the store and return its record id, 
	//or -1 when the write fails 
	public final int writeRecord(byte[] b, int index) {
		int ret = index;
		try {
			int id = store.getNextRecordID();
			if(id == index)
				ret = store.addRecord(b, 0, b.length);
			else
				store.setRecord(index, b, 0, b.length);
		}
		catch(Exception e) {
			System.err.println("writeBytes: " + e.toString());
			ret = -1;
		}
		return ret;
	}
	
	//The method to read an array of bytes of any length from the store. 
	public final byte[] readRecord(int recordId) {
		try {
			return store.getRecord(recordId);
		}
		catch(Exception e) {
			System.err.println(e.toString());
			return null;
		}
	}
}
