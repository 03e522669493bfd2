package unnamed;

import java.util.Vector;

/**
 * Splits text into Line entries that fit a pixel width.
 */
public final class TextWrapper {

   /**
    * Markup: "#d" sets the level for following lines, '\n' forces a break, and ' ' or ';' mark
    * break points. A '#' as the last character throws on charAt.
    */
   public static Vector wrap(Font font, String str, int width) {
      String currentLine = "";
      Vector v = new Vector();
      int ptr = 0;
      String lastBreakText = "";
      int breakPoint = 0;
      int headingLevel = 0;
      while (ptr < str.length()) {
         int paragraphLength = 0;
         if (str.charAt(ptr) == '#') {
            // '#' followed by one digit sets the level of the lines that follow
            ptr++;
            headingLevel = Integer.parseInt(new StringBuffer().append("").append(str.charAt(ptr)).toString());
            ptr++;
         } else if (str.charAt(ptr) == ' ' || str.charAt(ptr) == ';') {
            currentLine = new StringBuffer().append(currentLine).append(str.charAt(ptr)).toString();
            lastBreakText = currentLine;
            breakPoint = ptr;
            ptr++;
         } else if (str.charAt(ptr) == '\n') {
            Line line = new Line();
            line.level = headingLevel;
            line.text = currentLine;
            v.addElement(line);
            currentLine = "";
            lastBreakText = "";
            breakPoint = ptr;
            ptr++;
         } else {
            currentLine = new StringBuffer().append(currentLine).append(str.charAt(ptr)).toString();
            // When the line grows too wide, it emits text up to the last break character and
            // rewinds ptr to that break. A word wider than width with no break in the line is cut
            // before the character that overflows.
            if (font.stringWidth(currentLine) >= width) {
               if (lastBreakText.equals("")) {
                  lastBreakText = currentLine.substring(0, currentLine.length() - 1);
                  breakPoint = ptr - 1;
               }
               ptr = breakPoint;
               Line line = new Line();
               line.level = headingLevel;
               line.text = lastBreakText;
               v.addElement(line);
               currentLine = "";
               lastBreakText = "";
            }
            ptr++;
         }
      }
      // Flushes a trailing line that has no final newline. Empty input yields an empty Vector.
      if (!currentLine.equals("")) {
         Line line = new Line();
         line.level = headingLevel;
         line.text = currentLine;
         v.addElement(line);
      }
      return v;
   }
}
