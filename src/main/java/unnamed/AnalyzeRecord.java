/*
 * Holds one named analytics record with its items and a creation timestamp, and renders it as one
 * line of the upload.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AnalyzeRecord
{
    public String name;
    public List<String> items;
    public String time;

    public AnalyzeRecord(final String name, final List<String> items) {
        this.items = new ArrayList<String>();
        this.name = name;
        this.items = items;
        // Time is taken when the record is built, formatted in the default time zone as two-digit
        // year to seconds.
        this.time = new SimpleDateFormat("yyMMddHHmmss").format(new Date());
    }

    @Override
    public String toString() {
        // For name "click" and items [a, b] this gives click|<time>|a,b; AnalyzeUploader then
        // joins several such strings with semicolons.
        return new StringBuilder(this.name).append("|").append(this.time).append("|").append(StringUtil.join(this.items, ",")).toString();
    }
}
