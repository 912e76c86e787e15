/*
 * Plain public fields; each item carries a single value string.
 */
package unnamed;

import java.util.List;

/** The body of a report request: its type and its items. */
public class ReportRequest {
    public String type;
    public List<ReportItem> items;

    public static class ReportItem {
        public String value;
    }
}
