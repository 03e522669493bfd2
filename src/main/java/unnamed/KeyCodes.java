/*
 * Static predicates that decide whether a raw key code means a given soft key or navigation
 * action. Most of them read the microedition.platform property on every call and, when it contains
 * "Motorola", accept exactly one code; on other platforms they accept one of two or three codes.
 * Screens call these on the action values they take from Screen.acquireAction, and their pointer
 * handlers send codes through dispatchKey that these tests then recognise.
 */
package unnamed;

public final class KeyCodes{
    /**
     * Has no platform branch, so the same two codes are accepted on every device.
     */
    public static boolean isSoftLeft(int keyCode){
        if((keyCode!=-57377)&&(keyCode!=-1)){return false;}
        else return true;
    }
    public static boolean isSoftRight(int keyCode){
        // The property is read again on each call rather than cached, so every key test pays for a
        // lookup.
        String platform=System.getProperty("microedition.platform");
        if(platform.indexOf("Motorola")>-1){
            if(keyCode==-6){return true;}
            else return false;
        }
        else if((keyCode!=-57378)&&(keyCode!=-2)){return false;}
        else return true;
    }
    public static boolean isSoftKeyThree(int keyCode){
        String platform=System.getProperty("microedition.platform");
        if(platform.indexOf("Motorola")>-1){
            // A Motorola device treats only -5 as this key; on other platforms -5 is a confirm key
            // instead, so the meaning of a code depends on the branch taken.
            if(keyCode==-5){return true;}else return false;
        }
        else if((keyCode!=-57380)&&(keyCode!=-4)){return false;}
        else return true;
    }
    public static boolean isSoftKeyTwo(int keyCode){
        String platform=System.getProperty("microedition.platform");
        if(platform.indexOf("Motorola")>-1){
            if(keyCode==-2){return true;}
            else return false;
        }
        else if((keyCode!=-57379)&&(keyCode!=-3)){return false;}
        else return true;
    }
    public static boolean isMenuKey(int keyCode){
        // Single code on every platform.
        if(keyCode==-8){return true;}else return false;
    }
    public static boolean isConfirmKey(int keyCode){
        String platform=System.getProperty("microedition.platform");
        if(platform.indexOf("Motorola")>-1){
            if(keyCode==-20){return true;}else return false;
        }
        else if((keyCode!=13)&&(keyCode!=-20)&&(keyCode!=-5)){return false;}
        else return true;
    }
    public static boolean isNextKey(int keyCode){
        String platform=System.getProperty("microedition.platform");
        if(platform.indexOf("Motorola")>-1){
            if(keyCode==-22){return true;}else return false;
        }
        else if((keyCode!=57346)&&(keyCode!=-7)){return false;}
        else return true;
    }
    public static boolean isBackKey(int keyCode){
        String platform=System.getProperty("microedition.platform");
        if(platform.indexOf("Motorola")>-1){
            if(keyCode==-21){return true;}else return false;
        }
        else if((keyCode!=57345)&&(keyCode!=-6)){return false;}
        else return true;
    }
    }
