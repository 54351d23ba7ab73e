/*
 * Static helpers with no state: a sleep that ignores interruption, rounding after scaling, a
 * one-character case-insensitive compare, tokenizing with StringTokenizer, and reading a text file
 * into a list of lines.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class Delegate
{
    public static final String PROGRAM_NAME = "Delegate";
    public static final String VERSION_NUMBER = "1.1";
    public static final String DATE_CREATED = "5 April 2001";
    public static final String DATE_UPDATED = "13 April 2001";
    public static final String AUTHOR = "Alex Sample";

    /**
     * An interrupt ends the sleep early and is otherwise ignored.
     */
    public static void doze(final int millis) {
        try {
            Thread.sleep(millis);
        }
        catch (InterruptedException ex) {}
    }

    public static int scaleAndRound(final int value, final double factor) {
        return (int)Math.round(value * factor);
    }

    /**
     * Compares the character at index with a string, ignoring case. A string of any other length
     * than one never matches.
     */
    public static boolean equals(final String text, final int index, final String character) {
        return new Character(text.charAt(index)).toString().equalsIgnoreCase(character);
    }

    public static String carvePos(final String text, final int position) {
        return carvePos(text, position, " ");
    }

    /**
     * Returns the token at a zero-based position, or an empty string when there are too few tokens
     * or the position is negative. For example, position 1 of "a b c" is "b", and position 5 is
     * "". Every character in delimiter splits tokens.
     */
    public static String carvePos(final String text, final int position, final String delimiter) throws NullPointerException, NoSuchElementException {
        String nextToken = "";
        try {
            final StringTokenizer stringTokenizer = new StringTokenizer(text, delimiter);
            for (int i = 0; i <= position; ++i) {
                nextToken = stringTokenizer.nextToken();
            }
            return nextToken;
        }
        catch (NoSuchElementException ex) {
            nextToken = "";
        }
        return nextToken;
    }

    public static String[] stringCarver(final String text) throws NullPointerException {
        return stringCarver(text, " ");
    }

    /**
     * Counts the tokens in a first pass to size the array, then fills it in a second pass. "x,,y"
     * with "," gives two tokens, because empty tokens are skipped.
     */
    public static String[] stringCarver(final String text, final String delimiter) throws NullPointerException {
        int count = 0;
        StringTokenizer stringTokenizer = new StringTokenizer(text, delimiter);
        while (stringTokenizer.hasMoreTokens()) {
            stringTokenizer.nextToken();
            ++count;
        }
        stringTokenizer = new StringTokenizer(text, delimiter);
        final String[] array = new String[count];
        for (int i = 0; i < count; ++i) {
            array[i] = stringTokenizer.nextToken();
        }
        return array;
    }

    /**
     * Each element must be a String, or the cast throws ClassCastException.
     */
    public static String[] linkedList2StringArray(final LinkedList list) {
        final String[] array = new String[list.size()];
        for (int i = 0; i < list.size(); ++i) {
            array[i] = (String)list.get(i);
        }
        return array;
    }

    /**
     * Returns the kept lines in file order. try-with-resources closes the reader before the catch
     * clause runs.
     */
    public static LinkedList loadList(final String fileName) throws IOException {
        final LinkedList list = new LinkedList();
        try (final BufferedReader bufferedReader = new BufferedReader(new FileReader(fileName))) {
            while (true) {
                final String line = bufferedReader.readLine();
                try {
                    // Skips empty lines and lines starting with '<' or ';'
                    if (!new Character(line.charAt(0)).toString().equalsIgnoreCase("<") && !line.equals("") && !new Character(line.charAt(0)).toString().equalsIgnoreCase(";")) {
                        list.add(line);
                    }
                }
                catch (StringIndexOutOfBoundsException ex) {}
            }
        }
        catch (NullPointerException ex) {
            // Reached at end of file, when readLine returns null
            return list;
        }
    }
}
