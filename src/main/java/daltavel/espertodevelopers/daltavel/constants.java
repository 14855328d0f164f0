/*
 * Holds the shared data and arithmetic for the three result screens: the preference key for the
 * stored name, three nine-entry tables of string resource ids indexed by result minus one, the ad
 * placement ids, and a letter value table. calNameNumber sums the values of all letters, while
 * calSoulUrgeNumber and calDreamNumber sum only the vowels or only the other letters. Each sum is
 * reduced to one digit by calDestinyNumber.
 */
package daltavel.espertodevelopers.daltavel;

import java.util.ArrayList;
import java.util.HashMap;

public class constants {
    /**
     * Key under which every screen shown reads the stored name.
     */
    public static final String name = "NAME";
    /**
     * Entry n-1 is the text resource for result n, for n from 1 to 9; the two arrays below follow
     * the same rule.
     */
    static int[] destinyNumberArray = {R.string.DESTINY_NUMBER_1,R.string.DESTINY_NUMBER_2,R.string.DESTINY_NUMBER_3,R.string.DESTINY_NUMBER_4,R.string.DESTINY_NUMBER_5,R.string.DESTINY_NUMBER_6,R.string.DESTINY_NUMBER_7,R.string.DESTINY_NUMBER_8,R.string.DESTINY_NUMBER_9};
    static int[] soulUrgeNumber={R.string.SOUL_URGE_1,R.string.SOUL_URGE_2,R.string.SOUL_URGE_3,R.string.SOUL_URGE_4,R.string.SOUL_URGE_5,R.string.SOUL_URGE_6,R.string.SOUL_URGE_7,R.string.SOUL_URGE_8,R.string.SOUL_URGE_9};
    static  int[] dreamPersonalityNumber={R.string.DREAM_PERSONALITY_1,R.string.DREAM_PERSONALITY_2,R.string.DREAM_PERSONALITY_3,R.string.DREAM_PERSONALITY_4,R.string.DREAM_PERSONALITY_5,R.string.DREAM_PERSONALITY_6,R.string.DREAM_PERSONALITY_7,R.string.DREAM_PERSONALITY_8,R.string.DREAM_PERSONALITY_9};

    //FaceBook Admin Ad ID's
    public static String mainPage="YOUR_PLACEMENT_ID_MAIN_PAGE";
    /**
     * Banner placement ids, one per screen; the ids ending in Back below are interstitial
     * placements used when a screen is left.
     */
    public static String personality = "YOUR_PLACEMENT_ID_PERSONALITY";
    public static String heart = "YOUR_PLACEMENT_ID_HEART";
    public static String data = "YOUR_PLACEMENT_ID_DATA";

    public static String mainPageBack="YOUR_PLACEMENT_ID_MAIN_PAGE_BACK";
    public static String personalityBack = "YOUR_PLACEMENT_ID_PERSONALITY_BACK";
    public static String heartback = "YOUR_PLACEMENT_ID_HEART_BACK";
    public static String dataBack = "YOUR_PLACEMENT_ID_DATA_BACK";

    /**
     * Builds a new map on every call, giving each uppercase letter from A to Z a value from 1 to
     * 8; callers look up one letter per call, so the whole map is rebuilt for each letter.
     */
    public static HashMap<String, Integer> alphaName() {
        HashMap<String, Integer> nameNumber = new HashMap<String, Integer>();
        nameNumber.put("A", 1);
        nameNumber.put("B", 2);
        nameNumber.put("C", 3);
        nameNumber.put("D", 4);
        nameNumber.put("E", 5);
        nameNumber.put("F", 8);
        nameNumber.put("G", 3);
        nameNumber.put("H", 5);
        nameNumber.put("I", 1);
        nameNumber.put("J", 1);
        nameNumber.put("K", 2);
        nameNumber.put("L", 3);
        nameNumber.put("M", 4);
        nameNumber.put("N", 5);
        nameNumber.put("O", 7);
        nameNumber.put("P", 8);
        nameNumber.put("Q", 1);
        nameNumber.put("R", 2);
        nameNumber.put("S", 3);
        nameNumber.put("T", 4);
        nameNumber.put("U", 6);
        nameNumber.put("V", 6);
        nameNumber.put("W", 6);
        nameNumber.put("X", 5);
        nameNumber.put("Y", 1);
        nameNumber.put("Z", 7);
        return (nameNumber);
    }

    public static int calNameNumber(String name) {
        int nameNumber = 0;

        // Spaces are skipped and lowercase letters are upper-cased; any other character has no map
        // entry, so get returns null and the unboxing throws a NullPointerException.
        for (int nameLetter = 0; nameLetter < name.length(); nameLetter++) {
            String letter = String.valueOf(name.charAt(nameLetter));
            if (!letter.equals(" ") && (letter != null)) {
                nameNumber = nameNumber + constants.alphaName().get(letter.toUpperCase());
            }
        }
        return nameNumber;
    }

    /**
     * Repeatedly adds the quotient by ten to the last digit until the value is below 10, and
     * returns 0 to 9 unchanged; for example 38 gives 3+8=11 and then 1+1=2, and 123 gives 12+3=15
     * and then 1+5=6.
     */
    public static int calDestinyNumber(int nameNumber){
        while(nameNumber>9){
            nameNumber=(nameNumber/10)+(nameNumber%10);
            if(nameNumber<10){
                break;
            }
        }
        return nameNumber;
    }

    /**
     * Only A, E, I, O and U count as vowels, and Y is not one. A name with no vowels sums to 0 and
     * returns 0, which heartDesire shows as NoSoulText; "Maria" gives A1+I1+A1=3.
     */
    public static int calSoulUrgeNumber(String name) {
        int nameNumber = 0;
        ArrayList<String> vowels=new ArrayList<String>();
        vowels.add("A");
        vowels.add("E");
        vowels.add("I");
        vowels.add("O");
        vowels.add("U");

        for (int nameLetter = 0; nameLetter < name.length(); nameLetter++) {
            String letter = String.valueOf(name.charAt(nameLetter));
            if ((vowels.contains(letter.toUpperCase())) && !letter.equals(" ") && (letter != null)) {
                nameNumber = nameNumber + constants.alphaName().get(letter.toUpperCase());
            }
        }
        return constants.calDestinyNumber(nameNumber);
    }

    /**
     * Sums every non-space letter that is not a vowel, so together with calSoulUrgeNumber it
     * splits calNameNumber's sum. "Ann" gives N5+N5=10, which reduces to 1, and a name made only
     * of vowels returns 0.
     */
    public static int calDreamNumber(String name) {
        int nameNumber = 0;
        ArrayList<String> vowels=new ArrayList<String>();
        vowels.add("A");
        vowels.add("E");
        vowels.add("I");
        vowels.add("O");
        vowels.add("U");

        for (int nameLetter = 0; nameLetter < name.length(); nameLetter++) {
            String letter = String.valueOf(name.charAt(nameLetter));
            if (!(vowels.contains(letter.toUpperCase())) && !letter.equals(" ") && (letter != null)) {
                nameNumber = nameNumber + constants.alphaName().get(letter.toUpperCase());
            }
        }
        return constants.calDestinyNumber(nameNumber);
    }
}
