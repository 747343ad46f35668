package jn.willfrydev.xjumpads.utils;

public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * Turns '&' colour and format codes into the '§' codes that Minecraft shows, e.g. "&aHi"
     * becomes "§aHi". An '&' not followed by a code is left as it is.
     */
    public static String colorize(String text) {
        return text.replaceAll("&([0-9a-fk-orA-FK-OR])", "\u00a7$1");
    }
}
