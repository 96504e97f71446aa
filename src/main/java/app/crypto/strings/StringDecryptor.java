package app.crypto.strings;

/**
 * Stand-in for the app's hidden-string decoder, which this source lacks. It decodes
 * nothing: it returns the id as decimal text, so equal ids stay equal and different ids stay
 * different, and the code runs up to the point where the real text would be needed.
 */
public final class StringDecryptor {

    public static String decryptString(long id) {
        // The text is the id in decimal with its sign kept, so -42 gives "-42".
        return Long.toString(id);
    }
}
