/*
 * Plain JUnit tests of the letter table in constants and of its name, destiny, soul urge and
 * personality sums.
 */
package daltavel.espertodevelopers.daltavel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class constantsTest {

    @Test
    public void lettersHaveTheirTableValues() {
        assertEquals(26, constants.alphaName().size());
        assertEquals(8, (int) constants.alphaName().get("F"));
        assertEquals(7, (int) constants.alphaName().get("O"));
    }

    @Test
    public void nameNumberSumsLettersInEitherCaseAndSkipsSpaces() {
        // A 1 + N 5 + N 5 = 11; the second line shows that case and spaces leave it unchanged.
        assertEquals(11, constants.calNameNumber("Ann"));
        assertEquals(11, constants.calNameNumber(" a N n "));
    }

    @Test
    public void destinyNumberReducesToOneDigit() {
        assertEquals(2, constants.calDestinyNumber(11));
        // Reduction repeats: 199 gives 1 + 9 + 9 = 19, then 10, then 1; 11 gives 2, and 0 stays 0.
        assertEquals(1, constants.calDestinyNumber(199));
        assertEquals(9, constants.calDestinyNumber(9));
        assertEquals(0, constants.calDestinyNumber(0));
    }

    @Test
    public void soulUrgeCountsVowelsAndPersonalityTheRest() {
        assertEquals(1, constants.calSoulUrgeNumber("Ann"));
        // Ann: the vowel A gives 1; the consonants N + N = 10 reduce to 1.
        assertEquals(1, constants.calDreamNumber("Ann"));
        // Y counts as a consonant: "Yvy" has no vowels; Y 1 + V 6 + Y 1 = 8.
        assertEquals(0, constants.calSoulUrgeNumber("Yvy"));
        assertEquals(8, constants.calDreamNumber("Yvy"));
        assertEquals(0, constants.calDreamNumber("Io"));
    }
}
