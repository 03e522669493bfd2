/*
 * Keeps licence and counter state in device record stores. verifyLicense only checks that record 1
 * of the named store exists; verifyAndSave creates that record once a computed string matches the
 * supplied data. generateToken builds a short numeric string from a time-seeded random source.
 * loadCounters and saveCounters store two ints as eight big-endian bytes in record 1 and load them
 * into the shared static fields sessionHigh and sessionLow.
 */
package unnamed;

import java.util.Random;

public final class License{
    public static int sessionHigh,sessionLow;
    public static boolean verifyLicense(String licenseStoreName){
        return checkStore(licenseStoreName);
    }
    public static String generateToken(){
        String token="";
        // Seeding with the current millisecond means two calls in the same millisecond give the
        // same token.
        Random rand=new Random(System.currentTimeMillis());
        for(int i=0;i<10;i++){
            // Each value is 0-254 and adds one to three digits, so ten values give at least ten
            // characters and the cut to eight below always succeeds.
            int n=rand.nextInt(255);
            token="" + token+n;
        }
        String shortToken=token.substring(0,8);
        return "" + shortToken;
    }
    private static String hashWith(String hash,String data){
        // characters the result is picked from
        String alphabet="";
        int sum=0,hashIndex=0;
        String hashWithResult="";
        // Makes one output character per data character, so the result is as long as data.
        for(int i=0;i<data.length();i++){
            char dc=data.charAt(i);
            sum=0;
            for(int j=0;j<hash.length();j++){
                char hc=hash.charAt(j);
                sum+=hc+dc+alphabet.charAt(hashIndex%alphabet.length());
                // hashIndex is not reset per data character, so the alphabet position keeps moving
                // across the whole string and equal data characters can map to different outputs.
                hashIndex++;
            }
            sum=sum%alphabet.length();
            hashWithResult=""+hashWithResult+alphabet.charAt(sum);
        }
        return hashWithResult;
    }
    public static boolean verifyAndSave(String token,String hash,String data,String licenseStoreName){
        // The token is used as the hash key and hash as the data here; the result must equal data
        // exactly for the licence record to be written.
        String result=hashWith(token,hash);
        if(result.equals(data)){
            writeStore(licenseStoreName);
            return true;
        }
        else{
            return false;
        }
    }
    private static boolean checkStore(String storeName){
        RecordStoreHelper recordStore=new RecordStoreHelper();
        // Opening with false does not create the store, so a device that never saved a licence
        // fails here.
        if(!recordStore.open(storeName,false))return false;
        byte[] data;
        if((data=recordStore.readRecord(1))==null){return false;}
        recordStore.close();
        return true;
    }
    private static void writeStore(String storeName){
        RecordStoreHelper recordStore=new RecordStoreHelper();
        recordStore.open(storeName,true);
        // Only the presence of record 1 is checked later, so its two zero bytes carry no value.
        byte[] data=new byte[2];
        recordStore.writeRecord(data,1);
        recordStore.close();
    }
    public static boolean loadCounters(String storeName){
        RecordStoreHelper recordStore=new RecordStoreHelper();
        if(!recordStore.open(storeName,false))return false;
        byte[]data;
        if((data=recordStore.readRecord(1))==null){return false;}
        // Rebuilds a big-endian int from bytes 0-3; the &0xFF stops sign extension, so bytes
        // 0,0,1,2 give 258 and 0xFF,0,0,0 gives 0xFF000000.
        int high=(data[0]&0xFF);high=high<<24;
        int low=(data[1]&0xFF);low=low<<16;
        high|=low;
        low=(data[2]&0xFF);low=low<<8;
        high|=low;
        low=(data[3]&0xFF);
        high|=low;
        sessionHigh=high;

        // Bytes 4-7 are decoded the same way into sessionLow; the record must hold at least eight
        // bytes, as saveCounters writes.
        int high2=(data[4]&0xFF);high2=high2<<24;
        int low2=(data[5]&0xFF);low2=low2<<16;
        high2|=low2;
        low2=(data[6]&0xFF);low2=low2<<8;
        high2|=low2;
        low2=(data[7]&0xFF);
        high2|=low2;
        sessionLow=high2;
        recordStore.close();
        return true;
    }
    public static void saveCounters(String storeName,int offsetHigh,int offsetLow){
        RecordStoreHelper recordStore=new RecordStoreHelper();
        recordStore.open(storeName,true);
        byte[] data=new byte[8];
        // The byte cast keeps only the low eight bits, so no mask is needed on the top byte; this
        // layout is the one loadCounters reads back.
        data[0]=(byte)(offsetHigh>>24);
        data[1]=(byte)((offsetHigh>>16)&0xFF);
        data[2]=(byte)((offsetHigh>>8)&0xFF);
        data[3]=(byte)(offsetHigh&0xFF);

        data[4]=(byte)(offsetLow>>24);
        data[5]=(byte)((offsetLow>>16)&0xFF);
        data[6]=(byte)((offsetLow>>8)&0xFF);
        data[7]=(byte)(offsetLow&0xFF);
        recordStore.writeRecord(data,1);
        recordStore.close();
    }
}
