import javax.microedition.lcdui.Graphics;

/**
 * Menu labels as one byte per character: each byte is the character's index in CHARS, printable
 * ASCII first, then the Vietnamese letters the menus use.
 */
final class VietnameseText {

    private static final String CHARS = " !\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~"
            + "\u00c1\u00c2\u00ca\u00d4\u0110\u01a0\u01af\u1ea0\u1ea2\u1eaa\u1eac\u1eae\u1ebe\u1ec2\u1ec6\u1eda\u1ee2\u1ee4";

    private VietnameseText() {
    }

    static void toBytes(String text, byte[] bytes) {
        for (int i = 0; i < text.length(); i++) {
            bytes[i] = (byte) CHARS.indexOf(text.charAt(i));
        }
    }

    /**
     * Draws bytes[offset .. offset + length - 1] centred on x with its top at y; fontSize 10 marks
     * the row under the cursor, drawn in yellow, the others in white.
     */
    static void drawBytes(Graphics g, byte[] bytes, int offset, int length, byte style, int fontSize, int x, int y) {
        StringBuffer text = new StringBuffer();
        for (int i = offset; i < offset + length; i++) {
            text.append(CHARS.charAt(bytes[i]));
        }
        g.setColor(fontSize == 10 ? 0xFFFF00 : 0xFFFFFF);
        g.drawString(text.toString(), x, y, Graphics.TOP | Graphics.HCENTER);
    }
}
