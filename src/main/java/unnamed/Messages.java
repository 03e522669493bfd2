/*
 * Holds every user-visible string as a mutable static field that screens read when they build
 * their widgets. The defaults are Polish labels, and setLanguage overwrites a subset of them and
 * records the language name that getCurrentLang later returns. Screens compare that name with
 * "polski" or "english" to choose list rows and flag images, so the values passed to setLanguage
 * must match those spellings. Because widgets copy a label when they are created, setLanguage has
 * to run before the screens are constructed for the new text to show.
 */
package unnamed;

public final class Messages {
    /**
     * Only setLanguage changes this; until it is called, getCurrentLang returns the initial value,
     * which matches neither name the screens test.
     */
    private static String currentLang="";
    public static String polishName="polski",englishName="angielski",spanishName="",
        frenchName="francuski",germanName="niemiecki",russianName="";
    public static String keyLabel="",codeLabel="",purchaseHint="dokonaj zakupu na stronie www.vendor.example",waitText="";
    public static String changeDictHint="",blankTextA="",addLabel="dodaj";
    public static String backLabel="",blankTextB="",nextLabel="dalej";
    public static String blankTextC="",okLabel="dobrze",blankTextD="";
    public static String wrongLabel="",showLabel="",wordsLeftLabel="";
    public static String footerText="",introText="";
    public static String dictLabel="slownik",learnLabel="",newTestLabel="nowy test";
    public static String continueTestLabel="test - kontynuacja",ownTestLabel="wlasny test";
    public static String aboutLabel="informacje",helpLabel="pomoc",exitLabel="";
    public static String[]stringCache=new String[59];
    public static String summaryLabel="",activateLabel="";
    public static String getCurrentLang(){return currentLang;}
    public static void setLanguage(String lang){
        currentLang=lang;
        // This branch sets Spanish labels; fields it does not assign, such as the language names
        // and purchaseHint, keep their previous values.
        if(lang.equals("")){
            changeDictHint="* - cambar diccionario";
            addLabel="anadir";
            backLabel="retorno";
            blankTextB="";
            nextLabel="nast.";
            okLabel="correcto";
            blankTextD="";
            wrongLabel="incorr.";
            showLabel="mostrar";
            wordsLeftLabel="palabras: ";
            footerText="        Vendor.example.   Programas para PC y dispositivos mobiles    ";
            introText="";
            dictLabel="diccionario";
            learnLabel="aprendizaje";
            newTestLabel="test de nuevo";
            continueTestLabel="";
            ownTestLabel="test propio";
            aboutLabel="";
            helpLabel="instrucciones";
            exitLabel="salida";
            summaryLabel="Resumen (palabras no memorizadas)";
            return;
        }
        // The English branch assigns far more fields, including language names and activation
        // texts, so switching to English replaces nearly every default.
        if(lang.equals("english")){
            polishName="Polish";
            englishName="English";
            spanishName="Spanish";
            frenchName="French";
            germanName="German";
            russianName="Russian";
            activateLabel="activate";
            keyLabel="key";
            codeLabel="act. code";
            purchaseHint="          Purchase activation code on www.vendor.example";
            waitText="please wait...";
            changeDictHint="* - change dictionary";
            blankTextA="";
            addLabel="add";
            backLabel="back";
            blankTextB="";
            nextLabel="next";
            okLabel="correct";
            blankTextD="";
            wrongLabel="wrong";
            showLabel="show";
            wordsLeftLabel="words left: ";
            footerText="        Vendor.example.   PC and mobile software.       ";
            // The help text is built from concatenated literals into one line; its line breaks are
            // left to whatever widget shows it.
            introText=" memoWords lets you learn foreign language vocabulary. You can start learning"+
                " by selecting learn mode and choosing one of the sets. When you decide that you"+
                " mastered some words you can start test mode. You can make a break in any moment."+
                " Your results will be saved and you will be able to continue the test later.";
            dictLabel="dictionary";
            learnLabel="learn";
            newTestLabel="new test";
            continueTestLabel="continue test";
            ownTestLabel="";
            aboutLabel="about";
            helpLabel="help";
            exitLabel="exit";
            summaryLabel="Temporary summary (not memorized words)";
            // Any value other than the two tested ones only updates currentLang and leaves every
            // label as it was.
            return;
        }
    }
    }
