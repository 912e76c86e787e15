/*
 * The nesting follows the reply's data.items shape, and prices arrive as strings.
 */
package unnamed;

import java.util.List;

/** The reply to a report request: the price items. */
public class ReportResponse {
    public Data data;

    public static class Data {
        public List<Item> items;

        public static class Item {
            public String price;
            public String priceText;
            public String callbackTemplate;
        }
    }
}
