package com.oblavel.data;

public class Textviewchange {
    /**
     * Upper-cases the first character of every whitespace-separated word and leaves the other
     * characters as they are. For example, "mY city" becomes "MY City". An empty string comes back
     * empty, and a null argument throws.
     */
    public static String titleize(String previewText) {
        char[] chars = previewText.toCharArray();
        int strlen = previewText.length();
        boolean capitalised = true;  //true while the next non-space character should be capitalised

        for (int i = 0; i < strlen; i++) {
            if (Character.isWhitespace(chars[i])) {  //Checking if the character is a space
                capitalised = true;  //making it true because the character is a space
            } else {
                if (capitalised)  //if it follows a space or starts the text
                    chars[i] = Character.toUpperCase(chars[i]);  //capitalising the character
                capitalised = false;  //making it false if the character wasn't a space
            }
        }
        return new String(chars);
    }
}
