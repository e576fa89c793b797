/*
 * Ten-"H" sample strings, as one line and as two lines, measured by TextSizer.
 */
package text.layout;

import strings.StringUtils;

public abstract class TextConstants {
    public static final String sampleLine = StringUtils.repeat("H", 10);
    public static final String sampleLines = TextConstants.sampleLine + "\n" + TextConstants.sampleLine;
}
